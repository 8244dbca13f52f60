package instagram;

import com.download.allvideo.melteria.bean.AllSaverAdResultBean;
import com.download.allvideo.melteria.helper.AdState;
import com.download.allvideo.melteria.models.instagram.InstagramActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import melteria.ad.AdPresenter;

/**
 * Download interstitial of the Instagram screen: the post is fetched once, after the ad is closed
 * or at once when no ad came.
 */
public final class InstagramAdCallback extends Lambda<Unit> implements Function1<AllSaverAdResultBean, Unit> {
    public final InstagramActivity activity;
    public final String url;

    public InstagramAdCallback(InstagramActivity activity, String url) {
        super(1);
        this.activity = activity;
        this.url = url;
    }

    @Override
    public Unit invoke(AllSaverAdResultBean ad) {
        // Dismissed first, so the popup is gone whether the ad shows or not.
        if (activity.loadingPopup != null && activity.loadingPopup.isShowing()) {
            activity.loadingPopup.dismiss();
        }
        if (ad == null) {
            fetch();
        } else {
            AdPresenter.INSTANCE.showAd(activity, ad, state -> {
                if (state == AdState.CLOSE) {
                    fetch();
                }
                return Unit.INSTANCE;
            });
        }
        return Unit.INSTANCE;
    }

    private void fetch() {
        // Whichever path comes first fetches; any later call finds adHandled set and does nothing.
        // Nothing here resets it.
        if (!activity.adHandled) {
            activity.adHandled = true;
            InstagramActivity.fetchPost(activity, url);
        }
    }
}
