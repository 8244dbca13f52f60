// Stand-in for the shadowsocks-android core library's com.github.shadowsocks.preference.DataStore:
// the core's settings, kept in a SharedPreferences file of the device storage.
package com.github.shadowsocks.preference

import android.content.Context
import android.content.SharedPreferences
import com.github.shadowsocks.Core

object DataStore {
    /** The core's public key-value store. */
    class PublicStore(private val prefs: SharedPreferences) {
        fun getLong(key: String): Long? = if (prefs.contains(key)) prefs.getLong(key, 0) else null

        fun putLong(key: String, value: Long) {
            prefs.edit().putLong(key, value).apply()
        }
    }

    val publicStore: PublicStore
        get() = PublicStore(Core.deviceStorage.getSharedPreferences("shadowsocks", Context.MODE_PRIVATE))

    /** Id of the profile the service runs (0: none). */
    var profileId: Long
        get() = publicStore.getLong("profileId") ?: 0
        set(value) = publicStore.putLong("profileId", value)

    /** The stand-in service never runs before the user unlocks the device. */
    val directBootAware: Boolean get() = false
}
