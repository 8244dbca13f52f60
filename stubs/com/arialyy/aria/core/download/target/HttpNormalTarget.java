// Stand-in for Aria's HttpNormalTarget: operations on a task created earlier.
package com.arialyy.aria.core.download.target;

import com.arialyy.aria.core.download.DownloadQueue;

public final class HttpNormalTarget {
    private final DownloadQueue queue;
    private final long taskId;

    public HttpNormalTarget(DownloadQueue queue, long taskId) {
        this.queue = queue;
        this.taskId = taskId;
    }

    /** Nothing to check here. */
    public HttpNormalTarget ignoreCheckPermissions() {
        return this;
    }

    /** Continues an unfinished task from its partial file. */
    public void resume() {
        queue.resume(taskId);
    }

    /** Pauses the task and keeps its partial file. */
    public void stop() {
        queue.stop(taskId);
    }

    /** Downloads the file again from the start. */
    public void reStart() {
        queue.reStart(taskId);
    }

    /** Stops the task and forgets it; an unfinished task's partial file goes too. */
    public void removeRecord() {
        queue.removeRecord(taskId);
    }
}
