/*
 * Holds one download record for Moshi: its item list, file type, paths, byte progress and total,
 * status flags and a speed text, with codegen producing its adapter.
 */
package com.download.allvideo.melteria.bean

import androidx.annotation.Keep
import com.download.allvideo.melteria.helper.DownloadFileType
import com.download.allvideo.melteria.helper.LoginType
import com.squareup.moshi.JsonClass

/**
 * id is the only parameter without a default, so it alone must be given; time takes the clock
 * reading at construction.
 */
@Keep
@JsonClass(generateAdapter = true)
data class DownloadBean(
    val downloads: MutableList<DownloadItemBean> = ArrayList(),
    val type: DownloadFileType = DownloadFileType.IMAGE,
    val time: Long = System.currentTimeMillis(),
    val id: String,
    val parentId: String = "",
    var url: String = "",
    var localUrl: String = "",
    var fileName: String = "",
    val videoDuration: String = "",
    var progress: Long = 0L,
    var total: Long = 0L,
    var isSuccess: Boolean = false,
    var isError: Boolean = false,
    var pageType: LoginType = LoginType.INSTAGRAM,
    var isStop: Boolean = false,
    var taskId: Long = 0,
    var isPending: Boolean = true,
    var speed: String = "0 kb/s"
) {


}
