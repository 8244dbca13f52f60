// Stand-in for Aria's DownloadTask: what a listener callback learns about one task.
package com.arialyy.aria.core.task;

import com.arialyy.aria.core.download.DownloadEntity;

public final class DownloadTask {
    private final DownloadEntity entity;
    private final long speed;
    private final long currentProgress;
    private final long fileSize;

    public DownloadTask(DownloadEntity entity, long speed, long currentProgress, long fileSize) {
        this.entity = entity;
        this.speed = speed;
        this.currentProgress = currentProgress;
        this.fileSize = fileSize;
    }

    public DownloadEntity getDownloadEntity() {
        return entity;
    }

    /** Bytes per second over the last interval. */
    public long getSpeed() {
        return speed;
    }

    /** Bytes on disk, a resumed part included. */
    public long getCurrentProgress() {
        return currentProgress;
    }

    /** Whole size of the file, 0 while unknown. */
    public long getFileSize() {
        return fileSize;
    }
}
