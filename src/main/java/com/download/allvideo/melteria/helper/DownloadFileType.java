/*
 * Two kinds of downloaded file, image or video, kept from code shrinking.
 */
package com.download.allvideo.melteria.helper;

import androidx.annotation.Keep;

/**
 * 下载类型
 */
@Keep
public enum DownloadFileType {
    IMAGE,
    VIDEO
}
