package com.download.allvideo.melteria.models.home

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.databinding.HomeDrawerBinding
import app.download.AppPrefs
import com.download.allvideo.melteria.StartedAppBase
import com.download.allvideo.melteria.models.WebActivity
import com.download.allvideo.melteria.models.connect.ConnectActivity
import com.download.allvideo.melteria.models.discover.DiscoverActivity
import com.download.allvideo.melteria.models.download.DownloadActivity
import com.download.allvideo.melteria.models.helper.HelperActivity
import com.download.allvideo.melteria.models.instagram.InstagramActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The home screen (tiles, drawer, native ad, what cloaking hides) and the privacy screen. */
class HomeActivityTest : StartedAppBase() {

    /**
     * Every call builds a new screen, so a pref changed between calls takes effect.
     */
    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { idle() }

    @Test
    fun tilesAndDrawerOpenTheirScreens() {
        val home = home()
        val b = home.getBinding() as HomeDrawerBinding
        fun open(view: View): Intent = view.performClick().let { shadowOf(home).nextStartedActivity }
        val facebook = open(b.leftContainer)
        assertEquals(WebActivity::class.java.name, facebook.component!!.className)
        assertEquals("https://m.facebook.com/", facebook.getStringExtra("url"))
        mapOf(b.rightContainer to InstagramActivity::class.java, b.overlay to DownloadActivity::class.java,
            b.bottomNav to DiscoverActivity::class.java, b.helpIcon to HelperActivity::class.java,
            b.titleText to PrivacyActivity::class.java).forEach { (view, screen) ->
            assertEquals(screen.name, open(view).component!!.className)
        }
        val share = open(b.subtitleText)
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The shared text must end with "=" and this app's package name.
        assertTrue(share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("=" + home.packageName))
        b.countText.performClick() // contact, with no mail app here
        assertEquals("Please send your problem to our email:", ShadowToast.getTextOfLatestToast())
        assertEquals(1, b.bottomContainer.childCount) // the native ad

        // The drawer stays locked closed until the menu icon opens it, and is unlocked after.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, b.drawer.getDrawerLockMode(GravityCompat.START))
        b.menuIcon.performClick()
        val frame = Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888))
        // 30 steps of 50 ms give 1.5 s of looper time, and each drawn frame moves the slide on.
        repeat(30) { idle(50); home.window.decorView.draw(frame) } // the drawer slides in over a few frames
        assertTrue(b.drawer.isDrawerOpen(GravityCompat.START))
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, b.drawer.getDrawerLockMode(GravityCompat.START))
    }

    @Test
    fun connectTileAndGuideOnlyWhenNotCloaked() {
        val cloaked = home() // the default until the cloak check answers
        assertEquals(View.INVISIBLE, cloaked.getBinding().toolbarContainer.visibility)
        // Cloaked, no guide popup is shown.
        assertNull(shadowOf(app).latestPopupWindow)

        // Uncloaked, the connect tile and its guide popup appear.
        AppPrefs.INSTANCE.isCloak = false
        val open = home()
        assertEquals(View.VISIBLE, open.getBinding().toolbarContainer.visibility)
        assertTrue(shadowOf(app).latestPopupWindow!!.isShowing)
        open.getBinding().toolbarContainer.performClick()
        assertEquals(ConnectActivity::class.java.name, shadowOf(open).nextStartedActivity.component!!.className)
    }

    @Test
    fun privacyLoadsItsPageAndBackCloses() {
        val privacy = Robolectric.buildActivity(PrivacyActivity::class.java).setup().get()
        // The page loads as the screen is created, before any idle.
        assertEquals("https://app-site.example/privacy/", shadowOf(privacy.getBinding().webView).lastLoadedUrl)
        assertFalse(privacy.isFinishing)
        privacy.getBinding().backButton.performClick()
        assertTrue(privacy.isFinishing)
    }
}
