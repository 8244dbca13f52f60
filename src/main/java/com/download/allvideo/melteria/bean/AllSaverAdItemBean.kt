package com.download.allvideo.melteria.bean

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

/**
 * 广告名称 source 、adplace 广告位置、adType 广告类型 、priority 优先级
 */
@Keep
@JsonClass(generateAdapter = true)
data class AllSaverAdItemBean(
    val sou: String = "",//source 广告名称
    val pla: String = "",//adplace 广告位置
    val typ: String = "",//adType 广告类型
    val pri: Int = 0  //priority 优先级
)
