package app.download2;

import app.collections.LambdaBase;

import app.functions.PositionCallback;

import com.download.allvideo.melteria.helper.DownloadStatus;

import app.core.Unit;

/**
 * 下载统计回调
 */
public final class DownloadStatusDispatcher extends LambdaBase implements PositionCallback<Integer, Unit> {

    public final PositionCallback<? super DownloadStatus, Unit> callback;

    public DownloadStatusDispatcher(PositionCallback<? super DownloadStatus, Unit> callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public final Unit invoke(Integer count) {
        // A count of zero means every file already existed; any other count asks for the
        // confirmation popup.
        this.callback.invoke(count.intValue() == 0 ? DownloadStatus.FILEEXISTENCE : DownloadStatus.POPUPCONFIRM);
        return Unit.INSTANCE;
    }
}
