/*
 * Holds a JSON payload that Moshi parses into two integers and nine lists of AllSaverAdItemBean,
 * with @Keep preserving the class.
 */
package com.download.allvideo.melteria.bean

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(
    generateAdapter = true
)
/**
 * Both integers have no default, so Moshi rejects JSON that lacks them. Each absent list becomes
 * an empty ArrayList.
 */
data class AllSaverAdBean(
    val xxxs_s: Int,
    val xxxc_c: Int,
    val xxx_o: List<AllSaverAdItemBean> = ArrayList<AllSaverAdItemBean>(),
    val xxx_nh: List<AllSaverAdItemBean> = ArrayList<AllSaverAdItemBean>(),
    val xxx_ndl: List<AllSaverAdItemBean> = ArrayList<AllSaverAdItemBean>(),
    val xxx_nhh: List<AllSaverAdItemBean> = ArrayList<AllSaverAdItemBean>(),
    val xxx_nre: List<AllSaverAdItemBean> = ArrayList<AllSaverAdItemBean>(),
    val xxx_nadl: List<AllSaverAdItemBean> = ArrayList<AllSaverAdItemBean>(),
    val xxx_idl: List<AllSaverAdItemBean> = ArrayList<AllSaverAdItemBean>(),
    val xxx_icon: List<AllSaverAdItemBean> = ArrayList<AllSaverAdItemBean>(),
    val xxx_isb: List<AllSaverAdItemBean> = ArrayList<AllSaverAdItemBean>()
)
