package melteria.ad

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import app.download.AppPrefs
import com.download.allvideo.melteria.R
import com.download.allvideo.melteria.helper.AdType
import com.download.allvideo.melteria.models.WebActivity
import com.download.allvideo.melteria.models.connect.ConnectActivity
import com.download.allvideo.melteria.models.connect.ServerActivity
import com.download.allvideo.melteria.models.home.HomeActivity
import com.download.allvideo.melteria.models.instagram.InstagramActivity
import com.download.allvideo.melteria.models.splash.SplashesActivity
import com.github.shadowsocks.bg.BaseService
import melteria.ad.AdFixture.cached
import melteria.ad.AdFixture.headline
import melteria.ad.AdFixture.idle
import melteria.ad.AdFixture.isLarge
import melteria.ad.AdFixture.open
import melteria.ad.AdFixture.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService

/** The full-screen ads of the screens: splash, downloads, VPN disconnect, server list. */
@RunWith(RobolectricTestRunner::class)
class FullScreenAdScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The count of full-screen ads shown; tests compare it before and after an action.
     */
    private val shows get() = AppPrefs.INSTANCE.adShow

    @Before
    fun setUp() = AdFixture.setUp()

    @After
    fun tearDown() = AdFixture.tearDown()

    @Test
    fun splashShowsTheOpenAdThenOpensHome() {
        val splash = open(SplashesActivity::class.java)
        until("home") { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertEquals(1, shows)
        // The open ad is taken from the cache when it is shown.
        assertNull(AdCache.getCachedAd(AdType.O))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun webDownloadShowsTheInterstitialThenTheQualityPopupWithItsNativeAd() {
        // isFaceBook makes the page use the Facebook script path; about:blank keeps the WebView
        // off the network.
        val intent = Intent(app, WebActivity::class.java).putExtra("isFaceBook", true).putExtra("url", "about:blank")
        val web = open(WebActivity::class.java, intent)
        // What the Facebook page's script reports when it finds a video.
        val page = web.getBinding().webView
        shadowOf(page).webViewClient.onPageStarted(page, "https://m.facebook.com/", null)
        web.getAllSaverVideoSrc("http://127.0.0.1:9/v.mp4", "v1")
        web.findViewById<View>(R.id.iv_download)!!.performClick()
        // The loading popup covers the wait for the interstitial and closes once the quality
        // popup's ad is in place.
        assertTrue(web.loadingPopup!!.isShowing)
        val ad = { shadowOf(app).latestPopupWindow?.contentView?.findViewById<FrameLayout>(R.id.layout_content) }
        // The ad view is added asynchronously, so the test polls until the container holds exactly
        // one child.
        until("the quality popup's ad") { ad()?.childCount == 1 }
        assertFalse(web.loadingPopup!!.isShowing)
        // The popup uses the NADL slot's highest item and the small layout.
        assertEquals("NADL-3", headline(ad()!!))
        assertFalse(isLarge(ad()!!))
        assertEquals(2, shows)
    }

    @Test
    fun instagramDownloadShowsTheInterstitialThenFetchesThePostOnce() {
        val screen = Robolectric.buildActivity(InstagramActivity::class.java).setup()
        idle()
        val ins = screen.get()
        // Baseline taken after setup, so only the click's show is counted.
        val shown = shows
        ins.viewModel.link.set("https://www.instagram.com/p/abc/")
        ins.findViewById<View>(R.id.view_download)!!.performClick()
        // Not logged in: the fetch opens the login page.
        until("the login page") { shadowOf(app).peekNextStartedActivity() != null }
        val login = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, login.component!!.className)
        assertEquals("https://www.instagram.com", login.getStringExtra("url"))
        assertEquals(shown + 1, shows)
        // A second fetch would open the login page again; after 1 s nothing else has started.
        idle(1000)
        assertNull(shadowOf(app).nextStartedActivity)
        screen.pause().stop().destroy()
    }

    @Test
    fun disconnectShowsTheInterstitialFirstAndStopsAlsoWhenNoneMayShow() {
        // With a null prepare result, VpnService.prepare returns null, so connecting asks for no
        // permission.
        ShadowVpnService.setPrepareResult(null)
        AppPrefs.INSTANCE.selectConnect = 1
        val engine = BaseService.engine
        try {
            val connect = open(ConnectActivity::class.java)
            for (overLimit in listOf(false, true)) {
                connect.findViewById<View>(R.id.layout_progress)!!.performClick()
                until("connected") { engine.currentState == BaseService.State.Connected }
                // The name overLimit says 41 shows is past the limit, so no interstitial may show
                // on this round.
                if (overLimit) AppPrefs.INSTANCE.adShow = 41
                val shown = shows
                val ad = cached(AdType.ICON)
                connect.findViewById<View>(R.id.layout_progress)!!.performClick()
                until("the stop") { engine.currentState != BaseService.State.Connected }
                idle(1000)
                assertEquals(BaseService.State.Stopped, engine.currentState)
                assertEquals(if (overLimit) shown else shown + 1, shows)
                // The ICON ad is consumed only when it was shown; over the limit it stays cached.
                assertEquals(overLimit, AdCache.getCachedAd(AdType.ICON) === ad)
            }
        } finally {
            // BaseService.engine is static and outlives the test, so it is reset even when an
            // assertion fails.
            engine.reset()
        }
    }

    @Test
    fun leavingTheServerListShowsTheCachedInterstitialThenFinishes() {
        val first = open(ServerActivity::class.java)
        // With no ISB ad cached, back finishes the screen at once.
        first.onBackPressed()
        assertTrue(first.isFinishing)
        val ad = cached(AdType.ISB)
        val second = open(ServerActivity::class.java)
        second.getBinding().topIcon.performClick()
        // With an ad cached the screen stays open until the ad has been shown.
        assertFalse(second.isFinishing)
        idle()
        assertTrue(second.isFinishing)
        assertEquals(1, shows)
        // The shown ad no longer sits in the ISB slot.
        assertNotSame(ad, AdCache.getCachedAd(AdType.ISB))
    }
}
