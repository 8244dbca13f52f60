// Stand-in for the shadowsocks-android core library's com.github.shadowsocks.database.ProfileManager
// (a Room database upstream): the profiles of this process, kept in memory, with ids from 1 up.
package com.github.shadowsocks.database

object ProfileManager {
    /** A profile as the service runs it; the stand-in has no UDP fallback profile. */
    class ExpandedProfile(val main: Profile)

    private val profiles = LinkedHashMap<Long, Profile>()
    private var nextId = 1L

    /** Stores the profile under a new id and returns it. */
    fun createProfile(profile: Profile = Profile()): Profile {
        profile.id = nextId++
        profiles[profile.id] = profile
        return profile
    }

    /** Stores the changed profile; its id must be one createProfile gave. */
    fun updateProfile(profile: Profile) {
        check(profiles.containsKey(profile.id)) { "Profile ${profile.id} not found" }
        profiles[profile.id] = profile
    }

    fun getProfile(id: Long): Profile? = profiles[id]
}
