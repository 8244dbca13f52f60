/*
 * Pairs an ad item with its AdType, an untyped ad object, a creation-time timestamp and an
 * optional click callback.
 */
package com.download.allvideo.melteria.bean

import androidx.annotation.Keep

import com.download.allvideo.melteria.helper.AdType

@Keep
data class AllSaverAdResultBean(
    var typAd: Any? = null,//需要用到的广告类型
    val data: AllSaverAdItemBean = AllSaverAdItemBean(),//当前请求的数据
    val type: AdType = AdType.O,//广告的类型
    var time: Long = System.currentTimeMillis(),//请求时间
    var click: (() -> Unit)? = null//点击回调
)
