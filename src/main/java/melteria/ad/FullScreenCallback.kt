package melteria.ad

import app.download.AppPrefs
import app.download.LogUploadCoroutine
import app.download.logE
import com.download.allvideo.melteria.bean.AllSaverAdResultBean
import com.download.allvideo.melteria.helper.AdState
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Turns the events of a shown open/interstitial ad into AdState for the caller of AdPresenter.showAd.
 * A show counts toward the daily show limit and is uploaded, as native shows are; CLOSE always
 * arrives, also when the ad could not be shown.
 */
class FullScreenCallback(
    private val onState: (AdState) -> Unit,
    private val bean: AllSaverAdResultBean,
) : FullScreenContentCallback() {

    /**
     * A show counts here, never on load, so a load that never shows leaves the daily show limit
     * untouched.
     */
    override fun onAdShowedFullScreenContent() {
        logE("show ${bean.type}")
        AppPrefs.INSTANCE.adShow += 1
        // GlobalScope on IO: the upload is tied to no screen and keeps running after the one that
        // showed the ad closes.
        GlobalScope.launch(Dispatchers.IO, block = LogUploadCoroutine(bean, null))
        onState(AdState.SHOW)
    }

    override fun onAdClicked() {
        AppPrefs.INSTANCE.adClick += 1
        onState(AdState.CLICK)
    }

    override fun onAdDismissedFullScreenContent() {
        onState(AdState.CLOSE)
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        logE("show failed ${bean.type} ${error.message}")
        // A failed show reports CLOSE, not an error, so the caller carries on as after a dismissed
        // ad.
        onState(AdState.CLOSE)
    }
}
