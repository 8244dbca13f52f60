/*
 * Reports FILEEXISTENCE only when the count of newly created tasks is zero; for any other count
 * the wrapped callback is not invoked at all.
 */
package app.download2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import com.download.allvideo.melteria.helper.DownloadStatus;

import kotlin.Unit;

/**
 * 没有新的下载任务时回调文件已存在
 */
public final class FileExistenceCallback extends Lambda<Unit> implements Function1<Integer, Unit> {

    public final Function1<? super DownloadStatus, Unit> callback;

    public FileExistenceCallback(Function1<? super DownloadStatus, Unit> callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public final Unit invoke(Integer count) {
        if (count.intValue() == 0) {
            this.callback.invoke(DownloadStatus.FILEEXISTENCE);
        }
        return Unit.INSTANCE;
    }
}
