package app.download2

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import app.download.AppPrefs
import app.download.LoginManager
import com.download.allvideo.melteria.bean.AllSaverAdItemBean
import com.download.allvideo.melteria.helper.AdType
import java.io.File
import java.net.InetAddress
import java.time.Duration
import java.util.concurrent.TimeUnit
import melteria.ad.AdCache
import melteria.ad.AllSaverLoad
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** Shared by the download tests: a local site on 127.0.0.1, the main looper, popups, static state. */
class Site : Dispatcher() {
    /**
     * Byte i holds i * 7 cut to a byte (byte 37 is 259, stored as 3), so bytes written at the
     * wrong offset make the file differ from [body].
     */
    val body = ByteArray(300_000) { (it * 7).toByte() }
    val replies = HashMap<String, MockResponse>()
    @Volatile var slow = false
    /**
     * Port 0 lets the system pick a free port; url() reads it back from the server.
     */
    val server = MockWebServer().also { it.dispatcher = this; it.start(InetAddress.getByName("127.0.0.1"), 0) }

    fun url(path: String) = "http://127.0.0.1:${server.port}$path"

    /** Fixed replies by path; any other path serves [body] (with Range), paths with "gone" answer 404. */
    override fun dispatch(request: RecordedRequest): MockResponse {
        replies[request.path]?.let { return it }
        if (request.path!!.contains("gone")) return MockResponse().setResponseCode(404)
        // Only the open-ended form is read: "bytes=1000-" gives from = 1000. With no header the
        // whole body is served with status 200.
        val from = request.getHeader("Range")?.substringAfter("=")?.trimEnd('-')?.toInt() ?: 0
        val reply = MockResponse().setBody(Buffer().write(body, from, body.size - from))
        if (from > 0) reply.setResponseCode(206).setHeader("Content-Range", "bytes $from-${body.size - 1}/${body.size}")
        // 8192 bytes every 50 ms: the 300,000-byte body takes 37 chunks, about 1.85 s, so a test
        // can stop a download partway through.
        return if (slow) reply.throttleBody(8192, 50, TimeUnit.MILLISECONDS) else reply
    }
}

object DownloadKit {
    /**
     * Read once, when the object is first used; reset() puts it back so the ad-unit change in
     * interstitialFills does not carry into the next test.
     */
    private val savedConfig = AdCache.config

    /** Runs the main looper (its clock in step with the wall clock) until [cond] holds. */
    fun until(seconds: Int = 20, cond: () -> Boolean) {
        val end = System.nanoTime() + seconds * 1_000_000_000L
        while (!cond()) {
            check(System.nanoTime() < end) { "timed out" }
            // idleFor moves the looper's clock on by 20 ms while the sleep lets 20 real ms pass,
            // keeping the two clocks together.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** Lets the main looper's clock run on by [ms] (coroutine delays on the main thread). */
    fun idle(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The shown view with [id] in the newest popup window (BasePopup) holding one. */
    fun inPopup(id: Int): View? = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
        .filter { it.javaClass.name.startsWith("razerdp") }.reversed().firstNotNullOfOrNull { find(it, id) }

    /**
     * Views that are not shown are skipped, so a dismissed popup that still holds the id does not
     * match.
     */
    private fun find(view: View, id: Int): View? = if (view.id == id && view.isShown) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), id) } }

    /** The download interstitial (IDL) fills: the app is not cloaked and the slot has an ad unit. */
    fun interstitialFills() {
        AppPrefs.INSTANCE.setCloak(false)
        AdCache.config = savedConfig.copy(xxx_idl = listOf(AllSaverAdItemBean("admob", "idl", "i", 1)))
        // The IDL slot is reset to the same state reset() leaves, so this load starts fresh.
        AllSaverLoad.loadingStates[AdType.IDL.index].apply { loading = false; retry = 0 }
        AllSaverLoad.getAd(AdType.IDL) {}
        until { AdCache.getCachedAd(AdType.IDL) != null }
    }

    fun reset() {
        AdCache.config = savedConfig
        AdCache.cachedAds.clear()
        AllSaverLoad.loadingStates.forEach { it.loading = false; it.retry = 0 }
        DownloadRepository.downloadList.clear()
        DownloadRecordManager.downloadResults.clear()
        LoginManager.callback = null
        // Files are named by media id: the next test's downloads must not find this one's.
        File(DownloadRepository.cacheDir).deleteRecursively()
    }
}
