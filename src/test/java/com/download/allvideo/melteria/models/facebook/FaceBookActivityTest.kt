package com.download.allvideo.melteria.models.facebook

import android.view.ViewGroup
import com.download.allvideo.melteria.StartedAppBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** The Facebook screen opens with its layout. */
class FaceBookActivityTest : StartedAppBase() {

    @Test
    fun opensItsScreen() {
        val screen = Robolectric.buildActivity(FaceBookActivity::class.java).setup().get()
        val root = screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        // Data binding tags a bound layout's root as "layout/<name>_0", so the tag proves
        // activity_face_book was inflated.
        assertEquals("layout/activity_face_book_0", root.tag)
        assertTrue(root.isShown)
    }
}
