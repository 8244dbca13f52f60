/*
 * Immutable Moshi-parsed media entry; url and code have no defaults, so the JSON must supply both.
 */
package com.download.allvideo.melteria.bean

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class DownloadItemBean(
    val width: String = "",
    val height: String = "",
    val url: String,
    val code: String,
    val quality: String = "",
    val videoDuration: String = ""
) {
}
