package adcallbacks;

import com.download.allvideo.melteria.bean.AllSaverAdResultBean;
import com.download.allvideo.melteria.helper.AdType;
import com.download.allvideo.melteria.popup.DownloadSelectPopup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import melteria.ad.AdPresenter;
import melteria.ad.AllSaverLoad;

/**
 * Native ad of the quality popup, shown in its ad container; a click loads the next one.
 */
public final class AdLoadCallback extends Lambda<Unit> implements Function1<AllSaverAdResultBean, Unit> {
    public final DownloadSelectPopup popup;

    public AdLoadCallback(DownloadSelectPopup popup) {
        super(1);
        this.popup = popup;
    }

    @Override
    public Unit invoke(AllSaverAdResultBean ad) {
        // Nothing is shown when no ad came or the popup has no content layout, and no further load
        // is asked for then.
        if (ad != null && popup.contentLayout != null) {
            AdPresenter.INSTANCE.showInstallNativeAd(popup.activity, popup.contentLayout, ad, false, () -> {
                // Passing this same callback means each clicked ad is replaced by a fresh native
                // ad in the same container.
                AllSaverLoad.INSTANCE.getAd(AdType.NADL, this);
                return Unit.INSTANCE;
            });
        }
        return Unit.INSTANCE;
    }
}
