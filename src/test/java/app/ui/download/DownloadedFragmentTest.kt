package app.ui.download

import android.media.MediaMetadataRetriever
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.download2.DownloadRecordManager
import com.download.allvideo.melteria.R
import com.download.allvideo.melteria.download.DownloadResultBean
import com.download.allvideo.melteria.download.DownloadResultItemBean
import com.download.allvideo.melteria.download.DownloadWrap
import com.download.allvideo.melteria.helper.DownloadStatus
import com.download.allvideo.melteria.helper.LoginType
import com.download.allvideo.melteria.models.PreviewActivity
import com.download.allvideo.melteria.models.download.DownloadActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File
import java.time.Duration

/** The Downloaded tab lists the finished files, deletes them and opens the preview. */
@RunWith(RobolectricTestRunner::class)
class DownloadedFragmentTest {
    @After
    fun tearDown() = DownloadRecordManager.downloadResults.clear()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Test
    fun listsNewestFirstDeletesAndOpensThePreview() {
        // Files go under the external cache's INSTAGRAM folder.
        val dir = File(RuntimeEnvironment.getApplication().externalCacheDir, "INSTAGRAM").apply { mkdirs() }
        // Each file holds its own name, so it exists; the size text is stored and shown as it is.
        fun item(name: String) = DownloadResultItemBean(name, File(dir, name).apply { writeText(name) }.path, "1.0 kb")
        val (a, b, c) = listOf(item("a.jpg"), item("b.mp4"), item("c.jpg"))
        // 3,723,000 ms is 1 h 2 min 3 s, shown below as "01:02:03".
        ShadowMediaMetadataRetriever.addMetadata(b.url, MediaMetadataRetriever.METADATA_KEY_DURATION, "3723000")
        DownloadRecordManager.downloadResults += listOf(
            DownloadResultBean("p1", LoginType.INSTAGRAM, mutableListOf(a, b)),
            DownloadResultBean("p2", LoginType.INSTAGRAM, mutableListOf(c)))

        val controller = Robolectric.buildActivity(DownloadActivity::class.java).setup()
        val activity = controller.get()
        // The other_video button switches to the finished list.
        activity.findViewById<View>(R.id.other_video)!!.performClick()
        idle()
        val list = activity.downloadQueue.getBinding().list
        fun row(i: Int) = list.getChildAt(i)!!
        fun text(i: Int, id: Int) = row(i).findViewById<TextView>(id)!!
        // Newest first: group p2, added last, comes first, and within p1 b comes before a.
        assertEquals(listOf("c.jpg", "b.mp4", "a.jpg"), (0 until list.childCount).map { text(it, R.id.tv_name).text.toString() })
        assertEquals("1.0 kb", text(0, R.id.tv_size).text.toString())
        // The video shows its duration, the photo its mark.
        assertEquals(View.VISIBLE, text(1, R.id.tv_duration).visibility)
        assertEquals("01:02:03", text(1, R.id.tv_duration).text.toString())
        assertEquals(View.GONE, row(1).findViewById<View>(R.id.iv_type)!!.visibility)
        assertEquals(View.GONE, text(0, R.id.tv_duration).visibility)
        assertEquals(View.VISIBLE, row(0).findViewById<View>(R.id.iv_type)!!.visibility)

        row(0).performClick()
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(PreviewActivity::class.java.name, preview.component!!.className)
        // The preview gets the clicked item under "data".
        assertEquals(c, preview.getSerializableExtra("data"))

        // Deleting removes the file and its record.
        row(1).findViewById<View>(R.id.iv_delete)!!.performClick()
        idle()
        assertFalse(File(b.url).exists())
        // Groups stay when an item goes; only their lists shrink.
        assertEquals(listOf(listOf(a), listOf(c)), DownloadRecordManager.downloadResults.map { it.list })
        assertEquals(listOf("c.jpg", "a.jpg"), (0 until list.childCount).map { text(it, R.id.tv_name).text.toString() })
        assertEquals(View.GONE, activity.downloadQueue.getBinding().emptyGroup.visibility)
        // The first row is deleted twice: c, then a.
        repeat(2) { row(0).findViewById<View>(R.id.iv_delete)!!.performClick(); idle() }
        // The groups remain, each with an empty list.
        assertTrue(DownloadRecordManager.downloadResults.all { it.list.isEmpty() })
        assertEquals(View.VISIBLE, activity.downloadQueue.getBinding().emptyGroup.visibility)

        // A download that finishes while the tab is shown appears at once; a record whose file is gone does not.
        val gone = DownloadResultItemBean("e.jpg", File(dir, "e.jpg").path, "1.0 kb")
        DownloadRecordManager.downloadResults += DownloadResultBean("p3", LoginType.INSTAGRAM, mutableListOf(item("d.jpg"), gone))
        // A COMPLETED event makes the shown list reload from downloadResults.
        EventBus.getDefault().post(DownloadWrap(LoginType.INSTAGRAM, DownloadStatus.COMPLETED))
        idle()
        assertEquals(listOf("d.jpg"), (0 until list.childCount).map { text(it, R.id.tv_name).text.toString() })
        assertEquals(View.GONE, activity.downloadQueue.getBinding().emptyGroup.visibility)
        // Its row is deleted from its own record.
        row(0).findViewById<View>(R.id.iv_delete)!!.performClick()
        idle()
        // Deleting d removes it from p3 only; gone was never listed, so it stays recorded.
        assertEquals(listOf(gone), DownloadRecordManager.downloadResults.single { it.tag == "p3" }.list)
        controller.destroy()
    }
}
