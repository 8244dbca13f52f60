package com.download.allvideo.melteria.models.splash

import app.databinding.ProgressBindingImpl
import app.download.AppPrefs
import com.download.allvideo.melteria.StartedAppBase
import com.download.allvideo.melteria.models.home.HomeActivity
import com.google.android.gms.ads.MobileAds
import melteria.ad.AdCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Launcher -> splash -> opening ad -> home; without an ad, home after the splash's wait. */
class SplashesActivityTest : StartedAppBase() {

    /**
     * The splash is started with the launcher's own intent, as a tap on the app icon would start
     * it.
     */
    private fun launch() = Robolectric.buildActivity(SplashesActivity::class.java,
        app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup()

    @Test
    fun openingAdThenHome() {
        val splash = launch().get()
        assertEquals(HomeActivity::class.java.name, nextStarted(splash).component!!.className)
        // The bar must have advanced before home opened.
        assertTrue((splash.getBinding() as ProgressBindingImpl).mboundView1.progress > 0) // the bar ran
        assertEquals(1, AppPrefs.INSTANCE.adShow) // the opening ad was shown before home
        assertTrue(splash.isFinishing)
    }

    @Test
    fun noFillStillOpensHome() {
        AdCache.cachedAds.clear()
        // This count is far above any retry, so every ad load fails and no opening ad can show.
        MobileAds.failNextLoads = 1000
        val splash = launch().get()
        assertEquals(HomeActivity::class.java.name, nextStarted(splash).component!!.className)
        assertEquals(0, AppPrefs.INSTANCE.adShow)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun sentToTheBackgroundTheSplashOpensHomeOnReturn() {
        val controller = launch()
        val splash = controller.get()
        controller.pause().stop()
        // While stopped, the splash only records that home is due and starts nothing.
        waitFor { splash.pendingNavigation } // the ad is not shown in the background
        assertNull(shadowOf(splash).nextStartedActivity)
        controller.restart()
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // On return, home opens at once without showing the ad.
        assertEquals(0, AppPrefs.INSTANCE.adShow)
    }
}
