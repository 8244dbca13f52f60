package com.download.allvideo.melteria.models

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.download.AppPrefs
import app.download2.DownloadRecordManager
import cn.jzvd.Jzvd
import com.download.allvideo.melteria.R
import com.download.allvideo.melteria.download.DownloadResultBean
import com.download.allvideo.melteria.download.DownloadResultItemBean
import com.download.allvideo.melteria.helper.LoginType
import com.download.allvideo.melteria.views.JzvdPreView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The preview of a finished post or of one downloaded file. */
@RunWith(RobolectricTestRunner::class)
class PreviewActivityTest {
    @After
    fun tearDown() {
        // Jzvd keeps the current player statically; releasing stops any player the video page
        // started.
        Jzvd.releaseAllVideos()
        // The record list is static and would carry into the next test.
        DownloadRecordManager.downloadResults.clear()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /**
     * Files go under the external cache's INSTAGRAM folder, the path the share test expects the
     * FileProvider URI to end with.
     */
    private fun file(name: String) = DownloadResultItemBean(name,
        File(File(RuntimeEnvironment.getApplication().externalCacheDir, "INSTAGRAM").apply { mkdirs() }, name)
            .apply { writeText(name) }.path)

    /**
     * Half a second of looper time lets the pager lay out its first page and the indicator strip.
     */
    private fun open(intent: Intent) = Robolectric.buildActivity(PreviewActivity::class.java, intent).setup().also { idle() }

    @Test
    fun postPagesIndicatorReplayShareAndDelete() {
        val (a, b, c) = listOf(file("a.jpg"), file("b.mp4"), file("c.jpg"))
        DownloadRecordManager.downloadResults += DownloadResultBean("post1", LoginType.INSTAGRAM, mutableListOf(a, b, c))
        // The post is chosen by tag through the preferences; opening it clears the tag, so it is
        // used once.
        AppPrefs.INSTANCE.insTag = "post1"
        val controller = open(Intent(RuntimeEnvironment.getApplication(), PreviewActivity::class.java))
        val p = controller.get()
        val pager = p.findViewById<ViewPager2>(R.id.view_page)!!
        val pages = pager.getChildAt(0) as RecyclerView
        val strip = p.findViewById<RecyclerView>(R.id.rv_indicator)!!
        fun page() = pages.layoutManager!!.findViewByPosition(pager.currentItem)!!
        // The drawable each indicator mark was made from: the current page shows the strip, the
        // others a circle.
        fun marks() = (0 until strip.childCount).map { shadowOf(strip.getChildAt(it).background).createdFromResId }
        val delete = p.findViewById<View>(R.id.iv_delete)!!
        assertEquals(listOf(a, b, c), p.items)
        assertEquals("", AppPrefs.INSTANCE.insTag)
        assertEquals(View.VISIBLE, page().findViewById<View>(R.id.photo_view)!!.visibility)
        assertEquals(View.GONE, page().findViewById<View>(R.id.jz_video)!!.visibility)
        assertEquals(listOf(R.drawable.shape_strip, R.drawable.shape_circular, R.drawable.shape_circular), marks())
        // Delete is offered on photo pages; the video page hides it.
        assertEquals(View.VISIBLE, delete.visibility)

        // The video page: the strip follows, delete hides, replay starts the video again.
        pager.currentItem = 1
        idle()
        assertEquals(listOf(R.drawable.shape_circular, R.drawable.shape_strip, R.drawable.shape_circular), marks())
        assertEquals(View.GONE, delete.visibility)
        val video = page().findViewById<JzvdPreView>(R.id.jz_video)!!
        assertEquals(View.VISIBLE, video.visibility)
        assertEquals(b.url, video.jzDataSource.currentUrl)
        video.findViewById<View>(R.id.iv_again)!!.performClick()
        // Replay prepares the video again and makes this player the current one.
        assertEquals(Jzvd.STATE_PREPARING, video.state)
        assertEquals(video, Jzvd.CURRENT_JZVD)

        // Share hands the file to a chooser through the FileProvider.
        pager.currentItem = 2
        idle()
        assertEquals(View.VISIBLE, delete.visibility)
        p.findViewById<View>(R.id.iv_share)!!.performClick()
        val chooser = shadowOf(p).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("*/*", send.type)
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.download.allvideo.melteria.fileProvider", uri.authority)
        assertTrue(uri.path!!.endsWith("/INSTAGRAM/c.jpg"))
        // With the file gone, share shows a toast instead of starting a chooser.
        File(c.url).delete()
        p.findViewById<View>(R.id.iv_share)!!.performClick()
        assertEquals("Shared file does not exist", ShadowToast.getTextOfLatestToast())

        // Delete drops the current item and its record; the strip shrinks.
        File(c.url).writeText("c")
        delete.performClick()
        idle()
        assertFalse(File(c.url).exists())
        assertEquals(listOf(a, b), p.items)
        assertEquals(listOf(a, b), DownloadRecordManager.downloadResults.single().list)
        // The strip is rebuilt for two items, with the mark on whichever page the pager moved to.
        assertEquals(List(2) { if (it == pager.currentItem) R.drawable.shape_strip else R.drawable.shape_circular }, marks())
        assertEquals(2, pager.adapter!!.itemCount)
        // With items left the screen stays open; back closes it.
        assertFalse(p.isFinishing)
        p.findViewById<View>(R.id.iv_back)!!.performClick()
        assertTrue(p.isFinishing)
        controller.destroy()
    }

    @Test
    fun oneDownloadedFileClosesAfterItsDelete() {
        val x = file("x.jpg")
        // One file passed as the data extra, not a post tag; deleting its only item closes the
        // screen.
        val controller = open(Intent(RuntimeEnvironment.getApplication(), PreviewActivity::class.java).putExtra("data", x))
        val p = controller.get()
        assertEquals(listOf(x), p.items)
        assertEquals(1, p.findViewById<RecyclerView>(R.id.rv_indicator)!!.childCount)
        p.findViewById<View>(R.id.iv_delete)!!.performClick()
        assertFalse(File(x.url).exists())
        assertTrue(p.isFinishing)
        controller.destroy()
    }
}
