package app.ui.download

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.download.AppPrefs
import app.download2.DownloadRecordManager
import app.download2.DownloadRepository
import com.download.allvideo.melteria.R
import com.download.allvideo.melteria.bean.DownloadBean
import com.download.allvideo.melteria.helper.LoginType
import com.download.allvideo.melteria.models.download.DownloadActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/** The Downloading tab over real downloads (the Aria stand-in) from a local server. */
@RunWith(RobolectricTestRunner::class)
class DownloadingFragmentTest {
    /**
     * Counts requests per path; server threads write it, so the map is concurrent.
     */
    private val hits = ConcurrentHashMap<String, Int>()
    private val thumbs = ConcurrentHashMap.newKeySet<String>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The rows' thumbnails (Glide) are fetched too; the downloads come with OkHttp.
                if (request.getHeader("User-Agent")?.startsWith("okhttp") != true) {
                    thumbs += request.path!!
                    return MockResponse().setResponseCode(404)
                }
                // merge returns the new count, 1 on a path's first request.
                val n = hits.merge(request.path!!, 1, Int::plus)!!
                // At 1 KB per 1.5 s the 1 MB first reply needs 1024 chunks, about 26 minutes; any
                // later request for a path gets "done" at once.
                return when {
                    n > 1 -> MockResponse().setBody("done")
                    // bad.jpg fails only on its first request, so a retry succeeds.
                    request.path == "/bad.jpg" -> MockResponse().setResponseCode(500)
                    // A first run sends 1 KB every 1.5 s: still running when the test acts on it.
                    else -> MockResponse().setBody(Buffer().write(ByteArray(1024 * 1024)))
                        .throttleBody(1024, 1500, TimeUnit.MILLISECONDS)
                }
            }
        }
    }

    @After
    fun tearDown() {
        server.shutdown()
        DownloadRepository.downloadList.clear()
        DownloadRecordManager.downloadResults.clear()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    private fun until(done: () -> Boolean) {
        // Up to 200 tries, each sleeping 50 ms and running the looper 200 ms, before the test
        // fails.
        repeat(200) { if (done()) return; Thread.sleep(50); idle() }
        fail("timed out")
    }

    /**
     * Capabilities with no transport type read as offline.
     */
    private fun online(on: Boolean) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        if (on) shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    @Test
    fun rowsFollowProgressPauseResumeRetryAndDelete() {
        val names = listOf("slow", "bad", "gone")
        DownloadRepository.INSTANCE.downloadFiles(LoginType.INSTAGRAM,
            names.map { DownloadBean(id = it, url = server.url("/$it.jpg").toString()) }, { kotlin.Unit })
        // The beans as the repository holds them; the progress checks read their fields.
        val bean = names.associateWith { id -> DownloadRepository.downloadList.single { it.id == id } }
        val controller = Robolectric.buildActivity(DownloadActivity::class.java).setup()
        val list = controller.get().fileList.getBinding().list
        fun row(id: String): View? = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tv_title)!!.text == id }
        fun text(id: String, view: Int) = row(id)!!.findViewById<TextView>(view)!!.text.toString()
        fun icon(id: String) = shadowOf(row(id)!!.findViewById<ImageView>(R.id.iv_status)!!.drawable).createdFromResId
        fun click(id: String, view: Int) = row(id)!!.findViewById<View>(view)!!.performClick()
        idle()
        assertEquals(3, list.childCount)
        assertEquals(View.GONE, controller.get().fileList.getBinding().emptyGroup.visibility)

        // The failed download shows its error and the retry icon.
        until { text("bad", R.id.tv_speed) == "error" }
        assertEquals(R.mipmap.download_again, icon("bad"))
        // The running one shows its progress once the downloader reports it.
        until { text("slow", R.id.tv_size) != "waiting" }
        assertEquals(R.mipmap.download_start, icon("slow"))
        // All three rows have asked for their thumbnail before the row checks.
        until { thumbs.size == 3 }
        val slow = bean.getValue("slow")
        // The total comes from the 1 MB body.
        assertTrue(text("slow", R.id.tv_size).endsWith("/1.0 MB"))
        assertTrue(text("slow", R.id.tv_speed).endsWith(" /s"))
        // The bar shows the percent done: progress * 100 / total.
        assertEquals((slow.progress * 100 / slow.total).toInt(), row("slow")!!.findViewById<ProgressBar>(R.id.progress_bar)!!.progress)

        // Pause, then resume: the download is fetched again and completes; its row goes.
        click("slow", R.id.iv_status)
        idle()
        assertTrue(slow.isStop)
        assertEquals(R.mipmap.download_download_icon, icon("slow"))
        assertEquals("0 kb/s", text("slow", R.id.tv_speed))
        assertTrue(AppPrefs.INSTANCE.downloadData.contains("\"isStop\":true"))
        click("slow", R.id.iv_status)
        until { row("slow") == null }
        assertFalse(slow.isStop)
        // Resuming sends a second request, which gets the short reply.
        assertEquals(2, hits["/slow.jpg"])
        // The file holds that second reply.
        assertEquals("done", File(slow.localUrl).readText())

        // Retry only when online.
        online(false)
        click("bad", R.id.iv_status)
        assertEquals("No Network", ShadowToast.getTextOfLatestToast())
        // The offline retry made no request.
        assertEquals(1, hits["/bad.jpg"])
        online(true)
        click("bad", R.id.iv_status)
        until { row("bad") == null }
        assertEquals(2, hits["/bad.jpg"])
        // Records are added in the order the downloads finish.
        assertEquals(listOf("slow.jpg", "bad.jpg"), DownloadRecordManager.downloadResults.flatMap { it.list }.map { it.name })

        // Deleting the last row drops the task and its record, and the list says it is empty.
        click("gone", R.id.iv_delete)
        idle()
        assertEquals(0, list.childCount)
        assertTrue(DownloadRepository.downloadList.isEmpty())
        // The saved task list is an empty JSON array.
        assertEquals("[]", AppPrefs.INSTANCE.downloadData)
        // Deleting also removes the partial file.
        assertFalse(File(bean.getValue("gone").localUrl + ".part").exists())
        assertEquals(View.VISIBLE, controller.get().fileList.getBinding().emptyGroup.visibility)
        controller.destroy()
    }
}
