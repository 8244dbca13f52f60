package app.callback;

import com.download.allvideo.melteria.bean.DownloadBean;
import com.download.allvideo.melteria.helper.LoginType;

import java.util.List;

/**
 * Result of fetching and parsing a post; always called on the main thread.
 */
public interface ResultCallback {
    /**
     * type names the source the items came from; list holds what to download.
     */
    void onSuccess(LoginType type, List<DownloadBean> list);

    void onError();
}
