/*
 * Turns the count of newly created tasks into a status: zero becomes FILEEXISTENCE and any other
 * count becomes POPUPCONFIRM, so the callback is invoked exactly once for each call.
 */
package app.download2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import com.download.allvideo.melteria.helper.DownloadStatus;

import kotlin.Unit;

/**
 * 下载统计回调
 */
public final class DownloadStatusDispatcher extends Lambda<Unit> implements Function1<Integer, Unit> {

    public final Function1<? super DownloadStatus, Unit> callback;

    public DownloadStatusDispatcher(Function1<? super DownloadStatus, Unit> callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public final Unit invoke(Integer count) {
        this.callback.invoke(count.intValue() == 0 ? DownloadStatus.FILEEXISTENCE : DownloadStatus.POPUPCONFIRM);
        return Unit.INSTANCE;
    }
}
