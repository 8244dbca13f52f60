package melteria.ad

import com.download.allvideo.melteria.bean.AllSaverAdItemBean
import com.download.allvideo.melteria.bean.AllSaverAdResultBean
import com.download.allvideo.melteria.helper.AdType
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Load callback of an open ad ("o" item): hands the loaded ad, with its item and slot, to the
 * waterfall listener.
 */
class AdListenerWrapper(
    private val listener: AllSaverLoad.AdLoadListener,
    private val item: AllSaverAdItemBean,
    private val type: AdType,
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(ad: AppOpenAd) {
        // The item and slot travel with the ad; the event upload reads the slot and the item's
        // sou, pla and typ.
        listener.onSuccess(AllSaverAdResultBean(typAd = ad, data = item, type = type))
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // Only the message is handed on; the error code is not.
        listener.onFailure(error.message)
    }
}
