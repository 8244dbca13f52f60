/*
 * Parses a JSON media-info response into one video DownloadBean and hands it to the supplied
 * callback lambda. The lambda runs on whatever thread OkHttp uses for this Callback, with no
 * switch to the main thread. It gets a one-element list on success. It gets null on network
 * failure, an empty body, missing "request", "files" or "progressive" keys, an empty progressive
 * array, or any exception while parsing. Each progressive entry becomes a DownloadItemBean. The
 * entries are collected in array order and then sorted with WidthComparator when there is more
 * than one.
 */
package app.download

import com.download.allvideo.melteria.bean.DownloadBean
import com.download.allvideo.melteria.bean.DownloadItemBean
import com.download.allvideo.melteria.helper.DownloadFileType
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ProgressiveVideoCallback(val callback: (List<DownloadBean>?) -> Unit, val referer: String) : Callback {
    override fun onResponse(call: Call, response: Response) {
        val responseString = response.body?.string() ?: ""
        val referer = this.referer
        val callback = this.callback
        if (responseString.isNotEmpty()) {
            try {
                val responseJson = org.json.JSONObject(responseString)
                if (responseJson.has("request")) {
                    val request = responseJson.getJSONObject("request")
                    if (request.has("files")) {
                        val files = request.getJSONObject("files")
                        if (files.has("progressive")) {
                            val array = files.getJSONArray("progressive")
                            val size = array.length()
                            val downloadItems = ArrayList<DownloadBean>()
                            val videoArray = ArrayList<DownloadItemBean>()

                            if (size > 0) {
                                var i = 0
                                while (i < size) {
                                    val item = array.get(i) as org.json.JSONObject

                                    // getString throws when "url" or "id" is absent, so one bad
                                    // entry sends the whole response to callback(null) instead of
                                    // skipping that entry.
                                    val url = item.getString("url")
                                    val id = item.getString("id")
                                    var ext = ""
                                    if (!url.isEmpty()) {
                                        val strings = url.split("?")

                                        val cleanedUrl = strings[0]
                                        // The extension starts at the last "." in the URL with
                                        // the query removed, so a "." in the host is passed over;
                                        // a URL with no "." makes indexOf return -1, and the
                                        // resulting exception ends up as callback(null).
                                        ext = cleanedUrl.substring(cleanedUrl.lastIndexOf("."))
                                    }
                                    val name = id + ext

                                    // An empty width string is replaced by "0"; a missing width
                                    // key throws just as a missing url does.
                                    var width = item.getString("width")
                                    if (width.isNullOrEmpty()) width = "0"

                                    val quality = item.getString("quality")
                                    val videoItem = DownloadItemBean(width = width, url = url, code = name, quality = quality)
                                    videoArray.add(videoItem)
                                    i++
                                }
                            }

                            if (videoArray.size > 0) {
                                if (videoArray.size > 1) {
                                    videoArray.sortWith(WidthComparator<DownloadItemBean>())
                                }

                                // The constructor's referer fills two fields of the bean, and the
                                // list handed to the callback holds only this one bean.
                                val downloadBean = DownloadBean(videoArray, DownloadFileType.VIDEO, 0, referer, referer)
                                downloadItems.add(downloadBean)
                                callback(downloadItems)
                                return
                            }
                        }
                    }
                }
            } catch (e: Exception) { }
            // This is reached when any expected key is absent, when the progressive array is
            // empty, or when parsing threw.
            callback(null)
        } else {
            callback(null)
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        callback(null)
    }
}
