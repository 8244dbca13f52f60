package app.anr

import android.app.ActivityManager
import android.app.ActivityManager.ProcessErrorStateInfo
import android.app.Application
import android.os.Process
import app.crash.FacebookTestSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequestAsyncTask
import com.facebook.GraphResponse
import com.facebook.bolts.Task
import com.facebook.internal.instrument.InstrumentUtility
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowActivityManager
import java.io.File
import kotlin.concurrent.thread

/** ANR reports: the check records this app's hangs inside the SDK, the upload sends the newest. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [AnrTest.ErrorStates::class, AnrTest.SentRequests::class])
class AnrTest {
    /** The processes the system reports in an error state. */
    @Implements(ActivityManager::class)
    class ErrorStates : ShadowActivityManager() {
        @Implementation
        protected fun getProcessesInErrorState(): List<ProcessErrorStateInfo> = errors

        companion object {
            /**
             * Shared between the shadow and the test; each test sets it before the check.
             */
            var errors = listOf<ProcessErrorStateInfo>()
        }
    }

    /** Graph requests are kept here instead of going to the network. */
    @Implements(GraphRequest::class)
    class SentRequests {
        @RealObject
        lateinit var request: GraphRequest

        @Implementation
        fun executeAsync(): GraphRequestAsyncTask? = null.also { sent += request }

        companion object {
            val sent = mutableListOf<GraphRequest>()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var dir: File

    @Before
    fun start() {
        FacebookTestSdk.start(app)
        dir = InstrumentUtility.getInstrumentReportDir()!!
        // Clears requests recorded by earlier tests.
        SentRequests.sent.clear()
    }

    /**
     * Sorted, so the order does not depend on the file system.
     */
    private fun anrFiles() = dir.list()!!.filter { it.startsWith("anr_log_") }.sorted()

    private fun error(uid: Int, condition: Int, msg: String) = ProcessErrorStateInfo().also {
        it.uid = uid
        it.condition = condition
        it.shortMsg = msg
    }

    @Test
    fun recordsOneReportPerHangOfThisAppInsideTheSdk() {
        val uid = Process.myUid()
        // Only the third entry is this app's hang: the first has another uid, the second is a
        // crash.
        ErrorStates.errors = listOf(
            error(uid + 1, ProcessErrorStateInfo.NOT_RESPONDING, "other app"),
            error(uid, ProcessErrorStateInfo.CRASHED, "crash"),
            error(uid, ProcessErrorStateInfo.NOT_RESPONDING, "hang"),
        )
        val am = app.getSystemService(ActivityManager::class.java)!!
        // The check runs on its own thread while the main thread waits: first in test code, then
        // twice, with the same stack, inside SDK code (a bolts task run on the main thread).
        val main = Thread.currentThread()
        val check = {
            thread {
                // Waits until main is parked in join(), so the check sees main's stack at that
                // point.
                while (main.state != Thread.State.WAITING) Thread.yield() // main is in join()
                AnrDetector.reportAnr(am)
            }.join()
        }
        check()
        // A hang whose stack is only test code is not inside the SDK, so nothing is recorded.
        assertEquals(emptyList<String>(), anrFiles())
        val reasons = mutableListOf<String>()
        repeat(2) {
            // Task.call runs the check inside the bolts task, so main's stack now holds SDK code.
            Task.call(check)
            for (name in anrFiles()) {
                reasons += JSONObject(File(dir, name).readText()).getString("reason")
                // Each report is deleted, so the second round shows only what that round adds.
                File(dir, name).delete()
            }
        }
        // One reason for two rounds: the same stack is recorded only once.
        assertEquals(listOf("hang"), reasons)
    }

    @Test
    fun uploadsTheNewestFiveValidReportsAndDeletesThemOnSuccess() {
        for (t in 1L..7L) {
            File(dir, "anr_log_$t.json").writeText(
                JSONObject().put("reason", "r$t").put("callstack", "[]").put("timestamp", t).toString()
            )
        }
        // Has no reason or timestamp, so it is neither sent nor deleted.
        File(dir, "anr_log_99.json").writeText("{}")

        AnrReportUploader.uploadReports()
        val request = SentRequests.sent.single()
        assertEquals("${FacebookTestSdk.APP_ID}/instruments", request.graphPath)
        val sent = JSONArray(request.graphObject!!.getString("anr_reports"))
        // Newest first by timestamp, and only five of the seven.
        assertEquals(listOf(7L, 6L, 5L, 4L, 3L), (0 until sent.length()).map { JSONObject(sent.getString(it)).getLong("timestamp") })

        request.callback!!.onCompleted(GraphResponse(request, null, "", JSONObject().put("success", false)))
        // A false success keeps every file: the seven valid ones and the invalid one.
        assertEquals(8, anrFiles().size)
        request.callback!!.onCompleted(GraphResponse(request, null, "", JSONObject().put("success", true)))
        assertEquals(listOf("anr_log_99.json"), anrFiles())
    }
}
