/*
 * Turns one media JSON object into a list of DownloadBean. parseMedia picks a branch from the keys
 * present. A carousel array goes through parseCarousel one child at a time, and each image
 * candidate list or video version list becomes a single DownloadBean that holds one
 * DownloadItemBean per entry. Every function catches any exception and returns null, so one bad
 * field drops the whole result of the call in which it is read.
 */
package daldador

import com.download.allvideo.melteria.bean.DownloadBean
import com.download.allvideo.melteria.bean.DownloadItemBean
import com.download.allvideo.melteria.helper.DownloadFileType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONObject

/**
 * Download bean parser.
 */
object DownloadBeanParser {
  @JvmStatic
  fun parseMedia(json: JSONObject): List<DownloadBean>? {
    return try {
      // When "id" is absent, the current time in milliseconds becomes the group id. The version
      // parsers then use it as the file id.
      var groupId = System.currentTimeMillis().toString()
      if (json.has("id")) groupId = json.getString("id")
      // The checks run in a fixed order: a carousel wins over video_versions, and video wins over
      // image_versions2.
      if (json.has("carousel_media")) {
        // Image/Video Carousel Uploads.
        val carousel_horizontal_media = json.getJSONArray("carousel_media")
        // The carousel branch ignores groupId, because each child supplies its own
        // carousel_parent_id.
        parseCarousel(carousel_horizontal_media)
      } else if (json.has("video_versions")) {
        // Seconds are truncated, then turned into milliseconds. GMT stops a local offset from
        // shifting the epoch-based Date. Example: 75.9 becomes 75, then 75000 ms, then "00:01:15".
        val duration: Long = json.getDouble("video_duration").toInt() * 1000L
        val sdf = SimpleDateFormat("HH:mm:ss")
        sdf.timeZone = TimeZone.getTimeZone("GMT")
        val dur = sdf.format(Date(duration))
        val video_horizontal_versions = json.getJSONArray("video_versions")
        // An empty id makes parseVideoVersions fall back to groupId.
        parseVideoVersions(groupId, "", video_horizontal_versions, dur)
      } else if (json.has("image_versions2")) {
        val image_versions_horizontal = json.getJSONObject("image_versions2")
        parseImageVersions(groupId, "", image_versions_horizontal)
      } else {
        null
      }
    } catch (e: Exception) {
      null
    }
  }

  @JvmStatic
  fun parseCarousel(item_media: JSONArray): List<DownloadBean>? {
    return try {
      val downloadBeanList: MutableList<DownloadBean> = ArrayList()
      for (i in 0 until item_media.length()) {
        // A child that is not a JSONObject makes the cast throw, and the whole carousel becomes
        // null.
        val itemMedia = item_media[i] as JSONObject
        // Any child without video_versions is treated as an image, so a missing image_versions2
        // throws here.
        val dbs = if (itemMedia.has("video_versions")) {
          val duration: Long = itemMedia.getDouble("video_duration").toInt() * 1000L
          val sdf = SimpleDateFormat("HH:mm:ss")
          sdf.timeZone = TimeZone.getTimeZone("GMT")
          val dur = sdf.format(Date(duration))
          val groupId = itemMedia.getString("carousel_parent_id")
          val id = itemMedia.getString("id")
          val video_versions = itemMedia.getJSONArray("video_versions")
          parseVideoVersions(groupId, id, video_versions, dur)
        } else {
          val groupId = itemMedia.getString("carousel_parent_id")
          val id = itemMedia.getString("id")
          val imageVersions = itemMedia.getJSONObject("image_versions2")
          parseImageVersions(groupId, id, imageVersions)
        }
        // A child whose version parser failed returns null and is skipped, so the other children
        // are still collected.
        if (dbs != null) {
          downloadBeanList.addAll(dbs)
        }
      }
      downloadBeanList
    } catch (e: Exception) {
      null
    }
  }

  @JvmStatic
  fun parseImageVersions(groupId: String, id: String, json: JSONObject): List<DownloadBean>? {
    return try {
      var mId = id
      if (id.isEmpty()) {
        mId = groupId
      }
      val candidates = json.getJSONArray("candidates")
      val downloadBeanList: MutableList<DownloadBean> = ArrayList()
      val downloadItemBeans: MutableList<DownloadItemBean> = ArrayList()
      for (y in 0 until candidates.length()) {
        val o = candidates[y] as JSONObject
        val surl = o.getString("url")
        val srwidth = o.getString("width")
        val srheight = o.getString("height")

        var ext = ""
        if (surl.isNotEmpty()) {
          // The query string is cut off, then everything from the last "." onward is kept. A URL
          // with no "." makes substring throw, and the call returns null.
          ext = surl.split("?").toTypedArray()[0]
          ext = ext.substring(ext.lastIndexOf("."))
        }
        // Every candidate gets the same file name, differing only in size. Example: mId "123" with
        // a ".jpg" URL gives "123.jpg".
        downloadItemBeans.add(DownloadItemBean(srwidth, srheight, surl, mId + ext))
      }
      // Each call yields at most one bean. An empty candidates array gives an empty list, not
      // null.
      if (downloadItemBeans.size > 0) {
        // The bean's url is taken from the first candidate. No type is set here, unlike the video
        // path.
        val db = DownloadBean(downloadItemBeans, url = downloadItemBeans[0].url, id = mId, parentId = groupId)
        downloadBeanList.add(db)
      }
      downloadBeanList
    } catch (e: Exception) {
      null
    }
  }

  @JvmStatic
  fun parseVideoVersions(groupId: String, id: String, json: JSONArray, duration: String): List<DownloadBean>? {
    return try {
      var mId = id
      if (id.isEmpty()) {
        mId = groupId
      }
      val downloadBeanList: MutableList<DownloadBean> = ArrayList()
      val downloadItemBeans: MutableList<DownloadItemBean> = ArrayList()
      for (y in 0 until json.length()) {
        val o = json[y] as JSONObject
        val surl = o.getString("url")
        val srwidth = o.getString("width")
        val srheight = o.getString("height")
        var ext = ""
        if (surl.isNotEmpty()) {
          ext = surl.split("?").toTypedArray()[0]
          // This uses the same extension rule as the image path, so a URL with no "." makes the
          // whole version list null.
          ext = ext.substring(ext.lastIndexOf("."))
        }
        downloadItemBeans.add(DownloadItemBean(srwidth, srheight, surl, mId + ext))
      }
      if (downloadItemBeans.size > 0) {
        // The formatted duration string from the caller is stored as given.
        val db = DownloadBean(
          downloadItemBeans,
          type = DownloadFileType.VIDEO,
          videoDuration = duration,
          id = mId,
          parentId = groupId
        )
        downloadBeanList.add(db)
      }
      downloadBeanList
    } catch (e: Exception) {
      null
    }
  }
}
