package com.download.allvideo.melteria

import android.os.Bundle
import app.config.LaunchJob
import app.download.AppPrefs
import app.download.InstallReferrerHolder
import app.download.LogUploadCoroutine
import app.download.ReferrerListener
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Install info from the referrer, the start-up upload and the cloak check it answers. */
class InstallCloakTest : StartedAppBase() {
    private val server = MockWebServer()

    /**
     * Upload bodies that carry an install field; filled from the server's threads, so every read
     * and write locks the list.
     */
    private val installs = mutableListOf<JSONObject>()

    /** The log endpoint answers [body]; ad events the preloaded ads upload there too are answered alike. */
    private fun logTo(body: String) {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Every upload, install or ad event, is parsed as a JSON object; only install
                // uploads are kept.
                val json = JSONObject(request.body.readUtf8())
                if (json.has("install")) synchronized(installs) { installs += json }
                return MockResponse().setBody(body)
            }
        }
        // The log endpoint URL comes from remote config; the second test shows that with no value
        // nothing is sent.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("all_saver_log" to server.url("/log").toString()))
    }

    @After
    fun stop() {
        server.shutdown()
        // The holder is static; left set, the fake client would reach later tests.
        InstallReferrerHolder.referrerClient = null
    }

    @Test
    fun referrerStoredAndUploadAnsweredSocietyCloaks() {
        val details = ReferrerDetails(Bundle().apply {
            putString("install_referrer", "utm_source=ads")
            putLong("referrer_click_timestamp_seconds", 11)
            putLong("install_begin_timestamp_seconds", 22)
            putString("install_version", "1.0")
        })
        // A fake client that connects at once and reports OK, so the listener reads these details
        // right away.
        val client = object : InstallReferrerClient() {
            override fun isReady() = true
            override fun startConnection(listener: InstallReferrerStateListener) =
                listener.onInstallReferrerSetupFinished(InstallReferrerClient.InstallReferrerResponse.OK)
            override fun endConnection() {}
            override fun getInstallReferrer() = details
        }
        logTo("society")
        AppPrefs.INSTANCE.isCloak = false
        InstallReferrerHolder.referrerClient = client // as App.onCreate connects it
        client.startConnection(ReferrerListener(LaunchJob.INSTANCE))

        // The stored install info uses the app's own keys; this pins which referrer field lands
        // under each key.
        val info = JSONObject(AppPrefs.INSTANCE.installInfo)
        assertEquals(listOf("utm_source=ads", 11L, 22L, "1.0"),
            listOf(info.getString("weaations"), info.getLong("traip"), info.getLong("pley"), info.getString("guiance")))
        // The upload must carry exactly the stored install info string.
        waitFor { synchronized(installs) { installs.any { it.getString("install") == AppPrefs.INSTANCE.installInfo } } }
        waitFor { AppPrefs.INSTANCE.isCloak }
    }

    @Test
    fun otherAnswerUncloaksAndNoEndpointSendsNothing() {
        logTo("ok")
        LaunchJob.INSTANCE.invoke()
        // Any answer other than society turns the flag off.
        waitFor { !AppPrefs.INSTANCE.isCloak }
        val sent = synchronized(installs) { installs.size }

        // With no defaults there is no log URL: the upload sends nothing and leaves the flag as it
        // was.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        AppPrefs.INSTANCE.isCloak = true
        runBlocking { LogUploadCoroutine(null, null).invoke(this) }
        assertEquals(sent, synchronized(installs) { installs.size })
        assertTrue(AppPrefs.INSTANCE.isCloak)
    }
}
