package com.download.allvideo.melteria.models.connect

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.databinding.HomeBindingImpl
import app.download.AppPrefs
import app.download.ServerRegistry
import com.download.allvideo.melteria.R
import com.github.shadowsocks.bg.BaseService
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Steps the VPN screen tests share: a fresh stand-in engine, the main looper, what a screen shows. */
internal object VpnScreens {
    /**
     * Read on every access, so it always gives what BaseService.engine is now.
     */
    val engine: BaseService.Binder get() = BaseService.engine

    /** Stopped engine, no screen hooks left from an earlier test, the built-in server list. */
    fun reset() {
        engine.reset()
        ConnectActivity.startServiceAction = null
        ConnectActivity.connectState = BaseService.State.Idle
        ResultActivity.trafficStatsListener = null
        ServerRegistry.servers.run { clear(); addAll(ServerRegistry.defaultServers()) }
        // The fallbacks are the defaults minus the first, so selection 0 picks among the three
        // named servers.
        ServerRegistry.fallbackServers.run { clear(); addAll(ServerRegistry.defaultServers().drop(1)) }
        // -1 means no previous selection.
        AppPrefs.INSTANCE.oldSelect = -1
    }

    /**
     * Moves the main looper's clock on by ms and runs what falls due; 0 runs only what is already
     * due.
     */
    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Runs the main looper in small steps until [done] holds, for what waits on real time (the ad
     * wait runs on Dispatchers.Default, the connected-time clock on Dispatchers.IO).
     */
    fun until(what: String, done: () -> Boolean) {
        // A 20-second cap, so a condition that never holds fails with its name instead of hanging.
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            idle(10)
            // The real sleep gives the background dispatchers time to post their results.
            Thread.sleep(10)
        }
    }

    fun openConnect(intent: Intent? = null): ConnectActivity {
        val a = Robolectric.buildActivity(ConnectActivity::class.java, intent).setup().get()
        idle()
        return a
    }

    /**
     * performClick returns false for a view with no click listener, so this fails on a dead view.
     */
    fun click(a: Activity, id: Int) = assertEquals(true, a.findViewById<View>(id)!!.performClick())

    fun text(a: Activity, id: Int) = a.findViewById<TextView>(id)!!.text.toString()

    /**
     * The resource id the drawable was made from, compared against R.mipmap ids.
     */
    fun imageRes(v: ImageView) = shadowOf(v.drawable).createdFromResId

    /** Upload and download speed as the connect screen shows them. */
    fun speeds(a: ConnectActivity) = (a.binding as HomeBindingImpl).let { it.tvDownloadTitle.text.toString() to it.tvUploadTitle.text.toString() }

    fun ring(a: ConnectActivity) = a.binding.connectProgress.progress

    fun toggleEnabled(a: Activity) = a.findViewById<View>(R.id.layout_progress)!!.isEnabled
}
