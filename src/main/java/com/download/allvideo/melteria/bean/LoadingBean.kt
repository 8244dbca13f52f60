/*
 * Mutable loading flag and retry count for one AdType, starting at false and zero.
 */
package com.download.allvideo.melteria.bean

import androidx.annotation.Keep
import com.download.allvideo.melteria.helper.AdType

@Keep
data class LoadingBean(var loading: Boolean = false,var retry: Int = 0,var type: AdType)
