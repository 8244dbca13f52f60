/*
 * Handles the option index picked in the quality popup. It points each video bean in the pending
 * list at the URL of that option, then passes the list to DownloadRepository.downloadFiles, with
 * DownloadStatusDispatcher turning the created-task count into a status for the original callback.
 */
package app.download2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import com.download.allvideo.melteria.bean.DownloadBean;
import com.download.allvideo.melteria.bean.DownloadItemBean;
import com.download.allvideo.melteria.helper.DownloadFileType;
import com.download.allvideo.melteria.helper.DownloadStatus;
import com.download.allvideo.melteria.helper.LoginType;

import java.util.List;

import kotlin.Unit;

/**
 * 选择清晰度回调
 */
public final class DownloadSelectCallback extends Lambda<Unit> implements Function1<Integer, Unit> {

    /**
     * The same list that was passed to startDownload; its beans are changed in place before
     * downloading.
     */
    public final List<DownloadBean> list;
    public final LoginType type;
    public final Function1<? super DownloadStatus, Unit> callback;

    public DownloadSelectCallback(List<DownloadBean> list, LoginType type, Function1<? super DownloadStatus, Unit> callback) {
        super(1);
        this.list = list;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final Unit invoke(Integer pos) {
        for (DownloadBean downloadBean : list) {
            if (downloadBean.getType() == DownloadFileType.VIDEO) {
                // An index past this bean's options falls back to 0; for example pos 2 on a bean
                // with two options picks the first one.
                int itemIndex = pos >= downloadBean.getDownloads().size() ? 0 : pos;
                // A video bean with no options keeps its current URL, and non-video beans are
                // never touched.
                if (downloadBean.getDownloads().size() > 0) {
                    downloadBean.setUrl(((DownloadItemBean) downloadBean.getDownloads().get(itemIndex)).getUrl());
                }
            }
        }
        DownloadRepository.INSTANCE.downloadFiles(type, list, new DownloadStatusDispatcher(callback));
        return Unit.INSTANCE;
    }
}
