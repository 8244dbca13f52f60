/*
 * Pairs an Int icon value with a title string; equality compares both.
 */
package com.download.allvideo.melteria.bean

import androidx.annotation.Keep

@Keep
data class HotBean(val icon: Int, val title: String)
