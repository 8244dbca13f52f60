package com.download.allvideo.melteria

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.download.ServerRegistry
import com.google.android.gms.ads.MobileAds
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import melteria.ad.AdCache
import melteria.ad.AllSaverLoad
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.time.Duration

/**
 * Base of the tests that need the started app: App.onCreate has run; the static state earlier tests
 * left (activity stack, ad loading flags, stand-in switches, remote-config lists) is put back.
 */
@RunWith(RobolectricTestRunner::class)
abstract class StartedAppBase {
    val app: App get() = App.app
    /**
     * Values the tests change, copied when the test is built and put back after each test.
     */
    private val servers = ArrayList(ServerRegistry.servers)
    private val faster = ArrayList(ServerRegistry.fallbackServers)
    private val adConfig = AdCache.config

    @Before
    fun settle() {
        idle() // the ads App.onCreate preloads fill
        App.activityStack.clear()
        App.startedActivityCount = 0
        // Loading flags left set by one test would stop the next test's ad loads from starting.
        AllSaverLoad.loadingStates.forEach { it.loading = false; it.retry = 0 }
    }

    @After
    fun putBack() {
        MobileAds.failNextLoads = 0
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        ServerRegistry.servers.run { clear(); addAll(servers) }
        ServerRegistry.fallbackServers.run { clear(); addAll(faster) }
        AdCache.config = adConfig
    }

    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper (and real time, for the app's background dispatchers) until [done]. */
    fun waitFor(seconds: Long = 30, done: () -> Boolean) {
        // The deadline is real time, not looper time, so slow background work still fails after
        // [seconds].
        val end = System.nanoTime() + seconds * 1_000_000_000
        while (!done()) {
            // Checked after done, so a condition met in the last round still passes.
            if (System.nanoTime() > end) fail("timed out")
            idle(1000)
            // A short real sleep gives background threads time between looper runs.
            Thread.sleep(10)
        }
    }

    /** The next activity [activity] starts, waiting for it as the user would. */
    fun nextStarted(activity: Activity): Intent {
        var next: Intent? = null
        waitFor { shadowOf(activity).nextStartedActivity.also { next = it } != null }
        return next!!
    }

    /** A second App on the same storage, created as a new process would create it. */
    fun newApp(): App = App().also {
        val base = RuntimeEnvironment.getApplication().baseContext
        // attach is not public, so it is called by reflection with the current app's base context,
        // sharing its files and preferences.
        ReflectionHelpers.callInstanceMethod<Any>(Application::class.java, it, "attach", ClassParameter.from(Context::class.java, base))
        it.onCreate()
    }
}
