package com.download.allvideo.melteria

import app.download.ServerRegistry
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import melteria.ad.AdCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** Remote-config values replace the server list, the faster names and the ad config. */
class RemoteConfigTest : StartedAppBase() {

    private fun fetch(servers: String, faster: String, ads: String) {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("all_saver" to servers, "all_faster" to faster, "all_saver_configuration" to ads))
        // Reads the defaults as a fetched config would be read; idle lets the main-thread handling
        // finish.
        app.initFirebase()
        idle()
    }

    @Test
    fun valuesReplaceListsAndAdConfigAndBadJsonKeepsThem() {
        fetch("""{"all_saver":[{"saver_ip":"127.0.0.1","saver_city":"Japan-Tokyo","saver_port":8389,
                "saver_menthod":"chacha20-ietf-poly1305","saver_password":"pw"}]}""",
            """{"all_faster":["japan-tokyo","Nowhere"]}""",
            """{"xxxs_s":5,"xxxc_c":2,"xxx_o":[{"sou":"admob","pla":"unit-1","typ":"o","pri":1}]}""")
        // A Faster server entry always heads the list, ahead of the configured servers.
        assertEquals(listOf("Faster server", "Japan-Tokyo"), ServerRegistry.servers.map { it.name })
        val tokyo = ServerRegistry.servers[1]
        assertEquals(listOf("127.0.0.1", 8389, "chacha20-ietf-poly1305", "pw"), listOf(tokyo.host, tokyo.port, tokyo.method, tokyo.password))
        // Faster names match server names ignoring case; a name with no matching server is
        // dropped.
        assertEquals(listOf("Japan-Tokyo"), ServerRegistry.fallbackServers.map { it.name })
        assertEquals(listOf(5, 2, "unit-1"), AdCache.config.run { listOf(xxxs_s, xxxc_c, xxx_o.single().pla) })

        val servers = ArrayList(ServerRegistry.servers)
        val faster = ArrayList(ServerRegistry.fallbackServers)
        val ads = AdCache.config
        // Truncated JSON for all three keys: each one keeps its previous value instead of being
        // cleared.
        fetch("{\"all_saver\":[{", "{bad", "{\"xxxs_s\":")
        assertEquals(servers, ServerRegistry.servers)
        assertEquals(faster, ServerRegistry.fallbackServers)
        assertSame(ads, AdCache.config)
        // an ad config of the wrong type is dropped too
        fetch("{\"all_saver\":[{", "{bad", "{\"xxxs_s\":\"many\"}")
        assertSame(ads, AdCache.config)
    }
}
