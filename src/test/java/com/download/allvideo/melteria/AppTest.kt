package com.download.allvideo.melteria

import app.download.AppPrefs
import app.download.ServerRegistry
import app.download2.DownloadRecordManager
import app.download2.DownloadRepository
import com.arialyy.aria.core.Aria
import com.download.allvideo.melteria.bean.DownloadBean
import com.download.allvideo.melteria.download.DownloadResultBean
import com.download.allvideo.melteria.download.DownloadResultItemBean
import com.download.allvideo.melteria.helper.LoginType
import com.download.allvideo.melteria.models.home.HomeActivity
import com.download.allvideo.melteria.models.splash.SplashesActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList

/** Back from the background; preferences, daily counters, saved lists and resumed tasks at start. */
class AppTest : StartedAppBase() {

    /**
     * The repository and record lists are static and outlive each test; clearing them keeps
     * restored lists out of the next test.
     */
    @After
    fun clearLists() {
        DownloadRepository.downloadList.clear()
        DownloadRecordManager.downloadResults.clear()
    }

    @Test
    fun backAfterThreeSecondsShowsSplashAgain() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        home.pause().stop()
        // Stopping the last activity starts the background job; coming back before it finishes
        // cancels it and starts no splash.
        val timer = app.backgroundJob!!
        home.restart().resume() // back within 3 s
        assertTrue(timer.isCancelled)
        assertNull(shadowOf(home.get()).nextStartedActivity)

        // A new remote-config value lets the test check that a return after 3 s fetches config
        // again, not only that the splash opens.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("all_faster" to """{"all_faster":["France-Paris"]}"""))
        home.pause().stop()
        idle(3000) // 3 s in the background, on the main thread
        home.restart().resume()
        idle()
        assertEquals(SplashesActivity::class.java.name, shadowOf(home.get()).nextStartedActivity.component!!.className)
        assertEquals(listOf("France-Paris"), ServerRegistry.fallbackServers.map { it.name }) // config fetched again
        home.pause().stop()
        // Cancelled so the job from this last stop does not run into the next test.
        app.backgroundJob!!.cancel()
    }

    @Test
    fun prefsListsAndUnfinishedTasksOutliveTheApp() {
        // two downloads cut off before they finished; their server is not up yet
        val port = MockWebServer().run { start(); port.also { shutdown() } }
        fun task(name: String) = Aria.download(app).load("http://127.0.0.1:$port/$name").ignoreCheckPermissions()
            .setFilePath(File(app.filesDir, name).path).create()
            .also { Aria.download(app).load(it).ignoreCheckPermissions().stop() }
        val running = DownloadBean(id = "a", taskId = task("a.mp4"), localUrl = File(app.filesDir, "a.mp4").path)
        val paused = DownloadBean(id = "b", taskId = task("b.mp4"), isStop = true)
        val kept = File(app.filesDir, "kept.jpg").apply { writeText("jpg") }
        val history = listOf(DownloadResultBean("p", LoginType.INSTAGRAM, mutableListOf(DownloadResultItemBean("kept.jpg", kept.path))))
        AppPrefs.INSTANCE.downloadData = Gson().toJson(listOf(running, paused))
        AppPrefs.INSTANCE.resultData = Gson().toJson(history)
        AppPrefs.INSTANCE.selectConnect = 2
        AppPrefs.INSTANCE.adShow = 5 // same date: kept

        val asked = CopyOnWriteArrayList<String>()
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("video").also { asked += request.path!! }
        }
        // Bound to the port the tasks point at, so a resumed task reaches it.
        server.start(InetAddress.getByName("127.0.0.1"), port)
        try {
            newApp()
            assertEquals(listOf(running, paused), DownloadRepository.downloadList)
            assertEquals(history, DownloadRecordManager.downloadResults)
            assertEquals(2, AppPrefs.INSTANCE.selectConnect)
            assertEquals(5, AppPrefs.INSTANCE.adShow)
            waitFor { File(app.filesDir, "a.mp4").exists() }
            // Only the running bean's task is resumed; the one with isStop set stays paused and is
            // never requested.
            assertEquals(listOf("/a.mp4"), asked)
            assertFalse(File(app.filesDir, "b.mp4").exists())
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun dailyCountersResetOnANewDate() {
        // The date the app stored when it started; the new start must write it back in place of
        // the old date.
        val today = AppPrefs.INSTANCE.time
        AppPrefs.INSTANCE.time = "2000-01-01"
        AppPrefs.INSTANCE.adShow = 5
        AppPrefs.INSTANCE.adClick = 2
        newApp()
        assertEquals(today, AppPrefs.INSTANCE.time)
        assertEquals(0, AppPrefs.INSTANCE.adShow)
        assertEquals(0, AppPrefs.INSTANCE.adClick)
    }
}
