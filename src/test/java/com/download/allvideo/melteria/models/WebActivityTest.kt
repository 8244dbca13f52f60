package com.download.allvideo.melteria.models

import android.content.Intent
import android.view.View
import android.webkit.WebSettings
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.download.ProgressiveVideoCallback
import app.download2.DownloadKit
import app.download2.DownloadRecordManager
import app.download2.DownloadRepository
import app.download2.Site
import com.download.allvideo.melteria.App
import com.download.allvideo.melteria.R
import com.download.allvideo.melteria.bean.DownloadBean
import com.download.allvideo.melteria.download.DownloadResultBean
import com.download.allvideo.melteria.helper.AdType
import com.download.allvideo.melteria.helper.LoginType
import com.download.allvideo.melteria.popup.LoadingPopup
import melteria.ad.AdCache
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import ui.VideoConfigCallback
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The web screen: a Facebook page's video, and a Vimeo page's id and config reply. */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    /**
     * A local server for video files and config replies; shut down after each test.
     */
    private val site = Site()
    private lateinit var controller: ActivityController<WebActivity>

    @After fun tearDown() {
        // Every test must call launch first, since the controller is lateinit.
        controller.pause().stop().destroy()
        site.server.shutdown()
        // DownloadKit state is shared between tests, so it is reset after each one.
        DownloadKit.reset()
    }

    private fun launch(url: String, extra: String): WebActivity {
        val intent = Intent(App.app, WebActivity::class.java).putExtra("url", url).putExtra(extra, true)
        controller = Robolectric.buildActivity(WebActivity::class.java, intent).setup()
        return controller.get()
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id)!!.text.toString()

    /** Picks the first quality in the popup and returns the popup's choices. */
    private fun confirmQuality(): List<String> {
        // The popup appears later; wait for its list before reading the choices.
        DownloadKit.until { DownloadKit.inPopup(R.id.rc_view) != null }
        val options = DownloadKit.inPopup(R.id.rc_view) as RecyclerView
        val texts = (0 until options.childCount).map { text(options.getChildAt(it)!!, R.id.tv_label) }
        DownloadKit.inPopup(R.id.tv_confirm)!!.performClick()
        return texts
    }

    @Test
    fun facebookVideoFromTheJsBridgeIsQueuedAfterTheInterstitial() {
        val activity = launch("https://m.facebook.com/", "isFaceBook")
        val download = activity.findViewById<View>(R.id.iv_download)!!
        download.performClick() // no video yet: the tips
        DownloadKit.until { DownloadKit.inPopup(R.id.tv_go_it) != null }
        assertEquals("How to Download Video", (DownloadKit.inPopup(R.id.tv_title) as TextView).text.toString())
        DownloadKit.inPopup(R.id.tv_go_it)!!.performClick()
        DownloadKit.until { DownloadKit.inPopup(R.id.tv_go_it) == null }

        // The bridge answers Facebook pages on https only, which load no http content.
        val webView = activity.getBinding().webView
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.settings.mixedContentMode)
        for (page in listOf("https://example.com/", "http://m.facebook.com/", "https://m.facebook.com/")) {
            shadowOf(webView).webViewClient.onPageStarted(webView, page, null)
            // The bridge call comes after each page start; only the https m.facebook.com page
            // enables download.
            activity.getAllSaverVideoSrc(site.url("/fb.mp4"), "777")
            // The page URL is the failure message, naming which page broke.
            assertEquals(page, page.startsWith("https://m."), activity.getViewModel().downloadEnabled.get())
        }
        // Fills the interstitial cache so the download click has an ad to take before queuing.
        DownloadKit.interstitialFills()
        val interstitial = AdCache.getCachedAd(AdType.IDL)
        download.performClick()
        confirmQuality()
        assertEquals("Start downloading", ShadowToast.getTextOfLatestToast())
        assertFalse(interstitial in AdCache.cachedAds) // taken and shown first
        DownloadKit.until { DownloadRecordManager.downloadResults.any { it.tag == "777" } }
        // The video file is fetched from the local site once the record exists.
        assertEquals("/fb.mp4", site.server.takeRequest().path)
        assertEquals(LoginType.FACEBOOK, DownloadRecordManager.downloadResults.single().type)
    }

    @Test
    fun vimeoPageIdEnablesDownloadUnlessKnown() {
        val activity = launch("https://vimeo.com/", "isVimeo")
        val client = shadowOf(activity.getBinding().webView).webViewClient
        // A finished record and a queued download both count as known ids.
        DownloadRecordManager.downloadResults += DownloadResultBean("555", LoginType.VIMEO)
        DownloadRepository.downloadList += DownloadBean(id = "666")
        for (id in listOf("555", "666")) {
            client.onPageFinished(activity.getBinding().webView, "https://vimeo.com/$id")
            assertFalse(activity.getViewModel().downloadEnabled.get())
        }
        // The id is the last path segment, with the query dropped.
        client.onPageFinished(activity.getBinding().webView, "https://vimeo.com/123456?share=copy")
        assertTrue(activity.getViewModel().downloadEnabled.get())
        assertEquals("123456", activity.videoId)
    }

    /** The config host is fixed (player.vimeo.com): its reply comes from the local site here. */
    @Test
    fun vimeoConfigGivesTheQualitiesWidestFirst() {
        val activity = launch("https://vimeo.com/123456", "isVimeo")
        fun fetch(reply: MockResponse?): LoadingPopup {
            // A null reply shuts the server down, so the call fails to connect.
            if (reply != null) site.replies["/config"] = reply else site.server.shutdown()
            val loading = LoadingPopup(activity).apply { showLoading("Loading...") }
            OkHttpClient().newCall(Request.Builder().url(site.url("/config")).build())
                .enqueue(ProgressiveVideoCallback(VideoConfigCallback(activity, loading), "123456"))
            return loading
        }
        // Listed out of width order to show the popup sorts widest first: 1920, 1280, 640.
        val files = listOf("360p" to 640, "1080p" to 1920, "720p" to 1280)
            .joinToString(",") { (q, w) -> """{"url":"${site.url("/$q.mp4?t=1")}","width":$w,"quality":"$q","id":"$q"}""" }
        val loading = fetch(MockResponse().setBody("""{"request":{"files":{"progressive":[$files]}}}"""))
        assertEquals(listOf("1080p", "720p", "360p"), confirmQuality())
        assertFalse(loading.isShowing)
        DownloadKit.until { DownloadRecordManager.downloadResults.any { it.tag == "123456" } }
        // The first request is the config; the second is the chosen 1080p file.
        site.server.takeRequest()
        assertEquals("/1080p.mp4?t=1", site.server.takeRequest().path)
        // Each quality's file is named by its id and its URL's extension.
        val named = LinkedBlockingQueue<List<String>>()
        OkHttpClient().newCall(Request.Builder().url(site.url("/config")).build())
            .enqueue(ProgressiveVideoCallback({ named.add(it!!.single().downloads.map { d -> d.code }) }, "123456"))
        assertEquals(listOf("1080p.mp4", "720p.mp4", "360p.mp4"), named.poll(5, TimeUnit.SECONDS))

        // An empty progressive list, a server error and a failed connection all end in the same
        // toast with the loading popup closed.
        for (reply in listOf(MockResponse().setBody("""{"request":{"files":{"progressive":[]}}}"""), MockResponse().setResponseCode(500), null)) {
            // Reset so the wait sees this round's toast, not the last one.
            ShadowToast.reset()
            val failed = fetch(reply)
            DownloadKit.until { ShadowToast.getTextOfLatestToast() == "Parse failed, please try again" }
            assertFalse(failed.isShowing)
        }
    }
}
