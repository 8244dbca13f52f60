package com.download.allvideo.melteria.helper;

import androidx.annotation.Keep;

/**
 * 下载状态
 */
@Keep
public enum DownloadStatus {


    // 等待下载
    PENDING,
    // 正在下载
    PROGRESS,
    // 已下载
    COMPLETED,
    // 下载失败
    ERROR,

    // 本地文件已存在
    FILEEXISTENCE,

    // 显示确认弹窗
    POPUPCONFIRM

}
