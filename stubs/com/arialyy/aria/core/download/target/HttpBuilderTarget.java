// Stand-in for Aria's HttpBuilderTarget: builds a new HTTP download task.
package com.arialyy.aria.core.download.target;

import com.arialyy.aria.core.download.DownloadQueue;

public final class HttpBuilderTarget {
    private final DownloadQueue queue;
    private final String url;
    private String filePath;

    public HttpBuilderTarget(DownloadQueue queue, String url) {
        this.queue = queue;
        this.url = url;
    }

    /** Nothing to check here. */
    public HttpBuilderTarget ignoreCheckPermissions() {
        return this;
    }

    public HttpBuilderTarget setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    /** Stores the task and starts it; returns its new id, or -1 for a missing path or a non-HTTP url. */
    public long create() {
        return queue.create(url, filePath);
    }
}
