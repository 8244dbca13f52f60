/*
 * Three ad event states (shown, closed and clicked), kept from code shrinking.
 */
package com.download.allvideo.melteria.helper;

import androidx.annotation.Keep;

@Keep
public  enum AdState {
    SHOW,
    CLOSE,
    CLICK,
}
