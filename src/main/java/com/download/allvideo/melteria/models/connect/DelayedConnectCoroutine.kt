/*
 * Toggles the connection on the given activity, waiting 500 ms first if a connect is still in
 * progress.
 */
package com.download.allvideo.melteria.models.connect

import kotlinx.coroutines.delay

suspend fun delayedConnectCoroutine(connectActivity: ConnectActivity) {
    if (ConnectActivity.connectState.connecting) {
        delay(500)
    }
    connectActivity.toggleConnect()
}
