/*
 * Four connection states: settled or in progress, for both connecting and disconnecting.
 */
package com.download.allvideo.melteria.helper;

import androidx.annotation.Keep;

/**
 * 连接类型
 */
@Keep
public enum ConnectType {
    CONNECT,
    CONNECTING,
    DISCONNECT,
    DISCONNECTING

}
