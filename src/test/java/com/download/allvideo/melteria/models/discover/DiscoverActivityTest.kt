package com.download.allvideo.melteria.models.discover

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.download.AppPrefs
import com.download.allvideo.melteria.R
import com.download.allvideo.melteria.models.WebActivity
import com.download.allvideo.melteria.models.connect.ConnectActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The discover screen's search box and hot sites. */
@RunWith(RobolectricTestRunner::class)
class DiscoverActivityTest {
    /**
     * The cloak pref outlives a test, so set it back to the cloaked default after each one.
     */
    @After
    fun tearDown() = AppPrefs.INSTANCE.setCloak(true)

    /**
     * Half a second of looper time lets the list lay out its rows.
     */
    private fun open() = Robolectric.buildActivity(DiscoverActivity::class.java).setup()
        .also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }

    private fun sites(a: DiscoverActivity) = a.findViewById<RecyclerView>(R.id.rv_hosts)!!

    @Test
    fun searchOpensTheBrowserAndHotSitesTheirPages() {
        // Uncloaked, a fourth hot site leads to the connect screen.
        AppPrefs.INSTANCE.setCloak(false)
        val controller = open()
        val a = controller.get()
        val search = a.findViewById<EditText>(R.id.et_host)!!
        // Empty text does nothing.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertNull(shadowOf(a).nextStartedActivity)
        search.setText("cats on boats")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        var next = shadowOf(a).nextStartedActivity
        assertEquals(WebActivity::class.java.name, next.component!!.className)
        // The search text goes through unchanged as the url extra.
        assertEquals("cats on boats", next.getStringExtra("url"))

        val list = sites(a)
        // The fourth item has an empty title.
        assertEquals(listOf("Vimeo", "Youtube", "Tiktok", ""),
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_title)!!.text.toString() })
        // Each click must start exactly one screen, read back in order.
        val opened = (0 until 4).map {
            list.getChildAt(it).performClick()
            shadowOf(a).nextStartedActivity
        }
        assertEquals(listOf(WebActivity::class.java, WebActivity::class.java, WebActivity::class.java, ConnectActivity::class.java)
            .map { it.name }, opened.map { it.component!!.className })
        assertEquals(listOf("https://vimeo.com/", "https://m.youtube.com/", "https://www.tiktok.com/", null), opened.map { it.getStringExtra("url") })
        // Only Vimeo sets isVimeo.
        assertEquals(listOf(true, false, false, false), opened.map { it.getBooleanExtra("isVimeo", false) })

        a.findViewById<View>(R.id.iv_back)!!.performClick()
        assertTrue(a.isFinishing)
        controller.destroy()
    }

    @Test
    fun cloakedHidesTheVpnSite() {
        val controller = open()
        assertTrue(AppPrefs.INSTANCE.isCloak)
        // Cloaked, only the three web sites are listed, and no item with an empty title is kept.
        assertEquals(3, sites(controller.get()).childCount)
        assertFalse(controller.get().hotItems.any { it.title.isEmpty() })
        controller.destroy()
    }
}
