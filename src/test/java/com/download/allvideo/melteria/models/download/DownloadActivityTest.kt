package com.download.allvideo.melteria.models.download

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import app.download2.DownloadRecordManager
import app.download2.DownloadRepository
import app.ui.download.DownloadedFragment
import app.ui.download.DownloadingFragment
import com.download.allvideo.melteria.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The downloads screen's two tabs over the pager, with empty lists. */
@RunWith(RobolectricTestRunner::class)
class DownloadActivityTest {
    /**
     * 500 ms lets the pager's pages and fragments settle.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Before
    fun clearLists() {
        // These lists are shared, so both are cleared for the tabs to start empty.
        DownloadRepository.downloadList.clear()
        DownloadRecordManager.downloadResults.clear()
    }

    @Test
    fun tabLabelsSwitchPagesAndFollowSwipes() {
        val controller = Robolectric.buildActivity(DownloadActivity::class.java).setup()
        val a = controller.get()
        idle()
        val pager = a.findViewById<ViewPager2>(R.id.pager2)!!
        // The ids instagram and other_video are the Downloading and Downloaded tab labels here.
        val downloading = a.findViewById<TextView>(R.id.instagram)!!
        val downloaded = a.findViewById<TextView>(R.id.other_video)!!
        // on is the selected label's color, off the other's.
        val on = ContextCompat.getColor(a, R.color.cr_2f2f2f)
        val off = ContextCompat.getColor(a, R.color.cr_9c9ca0)
        assertEquals(listOf(on, off), listOf(downloading.currentTextColor, downloaded.currentTextColor))
        // Only the first page's fragment exists until the second tab is opened.
        assertTrue(a.supportFragmentManager.fragments.single() is DownloadingFragment)
        // Both lists start empty and say so.
        assertEquals(View.VISIBLE, a.fileList.getBinding().emptyGroup.visibility)

        downloaded.performClick()
        idle()
        assertEquals(1, pager.currentItem)
        assertEquals(listOf(off, on), listOf(downloading.currentTextColor, downloaded.currentTextColor))
        // The activity's downloadQueue is the Downloaded page fragment itself.
        assertSame(a.downloadQueue, a.supportFragmentManager.fragments.single { it is DownloadedFragment })
        assertEquals(View.VISIBLE, a.downloadQueue.getBinding().emptyGroup.visibility)

        // A swipe back to the first page moves the labels too.
        pager.beginFakeDrag()
        // A drag of 80% of the width passes the halfway point, so the pager settles on page 0.
        pager.fakeDragBy(pager.width * 0.8f)
        pager.endFakeDrag()
        idle()
        assertEquals(0, pager.currentItem)
        assertEquals(listOf(on, off), listOf(downloading.currentTextColor, downloaded.currentTextColor))

        // Clicking both labels in turn must end on page 0.
        downloaded.performClick()
        idle()
        downloading.performClick()
        idle()
        assertEquals(0, pager.currentItem)

        a.findViewById<View>(R.id.back)!!.performClick()
        assertTrue(a.isFinishing)
        controller.destroy()
    }
}
