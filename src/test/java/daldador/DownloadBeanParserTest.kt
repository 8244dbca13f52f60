package daldador

import com.download.allvideo.melteria.helper.DownloadFileType
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An Instagram post's JSON becomes download beans. */
@RunWith(RobolectricTestRunner::class)
class DownloadBeanParserTest {
    @Test
    fun carouselItemsKeepTheirOwnIdsUnderThePost() {
        val post = JSONObject("""{"id":"post","carousel_media":[
            {"id":"i1","carousel_parent_id":"post","image_versions2":{"candidates":[{"url":"https://a.cdn/x/1.jpg?q=1","width":1080,"height":1350}]}},
            {"id":"v2","carousel_parent_id":"post","video_duration":3725.9,"video_versions":[
              {"url":"https://a.cdn/720.mp4","width":720,"height":1280},{"url":"https://a.cdn/480.mp4","width":480,"height":854}]}]}""")
        // Each carousel item becomes one bean, in the order listed.
        val beans = DownloadBeanParser.parseMedia(post)!!
        assertEquals(listOf("i1", "v2"), beans.map { it.id })
        assertEquals(listOf("post", "post"), beans.map { it.parentId })
        assertEquals(listOf(DownloadFileType.IMAGE, DownloadFileType.VIDEO), beans.map { it.type })
        assertEquals("https://a.cdn/x/1.jpg?q=1", beans[0].url)
        // each file is named by its item's id and its URL's extension
        assertEquals("i1.jpg", beans[0].downloads[0].code)
        // The video options keep their listed order, and their widths are strings.
        assertEquals(listOf("720", "480"), beans[1].downloads.map { it.width })
        assertEquals(listOf("v2.mp4", "v2.mp4"), beans[1].downloads.map { it.code })
        // 3725.9 s = 3600 + 120 + 5 with the fraction dropped, which gives 01:02:05.
        assertEquals("01:02:05", beans[1].videoDuration)

        // one broken carousel item spoils the post; unknown media gives nothing
        post.getJSONArray("carousel_media").getJSONObject(0).remove("carousel_parent_id")
        assertNull(DownloadBeanParser.parseMedia(post))
        assertNull(DownloadBeanParser.parseMedia(JSONObject("""{"id":"x","caption":"text only"}""")))
    }
}
