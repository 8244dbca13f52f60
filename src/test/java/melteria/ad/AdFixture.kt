package melteria.ad

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.download.AppPrefs
import com.download.allvideo.melteria.App
import com.download.allvideo.melteria.R
import com.download.allvideo.melteria.bean.AllSaverAdBean
import com.download.allvideo.melteria.bean.AllSaverAdResultBean
import com.download.allvideo.melteria.helper.AdType
import com.download.allvideo.melteria.models.connect.ConnectActivity
import com.download.allvideo.melteria.models.connect.ResultActivity
import com.github.shadowsocks.bg.BaseService
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.Moshi
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the ad tests share: a known ad config, clean ad state, the main looper, what a screen shows. */
internal object AdFixture {
    /**
     * Holds the config that was in place before, put back in tearDown.
     */
    private var saved = AdCache.config

    /** Every slot holds three items "<slot>-<pri>" listed lowest priority first; the open slot is o/i/o. */
    val config: AllSaverAdBean = AdType.values().joinToString(",", "{\"xxxs_s\":40,\"xxxc_c\":10,", "}") { t ->
        val typ = when (t) { AdType.O -> "oio"; AdType.IDL, AdType.ICON, AdType.ISB -> "iii"; else -> "nnn" }
        "\"xxx_${t.name.lowercase()}\":" + (1..3).joinToString(",", "[", "]") {
            "{\"sou\":\"admob\",\"pla\":\"${t.name}-$it\",\"typ\":\"${typ[it - 1]}\",\"pri\":$it}"
        }
    }.let { Moshi.Builder().build().adapter(AllSaverAdBean::class.java).fromJson(it)!! }

    /**
     * Before each test: no screen of an earlier test counts, the loads App.onCreate started are
     * drained, and getAd polls left running by earlier tests (they end once their slot has an ad)
     * are answered while no screen of theirs is alive; then the ad state is clean.
     */
    fun setUp() {
        App.activityStack.clear()
        App.startedActivityCount = 0
        // Two minutes of looper time lets delayed work that App.onCreate posted run out before the
        // state is reset.
        idle(120_000)
        AppPrefs.INSTANCE.isCloak = false
        saved = AdCache.config
        AdCache.config = config
        clear()
        // Every slot gets an ad for about 600 ms of real time, so getAd polls from earlier tests
        // end. The state is then cleared again.
        AdType.values().forEach { AllSaverLoad.load(it) }
        val end = System.currentTimeMillis() + 600
        while (System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
        idle()
        clear()
    }

    /** After each test: also the screens' static hooks set by the connect and result screens. */
    fun tearDown() {
        clear()
        ConnectActivity.startServiceAction = null
        ConnectActivity.connectState = BaseService.State.Idle
        ResultActivity.trafficStatsListener = null
        AdCache.config = saved
        App.activityStack.clear()
        App.startedActivityCount = 0
    }

    private fun clear() {
        MobileAds.failNextLoads = 0
        AdCache.cachedAds.clear()
        // No slot stays marked loading, or keeps a retry count, from an earlier test.
        AllSaverLoad.loadingStates.forEach { it.loading = false; it.retry = 0 }
        AppPrefs.INSTANCE.adShow = 0
        AppPrefs.INSTANCE.adClick = 0
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
    }

    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper until [done] holds, for what waits on real time (waitAd, getAd's poll). */
    fun until(what: String, max: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + max
        while (!done()) {
            // Throws IllegalStateException naming [what] once [max] ms of real time have passed.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // Both looper time and real time advance, because some waits here use the real clock.
            idle(10)
            Thread.sleep(10)
        }
    }

    /** Loads one ad of [type] into the cache, as the preload does. */
    fun cached(type: AdType): AllSaverAdResultBean {
        AllSaverLoad.load(type)
        idle()
        // single fails if the load cached no ad of [type], or more than one.
        return AdCache.cachedAds.single { it.type == type }
    }

    fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().get().also { idle() }

    /** The native ad shown in [container], or null. */
    fun adIn(container: FrameLayout): NativeAdView? = container.getChildAt(0) as NativeAdView?

    /** The headline of the ad in [container] (the stand-in's headline is the ad unit, "<slot>-<pri>"). */
    fun headline(container: FrameLayout): String? = adIn(container)?.findViewById<TextView>(R.id.tv_title)?.text?.toString()

    /** Large layouts (ad_home, ad_result) have a media view, the small one (ad_ins) has none. */
    fun isLarge(container: FrameLayout) = adIn(container)!!.findViewById<View>(R.id.md_view) != null
}
