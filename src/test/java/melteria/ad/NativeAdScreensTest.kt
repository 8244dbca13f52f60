package melteria.ad

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import app.download.AppPrefs
import com.download.allvideo.melteria.R
import com.download.allvideo.melteria.helper.AdType
import com.download.allvideo.melteria.models.connect.ConnectActivity
import com.download.allvideo.melteria.models.connect.ResultActivity
import com.download.allvideo.melteria.models.discover.DiscoverActivity
import com.download.allvideo.melteria.models.download.DownloadActivity
import com.download.allvideo.melteria.models.home.HomeActivity
import com.download.allvideo.melteria.models.instagram.InstagramActivity
import melteria.ad.AdFixture.adIn
import melteria.ad.AdFixture.headline
import melteria.ad.AdFixture.idle
import melteria.ad.AdFixture.isLarge
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The native ads of the screens: each shows its slot's ad in its container with its layout,
 * a click loads the next ad in its place, and an ad older than 30 s is replaced on resume. The
 * download-select popup's ad is in FullScreenAdScreensTest (it opens after the interstitial).
 */
@RunWith(RobolectricTestRunner::class)
class NativeAdScreensTest {
    /** A screen, its slot, whether its layout is the large one, and the field holding its ad's time. */
    private class Screen(val cls: Class<out Activity>, val slot: AdType, val large: Boolean, val shownAt: String)

    @Before
    fun setUp() = AdFixture.setUp()

    @After
    fun tearDown() = AdFixture.tearDown()

    @Test
    fun everyScreenShowsItsSlotsAdReloadsItOnClickAndWhenOlderThan30sOnResume() {
        AppPrefs.INSTANCE.isCloak = true
        val screens = listOf(
            Screen(HomeActivity::class.java, AdType.NH, true, "lastAdTime"),
            Screen(DiscoverActivity::class.java, AdType.NHH, true, "lastAdTime"),
            Screen(DownloadActivity::class.java, AdType.NDL, false, "lastAdTime"),
            Screen(InstagramActivity::class.java, AdType.NDL, false, "lastAdTime"),
            Screen(ConnectActivity::class.java, AdType.NHH, true, "adShownTime"),
            Screen(ResultActivity::class.java, AdType.NRE, true, "lastAdShownTime"),
        )
        for (s in screens) {
            val what = s.cls.simpleName
            val controller = Robolectric.buildActivity(s.cls).setup()
            idle()
            val a = controller.get()
            val frame = a.findViewById<FrameLayout>(R.id.layout_content)!!
            // Each screen shows its slot's highest item.
            assertEquals(what, "${s.slot}-3", headline(frame))
            assertEquals(what, s.large, isLarge(frame))

            val first = adIn(frame)!!
            val clicks = AppPrefs.INSTANCE.adClick
            first.findViewById<View>(R.id.tv_title)!!.performClick()
            idle()
            assertNotSame(what, first, adIn(frame))
            assertEquals(what, "${s.slot}-3", headline(frame))
            // The clicked ad was destroyed: it reports no more clicks.
            first.findViewById<View>(R.id.tv_title)!!.performClick()
            // Only the first click is counted, clicks + 1 and not + 2, because the clicked ad was
            // destroyed.
            assertEquals(what, clicks + 1, AppPrefs.INSTANCE.adClick)

            // 29 s and 31 s fall on either side of the 30 s limit.
            for (age in listOf(29_000L, 31_000L)) {
                // The field is read by name, so renaming it in a screen breaks this test.
                a.javaClass.getDeclaredField(s.shownAt).apply { isAccessible = true }.setLong(a, System.currentTimeMillis() - age)
                val before = adIn(frame)
                controller.pause().resume()
                idle()
                assertEquals("$what, ad age $age", age > 30_000, before !== adIn(frame))
            }
            // Each screen is torn down before the next one is built.
            controller.pause().stop().destroy()
        }
    }
}
