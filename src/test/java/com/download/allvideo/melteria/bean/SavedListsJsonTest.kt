package com.download.allvideo.melteria.bean

import com.download.allvideo.melteria.download.DownloadResultBean
import com.download.allvideo.melteria.download.DownloadResultItemBean
import com.download.allvideo.melteria.helper.DownloadFileType
import com.download.allvideo.melteria.helper.LoginType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The saved download list and history, written and read back as App.onCreate restores them. */
class SavedListsJsonTest {
    private val moshi = Moshi.Builder().build()

    /**
     * Lists need a parameterized type; with a raw List the elements would not be read as beans.
     */
    private fun <T> listAdapter(cls: Class<T>): JsonAdapter<MutableList<T>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, cls))

    @Test
    fun savedListsRoundTrip() {
        val downloads = mutableListOf(
            DownloadBean(
                downloads = mutableListOf(DownloadItemBean("720", "1280", "https://a/v.mp4", "c1", "HD", "00:12")),
                type = DownloadFileType.VIDEO, id = "id1", parentId = "p1", taskId = 7, isStop = true
            )
        )
        val adapter = listAdapter(DownloadBean::class.java)
        // The list must read back equal, so every field shown, including taskId and isStop, has to
        // survive the round trip.
        assertEquals(downloads, adapter.fromJson(adapter.toJson(downloads)))

        val history = mutableListOf(
            DownloadResultBean("p1", LoginType.INSTAGRAM, mutableListOf(DownloadResultItemBean("a.jpg", "/x/a.jpg", "1 MB", "t", 3)))
        )
        val historyAdapter = listAdapter(DownloadResultBean::class.java)
        assertEquals(history, historyAdapter.fromJson(historyAdapter.toJson(history)))
    }

    @Test
    fun missingOptionalFieldsTakeDefaultsAndRequiredOnesFail() {
        val item = moshi.adapter(DownloadResultItemBean::class.java).fromJson("""{"name":"a","url":"u"}""")
        // The three absent fields default to two empty strings and zero.
        assertEquals(DownloadResultItemBean("a", "u", "", "", 0), item)
        val result = moshi.adapter(DownloadResultBean::class.java).fromJson("""{"tag":"t","type":"INSTAGRAM"}""")
        // The missing list takes its default, and the type is read from the enum constant's name.
        assertEquals(DownloadResultBean("t", LoginType.INSTAGRAM), result)
        val bean = moshi.adapter(DownloadItemBean::class.java).fromJson("""{"url":"u","code":"c"}""")
        assertEquals(DownloadItemBean(url = "u", code = "c"), bean)

        // url has no default, so leaving it out fails instead of defaulting.
        assertThrows(JsonDataException::class.java) { moshi.adapter(DownloadResultItemBean::class.java).fromJson("""{"name":"a"}""") }
        // A task id alone is not enough: a required field is missing, so reading fails.
        assertThrows(JsonDataException::class.java) { moshi.adapter(DownloadBean::class.java).fromJson("""{"taskId":1}""") }
    }
}
