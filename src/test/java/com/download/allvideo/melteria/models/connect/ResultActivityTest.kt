package com.download.allvideo.melteria.models.connect

import android.content.Intent
import app.download.AppPrefs
import com.download.allvideo.melteria.R
import com.download.allvideo.melteria.models.connect.VpnScreens.click
import com.download.allvideo.melteria.models.connect.VpnScreens.engine
import com.download.allvideo.melteria.models.connect.VpnScreens.idle
import com.download.allvideo.melteria.models.connect.VpnScreens.imageRes
import com.download.allvideo.melteria.models.connect.VpnScreens.openConnect
import com.download.allvideo.melteria.models.connect.VpnScreens.text
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService

/** The result screen: connected with live traffic and a native ad, disconnected with totals. */
@RunWith(RobolectricTestRunner::class)
class ResultActivityTest {
    @Before
    fun setUp() = VpnScreens.reset()

    @After
    fun tearDown() = VpnScreens.reset()

    /**
     * Upload value, upload unit, download value and download unit joined by spaces, e.g. "2.0 kb/s
     * 4.0 kb/s".
     */
    private fun shown(r: ResultActivity) = r.binding.let {
        listOf(it.uploadValue, it.uploadUnit, it.downloadValue, it.downloadUnit).joinToString(" ") { v -> v.text }
    }

    @Test
    fun connectedShowsLiveTrafficAndANativeAd() {
        ShadowVpnService.setPrepareResult(null)
        engine.setTraffic(2048, 4096)
        val connect = openConnect()
        click(connect, R.id.layout_progress)
        idle()
        idle(1000)
        // Opening the result screen after a connect must clear oldSelect back to -1.
        AppPrefs.INSTANCE.oldSelect = 2
        // The intent the connect screen really started, so the extras are the real ones.
        val r = Robolectric.buildActivity(ResultActivity::class.java, shadowOf(connect).nextStartedActivity).setup().get()
        idle()
        assertEquals(-1, AppPrefs.INSTANCE.oldSelect)
        assertEquals("Connected successfully", text(r, R.id.tv_connect))
        assertEquals(R.mipmap.connect_connect_bg, imageRes(r.binding.connectIcon))
        // Before the first traffic tick both speeds read zero.
        assertEquals("0 b/s 0 b/s", shown(r))
        assertEquals(1, r.binding.contentLayout.childCount)
        idle(1000)
        // 2048 and 4096 bytes a tick read as 2.0 kb/s and 4.0 kb/s.
        assertEquals("2.0 kb/s 4.0 kb/s", shown(r))
    }

    @Test
    fun disconnectedShowsTheTotalsAndBackCloses() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ResultActivity::class.java)
            .putExtra("isStop", true).putExtra("downloadTotal", 5L * 1048576).putExtra("uploadTotal", 3072L)
        val r = Robolectric.buildActivity(ResultActivity::class.java, intent).setup().get()
        idle()
        assertEquals("Disconnected", text(r, R.id.tv_connect))
        assertEquals(R.mipmap.connect_disconnect_bg, imageRes(r.binding.connectIcon))
        assertEquals("3.0 kb/s 5.0 mb/s", shown(r))
        click(r, R.id.iv_arrow)
        assertTrue(r.isFinishing)
    }
}
