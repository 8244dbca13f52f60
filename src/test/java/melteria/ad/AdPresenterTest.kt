package melteria.ad

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import app.download.AppPrefs
import com.download.allvideo.melteria.R
import com.download.allvideo.melteria.bean.AllSaverAdResultBean
import com.download.allvideo.melteria.helper.AdState
import com.download.allvideo.melteria.helper.AdState.CLOSE
import com.download.allvideo.melteria.helper.AdState.SHOW
import com.download.allvideo.melteria.helper.AdType
import com.download.allvideo.melteria.models.connect.ResultActivity
import com.google.android.gms.ads.AdActivity
import melteria.ad.AdFixture.cached
import melteria.ad.AdFixture.idle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Full-screen ads and the daily limits through AdPresenter on the AdMob stand-in. */
@RunWith(RobolectricTestRunner::class)
class AdPresenterTest {
    private val states = mutableListOf<AdState>()

    @Before
    fun setUp() = AdFixture.setUp()

    @After
    fun tearDown() = AdFixture.tearDown()

    /** Shows [ad]; returns the states that came at once (the rest arrive on the main looper). */
    private fun show(a: Activity, ad: AllSaverAdResultBean): List<AdState> {
        states.clear()
        AdPresenter.showAd(a, ad) { states += it }
        // The copy is taken before idle(), so it holds only the states delivered during the call.
        return states.toList().also { idle() }
    }

    private val shows get() = AppPrefs.INSTANCE.adShow

    @Test
    fun fullScreenAdShowsThenClosesAndLeavesTheCacheWhoseSlotRefillsButTheOpenOne() {
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        // An interstitial, then an open ad.
        for (type in listOf(AdType.ISB, AdType.O)) {
            val ad = cached(type)
            // A shown ad reports nothing during the call. SHOW then CLOSE come on the looper.
            assertEquals(emptyList<AdState>(), show(a, ad))
            assertEquals(listOf(SHOW, CLOSE), states)
            assertNotSame(ad, AdCache.getCachedAd(type))
            // The shown ad leaves the cache. Its slot is loaded again, except for the open ad's
            // slot.
            assertEquals(type != AdType.O, AdCache.getCachedAd(type) != null)
        }
        assertEquals(2, shows)
    }

    @Test
    fun fullScreenAdIsRefusedWithACloseAtOnceCloakedForDownloadsOverAnotherAdInTheBackgroundOrNotFullScreen() {
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        val a = screen.get()
        val ad = cached(AdType.IDL)
        val refused = mutableListOf<List<AdState>>()
        // Four refusals: cloaked for a download ad, another AdActivity alive, the screen stopped,
        // and a native type. Each gives a single CLOSE during the call.
        AppPrefs.INSTANCE.isCloak = true
        refused += show(a, ad)
        AppPrefs.INSTANCE.isCloak = false
        val other = Robolectric.buildActivity(AdActivity::class.java).create()
        refused += show(a, ad)
        other.destroy()
        screen.pause().stop()
        refused += show(a, ad)
        screen.start().resume()
        refused += show(a, cached(AdType.NH))
        assertEquals(List(4) { listOf(CLOSE) }, refused)
        assertEquals(0, shows)
        // A refused ad stays in the cache.
        assertSame(ad, AdCache.getCachedAd(AdType.IDL))
        // In front, not cloaked and with no other ad on screen, it shows.
        show(a, ad)
        assertEquals(listOf(SHOW, CLOSE), states)
    }

    @Test
    fun overTheDailyShowOrClickLimitNoFullScreenOrNativeAdShowsAndShowsAndClicksCount() {
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        val frame = FrameLayout(a)
        // Start just under the limits, at 38 shows and 9 clicks.
        AppPrefs.INSTANCE.adShow = 38
        AppPrefs.INSTANCE.adClick = 9
        show(a, cached(AdType.ISB))
        assertEquals(39, shows)
        var reloads = 0
        assertNotNull(AdPresenter.showHomeNativeAd(a, frame, cached(AdType.NH)) { reloads++ })
        assertEquals(40, shows)
        frame.findViewById<View>(R.id.tv_title)!!.performClick()
        assertEquals(10, AppPrefs.INSTANCE.adClick)
        // A click on the native ad asks for one reload.
        assertEquals(1, reloads)
        // 40 shows and 10 clicks are still within the limits.
        show(a, cached(AdType.ICON))
        assertEquals(listOf(SHOW, CLOSE), states)
        assertEquals(41, shows)

        // Shows now stand at 41, past the limit of 40.
        val overShows = { assertEquals(listOf(CLOSE), show(a, AdCache.getCachedAd(AdType.ICON)!!)) }
        val empty = FrameLayout(a)
        val nativesRefused = {
            assertNull(AdPresenter.showHomeNativeAd(a, empty, cached(AdType.NHH)) {})
            assertNull(AdPresenter.showInstallNativeAd(a, empty, cached(AdType.NDL)) {})
            assertEquals(0, empty.childCount)
        }
        overShows()
        nativesRefused()
        // The result screen renders its ad itself, under the same limit.
        val result = AdFixture.open(ResultActivity::class.java)
        // The result screen adds no ad view, and the show count stays at 41.
        assertEquals(0, result.findViewById<FrameLayout>(R.id.layout_content)!!.childCount)
        assertEquals(41, shows)

        AppPrefs.INSTANCE.adShow = 40
        // With shows back at 40, only the click count, now 11, is over its limit.
        FullScreenCallback({}, AdCache.getCachedAd(AdType.ICON)!!).onAdClicked()
        assertEquals(11, AppPrefs.INSTANCE.adClick)
        overShows()
        nativesRefused()
        assertEquals(40, shows)
    }
}
