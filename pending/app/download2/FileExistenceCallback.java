package app.download2;

import app.collections.LambdaBase;

import app.functions.PositionCallback;

import com.download.allvideo.melteria.helper.DownloadStatus;

import app.core.Unit;

/**
 * 没有新的下载任务时回调文件已存在
 */
public final class FileExistenceCallback extends LambdaBase implements PositionCallback<Integer, Unit> {

    public final PositionCallback<? super DownloadStatus, Unit> callback;

    public FileExistenceCallback(PositionCallback<? super DownloadStatus, Unit> callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public final Unit invoke(Integer count) {
        // Any non-zero count stays silent, so the caller hears back only when nothing new was
        // queued.
        if (count.intValue() == 0) {
            this.callback.invoke(DownloadStatus.FILEEXISTENCE);
        }
        return Unit.INSTANCE;
    }
}
