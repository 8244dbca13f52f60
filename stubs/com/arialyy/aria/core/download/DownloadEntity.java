// Stand-in for Aria's DownloadEntity: the record of one task, here only its id.
package com.arialyy.aria.core.download;

public final class DownloadEntity {
    private final long id;

    public DownloadEntity(long id) {
        this.id = id;
    }

    /** The task id create() returned. */
    public long getId() {
        return id;
    }
}
