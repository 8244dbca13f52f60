package melteria.ad

import app.download.AppPrefs
import app.download.logE
import com.download.allvideo.melteria.bean.AllSaverAdResultBean
import com.download.allvideo.melteria.helper.AdType
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Events of a native ad: a failed load moves the waterfall on; a click counts toward the daily
 * click limit and calls the click callback the screen left on the bean (it reloads its ad).
 */
class NativeAdListener(
    private val type: AdType,
    private val bean: AllSaverAdResultBean,
    private val listener: AllSaverLoad.AdLoadListener,
) : AdListener() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        // Only the message is passed on; the listener then tries the next ad of the waterfall.
        listener.onFailure(error.message)
    }

    override fun onAdClicked() {
        logE("click n $type")
        AppPrefs.INSTANCE.adClick += 1
        // click is null when the screen left no callback; the click is counted all the same.
        bean.click?.invoke()
    }
}
