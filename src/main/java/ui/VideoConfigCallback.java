package ui;

import com.download.allvideo.melteria.bean.DownloadBean;
import com.download.allvideo.melteria.helper.LoginType;
import com.download.allvideo.melteria.models.WebActivity;
import com.download.allvideo.melteria.popup.LoadingPopup;

import java.util.List;

import app.download2.DownloadRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Vimeo video config result (may arrive on an OkHttp thread): starts the download on the main thread.
 */
public final class VideoConfigCallback extends Lambda<Unit> implements Function1<List<DownloadBean>, Unit> {
    public final WebActivity activity;
    public final LoadingPopup popup;

    public VideoConfigCallback(WebActivity activity, LoadingPopup popup) {
        super(1);
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public Unit invoke(List<DownloadBean> list) {
        // Toasts, popups and starting the download need the main thread, and the result may arrive
        // on a network thread.
        activity.runOnUiThread(() -> {
            // The popup is dismissed before the finishing check, so it does not outlive a closing
            // activity.
            if (popup.isShowing()) {
                popup.dismiss();
            }
            // A closing activity gets neither a toast nor a download.
            if (activity.isFinishing()) {
                return;
            }
            // Null and an empty list both mean nothing could be parsed.
            if (list == null || list.isEmpty()) {
                activity.showToast("Parse failed, please try again");
            } else {
                DownloadRepository.INSTANCE.startDownload(activity, LoginType.VIMEO, list, new FacebookDownloadCallback(activity));
            }
        });
        return Unit.INSTANCE;
    }
}
