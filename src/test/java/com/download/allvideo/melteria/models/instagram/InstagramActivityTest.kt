package com.download.allvideo.melteria.models.instagram

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.webkit.CookieManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.download.AppPrefs
import app.download2.DownloadKit
import app.download2.DownloadRecordManager
import app.download2.Site
import com.download.allvideo.melteria.App
import com.download.allvideo.melteria.R
import com.download.allvideo.melteria.models.WebActivity
import java.io.File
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

/** Instagram login state, pasted link, interstitial, post JSON, queue, progress, result, errors. */
@RunWith(RobolectricTestRunner::class)
class InstagramActivityTest {
    private val site = Site()
    // The link the user pastes; it names the post as the code expects and points at the local site.
    private val link = site.url("/https://www.instagram.com/p/abc/?igsh=1")
    private val postPath = "/https://www.instagram.com/p/abc?__a=1"
    private val controllers = ArrayList<ActivityController<InstagramActivity>>()

    @After fun tearDown() {
        // Every screen a test launched is closed, and the cookies are cleared, so no login state
        // or screen carries into the next test.
        controllers.forEach { it.pause().stop().destroy() }
        CookieManager.getInstance().removeAllCookies(null)
        site.server.shutdown()
        DownloadKit.reset()
    }

    private fun launch(): InstagramActivity {
        val activity = Robolectric.buildActivity(InstagramActivity::class.java).also { controllers += it }.setup().get()
        DownloadKit.until { true }
        return activity
    }

    private fun clip(text: String) =
        App.app.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText("", text))

    private fun reply(json: String) { site.replies[postPath] = MockResponse().setBody(json) }

    /**
     * With this cookie set, the screen counts as logged in, and the same cookie goes out with the
     * post request.
     */
    private fun logIn() = CookieManager.getInstance().setCookie("https://www.instagram.com", "ds_user_id=42")

    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun pastedLinkIsDownloadedAfterTheInterstitial() {
        logIn()
        // Clipboard text that is not a post link must not fill the link field on resume.
        clip("hello")
        reply("""{"items":[{"id":"abc","image_versions2":{"candidates":[
            {"url":"${site.url("/cover.jpg?s=1")}","width":1080,"height":1080},{"url":"${site.url("/s.jpg")}","width":320,"height":320}]}}]}""")
        // An interstitial is made available here, so the download click shows it first and adShow
        // grows by one.
        DownloadKit.interstitialFills()
        val activity = launch()
        val model = activity.viewModel
        assertTrue(model.isLogin.get())
        DownloadKit.idle()
        assertEquals(null, model.link.get()) // other clipboard text is not taken on resume

        activity.findViewById<View>(R.id.view_link)!!.performClick()
        assertEquals("Invalid link, please paste the correct instagram link", toast())
        clip(link)
        activity.findViewById<View>(R.id.view_link)!!.performClick()
        assertEquals("Copy link", toast())
        assertEquals(link, model.link.get())

        val shown = AppPrefs.INSTANCE.adShow
        activity.findViewById<View>(R.id.view_download)!!.performClick()
        // Wait for both the finished flag and the stored result, because the file check below
        // needs the result.
        DownloadKit.until { model.isFinished.get() && DownloadRecordManager.downloadResults.isNotEmpty() }
        assertEquals(shown + 1, AppPrefs.INSTANCE.adShow) // the interstitial was shown first
        val request = site.server.takeRequest()
        assertEquals(postPath, request.path)
        assertEquals("ds_user_id=42", request.getHeader("cookie"))
        // The first request is the post JSON. The second is the first listed candidate, the 1080
        // one, not the smaller 320 one.
        assertEquals("/cover.jpg?s=1", site.server.takeRequest().path) // the first candidate, queued at once
        assertEquals(site.url("/cover.jpg?s=1"), model.mediaUrl.get())
        assertEquals(100, model.progress.get())
        // The post id is kept as the last downloaded tag.
        assertEquals("abc", AppPrefs.INSTANCE.insTag)
        val file = DownloadRecordManager.downloadResults.single { it.tag == "abc" }.list.single().url
        assertTrue(File(file).exists())

        // the finished result and its cover come back with the screen
        val again = launch()
        // A fresh screen restores the finished result from what was stored, not from this test's
        // model.
        assertTrue(again.viewModel.showResult.get() && again.viewModel.isFinished.get())
        assertEquals(file, again.viewModel.mediaUrl.get())
        assertTrue(again.binding.coverImage.isEnabled)
    }

    @Test
    fun videoPostAsksForTheQuality() {
        logIn()
        clip(link)
        reply("""{"items":[{"id":"abc","video_duration":75.6,"video_versions":[
            {"url":"${site.url("/hd.mp4")}","width":720,"height":1280},{"url":"${site.url("/sd.mp4")}","width":480,"height":854}]}]}""")
        val activity = launch()
        DownloadKit.idle()
        assertEquals(link, activity.viewModel.link.get()) // taken from the clipboard on resume
        assertEquals("Copy link", toast())

        InstagramActivity.fetchPost(activity, link)
        DownloadKit.until { DownloadKit.inPopup(R.id.rc_view) != null }
        // 75.6 seconds shows as 00:01:15, so the fraction is dropped, not rounded.
        assertEquals("00:01:15", (DownloadKit.inPopup(R.id.tv_time) as TextView).text.toString())
        val options = DownloadKit.inPopup(R.id.rc_view) as RecyclerView
        assertEquals(2, options.adapter!!.itemCount)
        // Child 1 is the second listed version, the 480-wide one, so the download must fetch
        // /sd.mp4.
        options.getChildAt(1)!!.performClick()
        DownloadKit.inPopup(R.id.tv_confirm)!!.performClick()
        assertEquals("Start downloading", toast())
        DownloadKit.until { activity.viewModel.isFinished.get() && DownloadRecordManager.downloadResults.isNotEmpty() }
        // The first request is the post JSON itself.
        site.server.takeRequest()
        assertEquals("/sd.mp4", site.server.takeRequest().path)
    }

    @Test
    fun failuresAreReported() {
        val activity = launch()
        // No cookie is set yet, so the screen is not logged in.
        assertFalse(activity.viewModel.isLogin.get())
        // not logged in: the error, and the login page opens
        InstagramActivity.fetchPost(activity, link)
        DownloadKit.until { toast() == "Parse failed, please try again" }
        val login = shadowOf(App.app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, login.component!!.className)
        assertEquals("https://www.instagram.com", login.getStringExtra("url"))
        assertFalse(activity.loadingPopup!!.isShowing)

        logIn()
        // Broken JSON, an item with no media, and an HTML page each end in the same toast.
        for (json in listOf("{bad", """{"items":[{"id":"abc"}]}""", "<!DOCTYPE html><html></html>")) {
            ShadowToast.reset()
            reply(json)
            InstagramActivity.fetchPost(activity, link)
            DownloadKit.until { toast() == "Parse failed, please try again" }
        }
        // the HTML reply: a login page without the old cookies
        assertEquals("https://www.instagram.com", shadowOf(App.app).nextStartedActivity.getStringExtra("url"))
        assertEquals(null, CookieManager.getInstance().getCookie("https://www.instagram.com"))
        // Each of the three replies made one request, so the logged-out attempt above sent none.
        assertEquals(3, site.server.requestCount)
        // a link that is not a post is refused without a request
        ShadowToast.reset()
        InstagramActivity.fetchPost(activity, site.url("/https://www.instagram.com/stories/x"))
        DownloadKit.until { toast() == "Parse failed, please try again" }
        assertEquals(3, site.server.requestCount)
    }
}
