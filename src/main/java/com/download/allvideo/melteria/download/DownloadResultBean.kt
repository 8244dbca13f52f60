/*
 * Data model grouping download items under a tag and a LoginType. The item list is mutable and
 * starts empty when it is omitted.
 */
package com.download.allvideo.melteria.download

import androidx.annotation.Keep

import com.download.allvideo.melteria.helper.LoginType

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class DownloadResultBean(
    val tag: String,
    val type: LoginType,
    val list:MutableList<DownloadResultItemBean> = arrayListOf(),
)
