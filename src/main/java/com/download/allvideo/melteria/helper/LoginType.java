/*
 * Three login sources, each naming a supported site, kept from code shrinking.
 */
package com.download.allvideo.melteria.helper;

import androidx.annotation.Keep;

/**
 * 登录类型
 */
@Keep
public enum LoginType {
    INSTAGRAM,
    FACEBOOK,
    VIMEO
}
