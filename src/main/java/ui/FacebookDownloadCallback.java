package ui;

import com.download.allvideo.melteria.helper.DownloadStatus;

import app.ui.base.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Tells the user what became of a download request.
 */
public final class FacebookDownloadCallback extends Lambda<Unit> implements Function1<DownloadStatus, Unit> {
    public final BaseActivity activity;

    public FacebookDownloadCallback(BaseActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(DownloadStatus status) {
        // Only these two outcomes show a toast; any other status, null included, passes silently.
        if (status == DownloadStatus.FILEEXISTENCE) {
            activity.showToast("File already exists");
        } else if (status == DownloadStatus.POPUPCONFIRM) {
            activity.showToast("Start downloading");
        }
        // The Kotlin caller expects Unit, so Unit.INSTANCE stands in for a void return.
        return Unit.INSTANCE;
    }
}
