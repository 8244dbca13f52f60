package com.download.allvideo.melteria.models.helper

import androidx.core.content.ContextCompat
import com.download.allvideo.melteria.R
import com.download.allvideo.melteria.StartedAppBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** The help screen's two pages and the two tabs that switch them. */
class HelperActivityTest : StartedAppBase() {

    @Test
    fun twoPagesAndTabsSwitchThem() {
        val help = Robolectric.buildActivity(HelperActivity::class.java).setup().get()
        // Lets the pager create and resume its first page.
        idle(500)
        val b = help.getBinding()
        val dark = ContextCompat.getColor(help, R.color.cr_2f2f2f)
        val grey = ContextCompat.getColor(help, R.color.cr_9c9ca0)
        assertEquals(2, b.pager.adapter!!.itemCount)
        // At the start only the first page's fragment needs to be resumed.
        assertTrue(help.supportFragmentManager.fragments.any { it is InsHelpFragment && it.isResumed })
        assertEquals(listOf(dark, grey), listOf(b.text1.currentTextColor, b.text2.currentTextColor))

        b.text2.performClick()
        // One second covers the page-change scroll.
        idle(1000)
        assertEquals(1, b.pager.currentItem)
        assertTrue(help.supportFragmentManager.fragments.any { it is VideoHelpFragment && it.isResumed })
        assertEquals(listOf(grey, dark), listOf(b.text1.currentTextColor, b.text2.currentTextColor))

        b.text1.performClick()
        idle(1000)
        assertEquals(0, b.pager.currentItem)
        assertEquals(listOf(dark, grey), listOf(b.text1.currentTextColor, b.text2.currentTextColor))

        // The icon is the back control.
        b.icon.performClick()
        assertTrue(help.isFinishing)
    }
}
