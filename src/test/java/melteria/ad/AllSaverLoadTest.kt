package melteria.ad

import app.download.AppPrefs
import com.download.allvideo.melteria.bean.AllSaverAdResultBean
import com.download.allvideo.melteria.helper.AdType
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import melteria.ad.AdFixture.cached
import melteria.ad.AdFixture.idle
import melteria.ad.AdFixture.until
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit.SECONDS

/** The waterfall, getAd/waitAd and the 1-hour cache on the AdMob stand-in. */
@RunWith(RobolectricTestRunner::class)
class AllSaverLoadTest {
    @Before
    fun setUp() = AdFixture.setUp()

    @After
    fun tearDown() = AdFixture.tearDown()

    @Test
    fun slotTriesItsItemsHighestPriorityFirstAndCachesTheAdWithItsUpload() {
        // The log endpoint points at this server. A takeRequest that waits 5 s and gets nothing
        // returns null, which ends the sequence, so first() throws and the round fails.
        MockWebServer().use { server ->
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("all_saver_log" to server.url("/log").toString()))
            // The open slot holds o/3, i/2, o/1: each item loads its own kind of ad.
            val kinds = listOf(AppOpenAd::class.java, InterstitialAd::class.java, AppOpenAd::class.java)
            // Each failed load passes to the next item down. With fails = 1 the NH slot answers
            // "NH-2", and failNextLoads must then be used up.
            for (fails in 0..2) for (type in listOf(AdType.NH, AdType.O)) {
                // Emptied each round so that the cache check below sees only this round's ad.
                AdCache.cachedAds.clear()
                MobileAds.failNextLoads = fails
                var got: AllSaverAdResultBean? = null
                AllSaverLoad.loadAd(type) { got = it }
                idle()
                val pla = "${type.name}-${3 - fails}"
                assertEquals(pla, got!!.data.pla)
                // The NH slot is checked by its ad's headline; the O slot by the ad class its item
                // loads.
                if (type == AdType.NH) assertEquals(pla, (got!!.typAd as NativeAd).headline)
                else assertEquals(kinds[fails], got!!.typAd!!.javaClass)
                assertEquals(listOf(got), AdCache.cachedAds)
                assertEquals(0, MobileAds.failNextLoads)
                // Its event reaches the log endpoint (skipping any late upload of an ad preloaded at start).
                generateSequence { server.takeRequest(5, SECONDS)?.body?.readUtf8() }
                    .first { it.contains("\"type\":\"${type.name}\"") && it.contains("\"pla\":\"$pla\"") }
            }
        }
    }

    @Test
    fun slotWhoseItemsAllFailRetriesAfter0_0_10And60SecondsThenAnswersNull() {
        // Three items a round, five rounds. The download slot loads nothing at all while cloaked,
        // so every failing load counted below is the server-list slot's.
        MobileAds.failNextLoads = 15
        AppPrefs.INSTANCE.isCloak = true
        val answers = mutableMapOf<AdType, AllSaverAdResultBean?>()
        for (type in listOf(AdType.ISB, AdType.IDL)) AllSaverLoad.loadAd(type) { answers[type] = it }
        idle()
        // 15 − 6 = 9 loads gone at once: the first round and its two retries at 0 s.
        assertEquals(6, MobileAds.failNextLoads)
        // 9 999 ms is one short of the 10 s wait, so no fourth round yet.
        idle(9_999)
        assertEquals(6, MobileAds.failNextLoads)
        idle(1)
        assertEquals(3, MobileAds.failNextLoads)
        // The fifth round is due 60 s after the fourth; one millisecond short, nobody has been
        // answered yet.
        idle(59_999)
        assertTrue(answers.isEmpty())
        // The fifth failed round answers null to both callers at once, IDL included, although IDL
        // loaded nothing.
        idle(1)
        assertEquals(mapOf(AdType.ISB to null, AdType.IDL to null), answers)
        assertEquals(0, MobileAds.failNextLoads)
        assertTrue(AdCache.cachedAds.isEmpty())
        // The slot is free again and its next load fills.
        AllSaverLoad.loadAd(AdType.ISB) { answers[AdType.ISB] = it }
        idle()
        // A slot that gave up is not stuck: the next load fills from its highest item again.
        assertEquals("ISB-3", answers[AdType.ISB]!!.data.pla)
    }

    @Test
    fun getAdAnswersACachedAdAtOnceAndALoadingSlotWhenItsAdArrives() {
        val ad = cached(AdType.NDL)
        var got: AllSaverAdResultBean? = null
        // A cached ad is handed over before getAd returns, with no idle needed.
        AllSaverLoad.getAd(AdType.NDL) { got = it }
        assertSame(ad, got)

        AdCache.cachedAds.clear()
        got = null
        // Starts the slot loading, so the getAd below finds it busy and must wait rather than
        // answer at once.
        AllSaverLoad.load(AdType.NDL)
        AllSaverLoad.getAd(AdType.NDL) { got = it }
        assertNull(got)
        until("the ad of the loading slot") { got != null }
        // No second load was started: the one ad that arrived is handed over.
        assertSame(AdCache.cachedAds.single(), got)

        // A loading slot whose load ends without an ad answers null.
        MobileAds.failNextLoads = 15
        // 15 failures cover all five rounds of three items.
        AllSaverLoad.load(AdType.ISB)
        var answered = false
        AllSaverLoad.getAd(AdType.ISB) { got = it; answered = true }
        // 70 s covers the retry waits of 0 + 0 + 10 + 60 s.
        idle(70_000)
        until("the answer of the failed load") { answered }
        assertNull(got)
    }

    @Test
    fun itemsOfAnotherSourceOrAnUnknownFormatAreSkipped() {
        val (low, mid, high) = AdFixture.config.xxx_isb
        // Only the lowest item keeps a known format and this source, so "ISB-1" must answer.
        AdCache.config = AdFixture.config.copy(xxx_isb = listOf(low, mid.copy(typ = "x"), high.copy(sou = "other")))
        var got: AllSaverAdResultBean? = null
        AllSaverLoad.loadAd(AdType.ISB) { got = it }
        idle()
        assertEquals("ISB-1", got?.data?.pla)
    }

    @Test
    fun waitAdWaitsItsMinimumGivesUpAtItsMaximumAndHandsBackOnlyItsType() {
        val ad = cached(AdType.ICON)
        var got: AllSaverAdResultBean? = ad
        var done = false
        var start = System.currentTimeMillis()
        // The 800 ms minimum holds even though the ad is already cached.
        AllSaverLoad.waitAd(AdType.ICON, 800, 5_000) { got = it; done = true }
        until("the cached ad") { done }
        assertSame(ad, got)
        assertTrue(System.currentTimeMillis() - start >= 800)

        // The server-list slot fails and retries on the main clock; the cached ICON ad is not
        // handed back in its place.
        MobileAds.failNextLoads = 15
        done = false
        start = System.currentTimeMillis()
        // Every ISB load fails, so only the 500 ms maximum ends the wait, with null.
        AllSaverLoad.waitAd(AdType.ISB, 0, 500) { got = it; done = true }
        until("the time-out") { done }
        assertNull(got)
        assertTrue(System.currentTimeMillis() - start >= 500)
        // The ICON ad is still cached: waiting for ISB did not consume it.
        assertSame(ad, AdCache.getCachedAd(AdType.ICON))
    }

    @Test
    fun adsOlderThanAnHourAreDroppedAndTheirSlotRefilledButTheOpenSlot() {
        val recent = cached(AdType.NH)
        val old = cached(AdType.NRE)
        val open = cached(AdType.O)
        // 3 590 000 ms is just under an hour and is kept; 3 601 000 ms is just over and is
        // dropped.
        recent.time -= 3_590_000
        old.time -= 3_601_000
        open.time -= 3_601_000
        // After this one lookup only the recent ad is left, so the expired O ad has gone as well.
        assertNull(AdCache.getCachedAd(AdType.NRE))
        assertEquals(listOf(recent), AdCache.cachedAds)
        // The dropped NRE ad's slot starts loading again, but the O slot does not.
        assertTrue(AllSaverLoad.loadingStates[AdType.NRE.index].loading)
        assertFalse(AllSaverLoad.loadingStates[AdType.O.index].loading)
        idle()
        assertNotNull(AdCache.getCachedAd(AdType.NRE))
        assertNotSame(old, AdCache.getCachedAd(AdType.NRE))
        // Even after idle the O slot holds nothing, since it was never reloaded.
        assertNull(AdCache.getCachedAd(AdType.O))
        assertSame(recent, AdCache.getCachedAd(AdType.NH))
    }
}
