/*
 * Data class pairing a LoginType and a DownloadStatus with an error message and a tag, both empty
 * by default, and a map of extra values.
 */
package com.download.allvideo.melteria.download

import androidx.annotation.Keep

import com.download.allvideo.melteria.helper.DownloadStatus
import com.download.allvideo.melteria.helper.LoginType

@Keep
data class DownloadWrap(
    val type: LoginType,
    val status: DownloadStatus, val errorMsg:String = "",
    val tag:String = "",
    val hashMap: HashMap<String, Any> = hashMapOf()
)
