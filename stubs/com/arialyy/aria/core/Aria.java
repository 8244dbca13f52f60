// Stand-in for Aria (com.arialyy.aria:core), the download manager: the entry point Aria.download(obj).
package com.arialyy.aria.core;

import com.arialyy.aria.core.download.DownloadReceiver;

public final class Aria {
    private Aria() {
    }

    /** obj is the registered object (the App); its application context holds the task records. */
    public static DownloadReceiver download(Object obj) {
        return new DownloadReceiver(obj);
    }
}
