/*
 * Serializable model of one download entry. name and url are required, while size and tag default
 * to empty strings and taskId defaults to 0.
 */
package com.download.allvideo.melteria.download

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
@Keep
data class DownloadResultItemBean(
    val name: String,
    val url: String,
    val size: String = "",
    var tag: String = "",
    var taskId: Long = 0
):Serializable
