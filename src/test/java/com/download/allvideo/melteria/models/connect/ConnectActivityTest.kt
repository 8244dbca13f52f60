package com.download.allvideo.melteria.models.connect

import android.app.Activity
import app.download.AppPrefs
import app.download.ServerRegistry
import com.download.allvideo.melteria.App
import com.download.allvideo.melteria.R
import com.download.allvideo.melteria.models.connect.VpnScreens.click
import com.download.allvideo.melteria.models.connect.VpnScreens.engine
import com.download.allvideo.melteria.models.connect.VpnScreens.idle
import com.download.allvideo.melteria.models.connect.VpnScreens.imageRes
import com.download.allvideo.melteria.models.connect.VpnScreens.openConnect
import com.download.allvideo.melteria.models.connect.VpnScreens.ring
import com.download.allvideo.melteria.models.connect.VpnScreens.speeds
import com.download.allvideo.melteria.models.connect.VpnScreens.text
import com.download.allvideo.melteria.models.connect.VpnScreens.toggleEnabled
import com.download.allvideo.melteria.models.connect.VpnScreens.until
import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService.State
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService

/** The connect screen on the stand-in VPN engine. */
@RunWith(RobolectricTestRunner::class)
class ConnectActivityTest {
    /**
     * Reset before and after, so engine state, screen hooks and the server list never carry from
     * one test into the next.
     */
    @Before
    fun setUp() = VpnScreens.reset()

    @After
    fun tearDown() = VpnScreens.reset()

    @Test
    fun opensBoundToTheServiceAndShowsItsState() {
        // Selection 1 is the second entry of the default server list, whose name and flag the
        // screen must show.
        AppPrefs.INSTANCE.selectConnect = 1
        val controller = Robolectric.buildActivity(ConnectActivity::class.java).setup()
        val a = controller.get()
        idle()
        assertEquals(State.Stopped, ConnectActivity.connectState)
        assertEquals(State.Stopped, App.state)
        assertEquals("United States-New York", text(a, R.id.tv_country))
        assertEquals(R.mipmap.unitedstates_y, imageRes(a.findViewById(R.id.iv_flag)!!))
        assertEquals("00:00:00", text(a, R.id.tv_time))
        assertEquals("0b/s" to "0b/s", speeds(a))
        assertEquals(0, ring(a))
        assertTrue(toggleEnabled(a))

        // Closed, it is bound no more: the service's next state does not reach it.
        controller.pause().stop().destroy()
        // The engine moves on to Connecting, yet the destroyed screen's state stays Stopped.
        Core.startService()
        idle()
        assertEquals(State.Connecting, engine.currentState)
        assertEquals(State.Stopped, ConnectActivity.connectState)
    }

    @Test
    fun connectsWithTheFasterServerThenShowsResultTimerAndTraffic() {
        // A null prepare result needs no permission screen, so a click starts the engine at once.
        ShadowVpnService.setPrepareResult(null)
        AppPrefs.INSTANCE.selectConnect = 0
        // 1024 and 3072 bytes a tick read below as 1.0kb/s and 3.0kb/s.
        engine.setTraffic(1024, 3072)
        val a = openConnect()
        click(a, R.id.layout_progress)
        idle()
        // The toggle stays disabled while the connection is still settling.
        assertFalse(toggleEnabled(a))
        assertEquals(State.Connecting, engine.currentState)
        // Selection 0 connects to a copy of one of the first three fallback servers, renamed.
        val profile = Core.currentProfile!!.main
        assertEquals("Faster server", profile.name)
        assertTrue(profile.host in ServerRegistry.fallbackServers.take(3).map { it.host })
        assertEquals(profile.host, ServerRegistry.servers[0].host)
        assertEquals("Faster server", text(a, R.id.tv_country))

        // A second of looper time lets the engine report Connected, which opens the result screen
        // once.
        idle(1000)
        assertEquals(State.Connected, ConnectActivity.connectState)
        val result = shadowOf(a).nextStartedActivity
        assertEquals(ResultActivity::class.java.name, result.component!!.className)
        // isStop false marks the result as a connection, not a disconnect.
        assertFalse(result.getBooleanExtra("isStop", false))
        assertEquals(100, ring(a))
        assertTrue(toggleEnabled(a))
        idle(1000)
        assertEquals("1.0kb/s" to "3.0kb/s", speeds(a))
        // The connected-time clock runs on real time, so the looper alone cannot advance it; poll
        // instead.
        until("the connected time to tick") { text(a, R.id.tv_time) != "00:00:00" }
        // Only a few seconds pass, so the time must read between 00:00:01 and 00:00:09.
        assertTrue(text(a, R.id.tv_time), text(a, R.id.tv_time).matches(Regex("00:00:0[1-9]")))

        // A screen opened now shows the running connection.
        val again = openConnect()
        assertEquals(100, ring(again))
        // The second screen binds to the running connection without starting the engine again.
        assertEquals(1, engine.startCount)
    }

    @Test
    fun deniedPermissionRestoresTheSavedSelectionAndAGrantConnects() {
        // recoverySelect holds the choice to return to if the VPN permission is refused.
        AppPrefs.INSTANCE.recoverySelect = 2
        AppPrefs.INSTANCE.selectConnect = 3
        val a = openConnect()
        click(a, R.id.layout_progress)
        // Without setPrepareResult(null), the click first asks for VPN permission.
        var ask = shadowOf(a).nextStartedActivityForResult
        shadowOf(a).receiveResult(ask.intent, Activity.RESULT_CANCELED, null)
        idle()
        // The refusal puts back selection 2 from recoverySelect and starts nothing.
        assertEquals(2, AppPrefs.INSTANCE.selectConnect)
        assertEquals(0, engine.startCount)
        assertTrue(toggleEnabled(a))
        assertEquals(0, ring(a))

        click(a, R.id.layout_progress)
        ask = shadowOf(a).nextStartedActivityForResult
        // The grant starts the engine with the restored selection 2, France-Paris.
        shadowOf(a).receiveResult(ask.intent, Activity.RESULT_OK, null)
        idle()
        assertEquals(1, engine.startCount)
        assertEquals("France-Paris", Core.currentProfile!!.main.name)
    }

    @Test
    fun failedStartShowsItsToastAndReturnsToDisconnected() {
        ShadowVpnService.setPrepareResult(null)
        // The screen shows its own toast text, not this message.
        engine.failNextStart("tunnel failed")
        val a = openConnect()
        click(a, R.id.layout_progress)
        idle()
        // The first idle runs the click, the second lets the failed start report back.
        idle(1000)
        assertEquals("Connected  Failed", ShadowToast.getTextOfLatestToast())
        assertEquals(State.Stopped, ConnectActivity.connectState)
        // A failed start opens no result screen.
        assertNull(shadowOf(a).nextStartedActivity)
        assertTrue(toggleEnabled(a))
        assertEquals(0, ring(a))
    }

    @Test
    fun disconnectWaitsForTheInterstitialThenStopsAndShowsTheTotals() {
        ShadowVpnService.setPrepareResult(null)
        // Every tick adds 1000 up and 5000 down, so totals taken after whole ticks keep download
        // at five times upload.
        engine.setTraffic(1000, 5000)
        val a = openConnect()
        click(a, R.id.layout_progress)
        idle()
        idle(1000)
        shadowOf(a).nextStartedActivity
        idle(3000)
        // Read before the disconnect, so the stop must add exactly one interstitial.
        val shown = AppPrefs.INSTANCE.adShow

        click(a, R.id.layout_progress)
        idle(100)
        // The ring counts down from full (Robolectric's choreographer runs the animation through at
        // once, and the ad wait may end meanwhile: it runs on real time).
        assertTrue("the ring runs down", ring(a) < 100)
        // The stop comes only after the ad wait, which runs on real time.
        until("the stop") { engine.currentState != State.Connected }
        assertEquals(shown + 1, AppPrefs.INSTANCE.adShow)
        idle(300)
        assertEquals(State.Stopped, ConnectActivity.connectState)
        val result = shadowOf(a).nextStartedActivity
        assertEquals(ResultActivity::class.java.name, result.component!!.className)
        assertTrue(result.getBooleanExtra("isStop", false))
        val down = result.getLongExtra("downloadTotal", 0)
        val up = result.getLongExtra("uploadTotal", 0)
        // How many ticks pass depends on real time, so check the shape: at least 3 ticks of 1000
        // up, down five times up.
        assertTrue("totals $down/$up", up >= 3000 && up % 1000 == 0L && down == 5 * up)
        // After the stop, the ring, the clock and the speeds all go back to zero.
        assertEquals(0, ring(a))
        assertEquals("00:00:00", text(a, R.id.tv_time))
        assertEquals("0b/s" to "0b/s", speeds(a))
        assertTrue(toggleEnabled(a))
    }

    @Test
    fun leavingDuringTheAdWaitKeepsTheConnection() {
        ShadowVpnService.setPrepareResult(null)
        // The controller is kept so the screen can be paused in the middle of the ad wait.
        val controller = Robolectric.buildActivity(ConnectActivity::class.java).setup()
        val a = controller.get()
        idle()
        click(a, R.id.layout_progress)
        idle()
        idle(1000)
        // This click starts the disconnect and its ad wait.
        click(a, R.id.layout_progress)
        controller.pause()
        idle()
        assertEquals(100, ring(a))
        assertTrue(toggleEnabled(a))
        // Sleep past the real-time ad wait; leaving the screen must have kept the connection up.
        Thread.sleep(1500)
        idle(1000)
        assertEquals(State.Connected, engine.currentState)
    }
}
