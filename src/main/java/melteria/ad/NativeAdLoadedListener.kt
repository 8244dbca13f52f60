package melteria.ad

import com.download.allvideo.melteria.bean.AllSaverAdResultBean
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Puts a loaded native ad into its result bean (stamped with the load time) and hands it on.
 */
class NativeAdLoadedListener(
    private val bean: AllSaverAdResultBean,
    private val listener: AllSaverLoad.AdLoadListener,
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(ad: NativeAd) {
        bean.typAd = ad
        // Stamped before onSuccess, so the listener never sees the bean without its load time.
        bean.time = System.currentTimeMillis()
        listener.onSuccess(bean)
    }
}
