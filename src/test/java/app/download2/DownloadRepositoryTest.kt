package app.download2

import android.content.Context
import android.content.ContextWrapper
import app.download.AppPrefs
import com.arialyy.aria.core.Aria
import com.download.allvideo.melteria.App
import com.download.allvideo.melteria.bean.DownloadBean
import com.download.allvideo.melteria.download.DownloadWrap
import com.download.allvideo.melteria.helper.DownloadStatus
import com.download.allvideo.melteria.helper.LoginType
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** The downloader behind DownloadRepository (Aria stand-in + App$$DownloadListenerProxy). */
@RunWith(RobolectricTestRunner::class)
class DownloadRepositoryTest {
    /**
     * Each test gets its own Site and server port; tearDown shuts the server down.
     */
    private val site = Site()
    private val events = ArrayList<DownloadWrap>()
    private val statuses = ArrayList<DownloadStatus>()

    /**
     * Registering lets on() collect every DownloadWrap the downloader posts.
     */
    @Before fun setUp() = EventBus.getDefault().register(this)

    @After fun tearDown() {
        EventBus.getDefault().unregister(this)
        site.server.shutdown()
        DownloadKit.reset()
    }

    @Subscribe fun on(wrap: DownloadWrap) { events += wrap }

    private fun bean(id: String, path: String, parent: String = "post") =
        DownloadBean(id = id, parentId = parent, url = site.url(path))

    private fun queue(vararg beans: DownloadBean): Int {
        // Stays -1 if the callback never runs, which the count assertion would catch.
        var count = -1
        DownloadRepository.INSTANCE.downloadFiles(LoginType.FACEBOOK, beans.toList()) { count = it }
        return count
    }

    private fun inList(id: String) = DownloadRepository.downloadList.firstOrNull { it.id == id }
    private fun aria(bean: DownloadBean) = Aria.download(App.app).load(bean.taskId).ignoreCheckPermissions()

    @Test
    fun completeFailAndFilesThatExist() {
        val a = bean("a", "/v.mp4")
        val b = bean("b", "/v.mp4")
        // All three are queued, including the one whose path answers 404.
        assertEquals(3, queue(a, b, bean("c", "/gone.mp4")))
        // Finished tasks leave downloadList; the failed one stays, flagged isError.
        DownloadKit.until { inList("a") == null && inList("b") == null && inList("c")?.isError == true }

        // both files complete, joined to the history group of their parent id, which is saved
        assertArrayEquals(site.body, File(a.localUrl).readBytes())
        assertFalse(File(a.localUrl + ".part").exists())
        // named by id and the URL's extension (the host's dots are not part of it), in the page-type folder
        assertEquals(File(DownloadRepository.cacheDir, "FACEBOOK/a.mp4"), File(a.localUrl))
        val group = DownloadRecordManager.downloadResults.single()
        assertEquals("post", group.tag)
        assertEquals(setOf(a.localUrl, b.localUrl), group.list.map { it.url }.toSet()) // both run at once: either may end first
        assertTrue(AppPrefs.INSTANCE.resultData.contains(b.localUrl))
        assertEquals("post", events.first { it.status == DownloadStatus.COMPLETED }.hashMap["parentId"])
        // the HTTP error: flagged, saved, reported
        assertTrue(AppPrefs.INSTANCE.downloadData.contains("\"isError\":true"))
        assertEquals("HTTP 404 Client Error", events.single { it.status == DownloadStatus.ERROR }.errorMsg)

        // existing files are not queued again: FILEEXISTENCE, for images at once and after the quality popup
        val again = listOf(bean("a", "/v.mp4"), bean("b", "/v.mp4"))
        DownloadRepository.INSTANCE.startDownload(null, LoginType.FACEBOOK, again) { statuses += it; Unit }
        DownloadSelectCallback(again, LoginType.FACEBOOK) { statuses += it; Unit }.invoke(0)
        assertEquals(listOf(DownloadStatus.FILEEXISTENCE, DownloadStatus.FILEEXISTENCE), statuses)
    }

    @Test
    fun stopResumeRestartAndRemove() {
        site.slow = true
        val a = bean("a", "/v.mp4")
        queue(a)
        val part = File(a.localUrl + ".part")
        // Past 20,000 bytes the throttled body is still far from its 300,000 bytes, so the stop
        // lands mid-file.
        DownloadKit.until { part.length() > 20_000 }
        aria(a).stop()
        // Two readings 300 ms apart that match show the stopped task writes nothing more.
        Thread.sleep(300)
        val kept = part.length()
        Thread.sleep(300)
        assertEquals(kept, part.length())

        aria(a).resume()
        DownloadKit.until { inList("a") == null }
        assertArrayEquals(site.body, File(a.localUrl).readBytes())
        // Requests come out in arrival order: a's first run, then its resume.
        val ranges = (0 until site.server.requestCount).map { site.server.takeRequest().getHeader("Range") }
        assertNull(ranges[0])
        // The resume asks for an offset no earlier than the bytes already on disk.
        assertTrue(ranges[1]!!.startsWith("bytes=") && ranges[1]!!.removePrefix("bytes=").trimEnd('-').toLong() >= kept)
        assertTrue(events.any { it.status == DownloadStatus.PROGRESS && it.tag == "a" })

        // reStart: from 0 again; removeRecord: the partial file goes and the task stays gone
        val b = bean("b", "/v.mp4")
        queue(b)
        DownloadKit.until { File(b.localUrl + ".part").length() > 20_000 }
        aria(b).reStart()
        DownloadKit.until { inList("b") == null }
        assertArrayEquals(site.body, File(b.localUrl).readBytes())
        // b's first run and its restart both ask from byte 0.
        assertNull(site.server.takeRequest().getHeader("Range"))
        assertNull(site.server.takeRequest().getHeader("Range"))

        val c = bean("c", "/v.mp4")
        queue(c)
        DownloadKit.until { File(c.localUrl + ".part").length() > 0 }
        aria(c).removeRecord()
        aria(c).resume()
        Thread.sleep(500)
        // Runs the main looper once, so work posted by the resume is handled before the checks.
        DownloadKit.until { true }
        assertFalse(File(c.localUrl + ".part").exists())
        assertFalse(File(c.localUrl).exists())
        // Five requests: two for a, two for b, one for c; the resume after removeRecord fetches
        // nothing.
        assertEquals(5, site.server.requestCount)
    }

    /** A new process: the next App reads the saved list, resumes its task by id and prunes lost history. */
    @Test
    fun newAppResumesAndPrunes() {
        site.slow = true
        val a = bean("a", "/v.mp4")
        queue(a)
        val part = File(a.localUrl + ".part")
        DownloadKit.until { part.length() > 20_000 }
        aria(a).stop() // the old process ends
        val lost = File(part.parentFile, "lost.jpg").apply { writeText("x") }
        val kept = File(part.parentFile, "kept.jpg").apply { writeText("x") }
        // The lost entry carries taskId 9 and its file is deleted below; the kept entry has no
        // taskId.
        AppPrefs.INSTANCE.setResultData(
            """[{"tag":"old","type":"INSTAGRAM","list":[{"name":"l","url":"$lost","taskId":9},{"name":"k","url":"$kept"}]}]""")
        lost.delete()
        // With the in-memory lists empty, the new App can only learn of them from what was saved.
        DownloadRepository.downloadList.clear()
        DownloadRecordManager.downloadResults.clear()

        val old = App.app
        val next = App()
        // getApplicationContext returns the new App, so code going through the application context
        // reaches it.
        val base = object : ContextWrapper(old.baseContext) { override fun getApplicationContext(): Context = next }
        // attachBaseContext is protected, so it is called by reflection before onCreate, in the
        // framework's order.
        ReflectionHelpers.callInstanceMethod<Any>(next, "attachBaseContext", ClassParameter.from(Context::class.java, base))
        next.onCreate()

        assertEquals(listOf(kept.path), DownloadRecordManager.downloadResults.single().list.map { it.url })
        assertEquals(a.taskId, DownloadRepository.downloadList.single().taskId)
        DownloadKit.until { DownloadRepository.downloadList.isEmpty() }
        assertArrayEquals(site.body, File(a.localUrl).readBytes())
        // a's completion appends its "post" group after the restored "old" one.
        assertEquals("post", DownloadRecordManager.downloadResults.last().tag)
    }
}
