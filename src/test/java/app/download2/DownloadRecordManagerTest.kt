package app.download2

import android.os.Looper
import android.view.View
import app.download.AppPrefs
import com.download.allvideo.melteria.App
import com.download.allvideo.melteria.R
import com.download.allvideo.melteria.download.DownloadResultBean
import com.download.allvideo.melteria.download.DownloadResultItemBean
import com.download.allvideo.melteria.helper.LoginType
import com.download.allvideo.melteria.models.download.DownloadActivity
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** History entries whose files were deleted outside the app go when the finished list resumes. */
@RunWith(RobolectricTestRunner::class)
class DownloadRecordManagerTest {
    @After fun tearDown() = DownloadKit.reset()

    private fun item(file: File) = DownloadResultItemBean(file.name, file.path)

    @Test
    fun lostFilesArePrunedOnResume() {
        // All three files exist at first; kept and lost share group p, and alone is group q's only
        // item.
        val (kept, lost, alone) = listOf("k.jpg", "l.jpg", "a.mp4").map { File(App.app.filesDir, it).apply { writeText("x") } }
        DownloadRecordManager.downloadResults += DownloadResultBean("p", LoginType.INSTAGRAM, mutableListOf(item(kept), item(lost)))
        DownloadRecordManager.downloadResults += DownloadResultBean("q", LoginType.FACEBOOK, mutableListOf(item(alone)))
        val controller = Robolectric.buildActivity(DownloadActivity::class.java).setup()
        val activity = controller.get()
        activity.findViewById<View>(R.id.other_video)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // All three rows are listed before any file is deleted.
        assertEquals(3, activity.downloadQueue.downloadedItems.size)

        lost.delete()
        alone.delete()
        // Resuming prunes: q loses its only item and goes, p keeps only kept, and the saved copy
        // drops lost too.
        controller.pause().resume()
        assertEquals(listOf("p"), DownloadRecordManager.downloadResults.map { it.tag })
        assertEquals(listOf(kept.path), activity.downloadQueue.downloadedItems.map { it.url })
        assertFalse(AppPrefs.INSTANCE.resultData.contains(lost.path))
        controller.pause().stop().destroy()
    }
}
