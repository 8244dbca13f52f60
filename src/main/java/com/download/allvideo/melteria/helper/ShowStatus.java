/*
 * Two display states; WebActivity moves from PREPARE to BACKSTAGE when it first stops.
 */
package com.download.allvideo.melteria.helper;

import androidx.annotation.Keep;

@Keep
public enum ShowStatus {
    PREPARE,
    BACKSTAGE
}
