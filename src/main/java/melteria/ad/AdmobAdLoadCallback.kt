package melteria.ad

import com.download.allvideo.melteria.bean.AllSaverAdItemBean
import com.download.allvideo.melteria.bean.AllSaverAdResultBean
import com.download.allvideo.melteria.helper.AdType
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Load callback of an interstitial ad ("i" item, in any slot): hands the loaded ad, with its item
 * and slot, to the waterfall listener.
 */
class AdmobAdLoadCallback(
    private val listener: AllSaverLoad.AdLoadListener,
    private val item: AllSaverAdItemBean,
    private val type: AdType,
) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(ad: InterstitialAd) {
        // The ad is wrapped with its item and slot, so later steps and the event upload know which
        // entry it came from.
        listener.onSuccess(AllSaverAdResultBean(typAd = ad, data = item, type = type))
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // Only the text of the error goes to the listener; its code does not.
        listener.onFailure(error.message)
    }
}
