// Stand-in for Aria's AptNormalTaskListener: base of the generated "<Class>$$DownloadListenerProxy".
package com.arialyy.aria.core.scheduler;

public class AptNormalTaskListener<TASK> {
    /** The response was accepted; the size is known. */
    public void onTaskStart(TASK task) {
    }

    /** About every second while bytes arrive, and once more when the file is complete. */
    public void onTaskRunning(TASK task) {
    }

    /** The file is complete under its path. */
    public void onTaskComplete(TASK task) {
    }

    /** An HTTP error or an I/O error ended the task. */
    public void onTaskFail(TASK task, Exception e) {
    }

    /** Receives the registered object before any event. */
    public void setListener(Object obj) {
    }
}
