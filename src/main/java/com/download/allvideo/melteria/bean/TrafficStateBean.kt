/*
 * Mutable download and upload figures held as strings with separate units, defaulting to 0 b/s.
 */
package com.download.allvideo.melteria.bean

import androidx.annotation.Keep

@Keep
data class TrafficStateBean(
    var download: String = "0",
    var downloadUnit: String = "b/s",
    var upload: String = "0",
    var uploadUnit: String = "b/s",
)
