// Stand-in for Aria's DownloadReceiver: registers the listener proxy and hands out task targets.
package com.arialyy.aria.core.download;

import android.content.Context;

import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.arialyy.aria.core.download.target.HttpNormalTarget;

public final class DownloadReceiver {
    private final Object obj;
    private final DownloadQueue queue;

    public DownloadReceiver(Object obj) {
        this.obj = obj;
        this.queue = DownloadQueue.get((Context) obj);
    }

    /** Creates obj's class name + "$$DownloadListenerProxy" and delivers every task event to it. */
    public void register() {
        queue.register(obj);
    }

    /** A new task for url. */
    public HttpBuilderTarget load(String url) {
        return new HttpBuilderTarget(queue, url);
    }

    /** The task created earlier under taskId; an unknown id makes every operation a no-op. */
    public HttpNormalTarget load(long taskId) {
        return new HttpNormalTarget(queue, taskId);
    }
}
