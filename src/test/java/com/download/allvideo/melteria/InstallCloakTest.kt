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
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.TimeUnit

/** J6: install info from the referrer, the start-up upload and the cloak check it answers. */
class InstallCloakTest : StartJobs() {
    private val server = MockWebServer()

    private fun logTo(body: String) {
        server.enqueue(MockResponse().setBody(body))
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("all_saver_log" to server.url("/log").toString()))
    }

    @After
    fun stop() {
        server.shutdown()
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

        val info = JSONObject(AppPrefs.INSTANCE.installInfo)
        assertEquals(listOf("utm_source=ads", 11L, 22L, "1.0"),
            listOf(info.getString("weaations"), info.getLong("traip"), info.getLong("pley"), info.getString("guiance")))
        val upload = JSONObject(server.takeRequest(10, TimeUnit.SECONDS)!!.body.readUtf8())
        assertEquals(AppPrefs.INSTANCE.installInfo, upload.getString("install"))
        waitFor { AppPrefs.INSTANCE.isCloak }
    }

    @Test
    fun otherAnswerUncloaksAndNoEndpointSendsNothing() {
        logTo("ok")
        LaunchJob.INSTANCE.invoke()
        waitFor { !AppPrefs.INSTANCE.isCloak }
        assertEquals(1, server.requestCount)

        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        AppPrefs.INSTANCE.isCloak = true
        runBlocking { LogUploadCoroutine(null, null).invoke(this) }
        assertEquals(1, server.requestCount)
        assertTrue(AppPrefs.INSTANCE.isCloak)
    }
}
