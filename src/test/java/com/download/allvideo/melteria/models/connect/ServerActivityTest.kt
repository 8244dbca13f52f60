package com.download.allvideo.melteria.models.connect

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.download.AppPrefs
import com.download.allvideo.melteria.R
import com.download.allvideo.melteria.helper.AdType
import com.download.allvideo.melteria.models.connect.VpnScreens.click
import com.download.allvideo.melteria.models.connect.VpnScreens.engine
import com.download.allvideo.melteria.models.connect.VpnScreens.idle
import com.download.allvideo.melteria.models.connect.VpnScreens.imageRes
import com.download.allvideo.melteria.models.connect.VpnScreens.openConnect
import com.download.allvideo.melteria.models.connect.VpnScreens.text
import com.download.allvideo.melteria.models.connect.VpnScreens.until
import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService.State
import melteria.ad.AdCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService

/** The server list: opened from the connect screen, a pick saves and connects, back shows an ad. */
@RunWith(RobolectricTestRunner::class)
class ServerActivityTest {
    @Before
    fun setUp() = VpnScreens.reset()

    @After
    fun tearDown() = VpnScreens.reset()

    /**
     * Opens the list through the intent the connect screen itself starts, as a tap would.
     */
    private fun openList(from: ConnectActivity): ServerActivity {
        click(from, R.id.layout_info)
        val intent = shadowOf(from).nextStartedActivity
        val list = Robolectric.buildActivity(ServerActivity::class.java, intent).setup().get()
        idle()
        return list
    }

    @Test
    fun pickingAServerSavesItAndConnectsWithIt() {
        ShadowVpnService.setPrepareResult(null)
        AppPrefs.INSTANCE.selectConnect = 1
        val connect = openConnect()
        val list = openList(connect)
        // Opening the list saves the current selection 1 as the choice to fall back to if the VPN
        // permission is refused.
        assertEquals(1, AppPrefs.INSTANCE.recoverySelect)
        val rows: RecyclerView = list.binding.recyclerView
        val names = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.tv_name)!!.text.toString() }
        // The rows follow ServerRegistry.servers after reset: the faster-server entry, then the
        // three named defaults.
        assertEquals(listOf("Faster server", "United States-New York", "France-Paris", "United Kingdom-London"), names)
        val marks = (0 until rows.childCount).map { imageRes(rows.getChildAt(it).findViewById<ImageView>(R.id.iv_select)!!) }
        // Only the saved selection 1 is marked.
        assertEquals(listOf(R.mipmap.connect_unselect_icon, R.mipmap.connect_select_icon, R.mipmap.connect_unselect_icon, R.mipmap.connect_unselect_icon), marks)

        // Row 2 is France-Paris: one tap saves it, closes the list and connects.
        rows.getChildAt(2).performClick()
        idle()
        assertEquals(2, AppPrefs.INSTANCE.selectConnect)
        assertTrue(list.isFinishing)
        assertEquals(1, engine.startCount)
        assertEquals("France-Paris", Core.currentProfile!!.main.name)
        assertEquals("France-Paris", text(connect, R.id.tv_country))
        // Let the connection reach Connected before the second pick.
        idle(1000)

        // While connected, a pick keeps showing the connected server until the connection is redone.
        val again = openList(connect)
        // Row 3 is United Kingdom-London.
        again.binding.recyclerView.getChildAt(3).performClick()
        idle()
        // While connected, the previous selection 2 moves to oldSelect and the new pick goes to
        // selectConnect.
        assertEquals(2, AppPrefs.INSTANCE.oldSelect)
        assertEquals(3, AppPrefs.INSTANCE.selectConnect)
        assertEquals("France-Paris", text(connect, R.id.tv_country))
        // The redo leaves Connected on real time, so poll for it.
        until("the connection to be redone") { engine.currentState != State.Connected }
    }

    @Test
    fun backShowsTheInterstitialThenCloses() {
        val list = Robolectric.buildActivity(ServerActivity::class.java).setup().get()
        // The interstitial loads in the background; wait for it so back has one to show.
        until("the preloaded interstitial") { AdCache.getCachedAd(AdType.ISB) != null }
        val shown = AppPrefs.INSTANCE.adShow
        click(list, R.id.iv_arrow)
        idle()
        assertEquals(shown + 1, AppPrefs.INSTANCE.adShow)
        assertTrue(list.isFinishing)
    }
}
