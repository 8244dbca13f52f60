package com.download.allvideo.melteria.popup

import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import app.download.AppPrefs
import com.download.allvideo.melteria.R
import com.download.allvideo.melteria.models.connect.ConnectActivity
import com.download.allvideo.melteria.models.connect.VpnScreens
import com.download.allvideo.melteria.models.connect.VpnScreens.engine
import com.download.allvideo.melteria.models.connect.VpnScreens.idle
import com.download.allvideo.melteria.models.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowVpnService

/** The connect guide on home when not cloaked: close after its countdown, "go" auto-connects. */
@RunWith(RobolectricTestRunner::class)
class ConnectPopupTest {
    @Before
    fun setUp() {
        VpnScreens.reset()
        // The guide shows on home only when the app is not cloaked.
        AppPrefs.INSTANCE.isCloak = false
    }

    @After
    fun tearDown() = VpnScreens.reset()

    private fun openGuide(): Pair<HomeActivity, PopupWindow> {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        return home to popup
    }

    @Test
    fun closeWorksOnlyAfterTheCountdown() {
        val popup = openGuide().second
        val close = popup.contentView.findViewById<TextView>(R.id.tv_close)!!
        // The countdown starts at three seconds and drops by one each second of looper time.
        assertEquals("Close (3s)", close.text.toString())
        idle(1000)
        assertEquals("Close (2s)", close.text.toString())
        // A click before the countdown ends is ignored, and the popup stays.
        close.performClick()
        idle()
        assertTrue(popup.isShowing)
        idle(1000)
        assertEquals("Close (1s)", close.text.toString())
        idle(1000)
        assertEquals("Close", close.text.toString())
        close.performClick()
        idle(1000)
        assertFalse(popup.isShowing)
    }

    @Test
    fun goOpensConnectWhichConnectsAfterHalfASecond() {
        // A null prepare result means VPN consent is already given, so connecting needs no system
        // dialog.
        ShadowVpnService.setPrepareResult(null)
        val (home, popup) = openGuide()
        popup.contentView.findViewById<View>(R.id.tv_safe)!!.performClick()
        idle(1000)
        assertFalse(popup.isShowing)
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(ConnectActivity::class.java.name, intent.component!!.className)
        Robolectric.buildActivity(ConnectActivity::class.java, intent).setup()
        // At 400 ms the connect has not started yet. The extra idle() runs work posted at the 500
        // ms mark.
        idle(400)
        assertEquals(0, engine.startCount)
        idle(100)
        idle()
        assertEquals(1, engine.startCount)
    }
}
