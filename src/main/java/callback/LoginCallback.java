package callback;

import com.download.allvideo.melteria.bean.DownloadBean;
import com.download.allvideo.melteria.helper.LoginType;
import com.download.allvideo.melteria.models.instagram.InstagramActivity;

import java.util.List;

import app.callback.ResultCallback;
import app.download2.DownloadRepository;
import ui.FacebookDownloadCallback;

/**
 * Instagram post result: hides the loading popup, then starts the download or reports the failure.
 */
public final class LoginCallback implements ResultCallback {
    public final InstagramActivity activity;

    public LoginCallback(InstagramActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginType type, List<DownloadBean> list) {
        // The popup is hidden on both outcomes before anything else, so it never stays up after a
        // result.
        dismissLoading();
        // This runs on the main thread, as ResultCallback promises, so the download can start from
        // here.
        DownloadRepository.INSTANCE.startDownload(activity, type, list, new FacebookDownloadCallback(activity));
    }

    @Override
    public void onError() {
        dismissLoading();
        activity.showToast("Parse failed, please try again");
    }

    private void dismissLoading() {
        // A popup that was never created or is already closed is left alone.
        if (activity.loadingPopup != null && activity.loadingPopup.isShowing()) {
            activity.loadingPopup.dismiss();
        }
    }
}
