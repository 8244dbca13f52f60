package app.ui.base;

import com.download.allvideo.melteria.bean.AllSaverAdResultBean;
import com.download.allvideo.melteria.helper.AdState;
import com.download.allvideo.melteria.models.WebActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import melteria.ad.AdPresenter;

/**
 * Download interstitial of the web screen: the download starts once the ad is closed, or at once
 * when no ad came.
 */
public final class WebAdCallback extends Lambda<Unit> implements Function1<AllSaverAdResultBean, Unit> {
    public final WebActivity activity;

    public WebAdCallback(WebActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(AllSaverAdResultBean ad) {
        // The loading popup closes whether or not an ad came, before any ad shows.
        if (activity.loadingPopup != null && activity.loadingPopup.isShowing()) {
            activity.loadingPopup.dismiss();
        }
        if (ad == null) {
            WebActivity.startDownload(activity);
        } else {
            AdPresenter.INSTANCE.showAd(activity, ad, state -> {
                // Any other state is ignored, so the download waits for the close.
                if (state == AdState.CLOSE) {
                    WebActivity.startDownload(activity);
                }
                return Unit.INSTANCE;
            });
        }
        return Unit.INSTANCE;
    }
}
