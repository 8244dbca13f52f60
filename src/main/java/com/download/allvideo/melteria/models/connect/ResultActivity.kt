/*
 * Shows the traffic result screen, with a native ad placed above the traffic figures. setupViews
 * loads the ad and binds the view model. When the intent's "isStop" flag is true, it shows the
 * download and upload totals passed in as extras. It then installs a companion listener that
 * overwrites the figures with the rx and tx rates whenever that listener is called. loadNativeAd
 * builds a NativeAdView for each ad result and keeps the NativeAd so it can be destroyed when it
 * is replaced or when the screen is destroyed. onResume uses the time of the last ad callback to
 * reload stale ads.
 */
package com.download.allvideo.melteria.models.connect

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import viewmodel.HomeViewModel
import app.ui.base.BaseActivity
import app.ui.base.ViewClickListener
import app.databinding.TrafficHomeBinding
import app.download.LogUploadCoroutine
import app.download.AppPrefs
import app.download.ServerRegistry
import app.download.SizeFormatter
import app.download.ViewUtils
import com.download.allvideo.melteria.App
import com.download.allvideo.melteria.R
import com.download.allvideo.melteria.bean.TrafficStateBean
import com.download.allvideo.melteria.helper.AdType
import com.github.shadowsocks.aidl.TrafficStats
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import melteria.ad.AdCache
import melteria.ad.AllSaverLoad
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ResultActivity : BaseActivity(){

    companion object {
        /**
         * Set in setupViews, cleared in onDestroy: it keeps no reference to this activity after
         * it is destroyed.
         */
        var trafficStatsListener: ((TrafficStats) -> Unit)? = null
    }
    /**
     * Lazy, so inflation waits until the first getBinding call, when layoutInflater is usable.
     */
    private val binding = lazy { TrafficHomeBinding.inflate(layoutInflater) }
    private val viewModel = viewModels<HomeViewModel>()
    /**
     * The ad now on screen, or null; it is destroyed before a new result replaces it and in
     * onDestroy.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Epoch millis of the last ad callback; 0 means none yet, which stops onResume from reloading.
     */
    private var lastAdShownTime: Long = 0
    /**
     * The lambda this instance put into the shared companion field, so onDestroy can tell whether
     * the field still holds it.
     */
    private var ownTrafficStatsListener: ((TrafficStats) -> Unit)? = null

    override fun setupViews() {
        loadNativeAd()
        getBinding().setViewModel(getViewModel())
        // Missing extras default to false and 0, so without "isStop" the totals are skipped and
        // only listener updates fill the figures.
        getViewModel().selectedState.set(intent.getBooleanExtra("isStop", false))
        if (getViewModel().selectedState.get()) {
            updateTrafficText(intent.getLongExtra("downloadTotal", 0), intent.getLongExtra("uploadTotal", 0))
        }
        getViewModel().connectInfo.set(ServerRegistry.selectedServer())
        AppPrefs.INSTANCE.oldSelect = -1
        // Rates go into the same download and upload slots as the totals, so the first listener
        // call replaces the totals shown above.
        trafficStatsListener = {
            updateTrafficText(it.rxRate,it.txRate)
        }
        ownTrafficStatsListener = trafficStatsListener
    }

    /**
     * SizeFormatter splits each byte count into a map read by its "size" and "unit" keys; a
     * missing key becomes the text "null" through toString. A fresh bean is set on every call.
     */
    fun updateTrafficText(download: Long, upload: Long) {
        val model = TrafficStateBean()
        val downloadSize = SizeFormatter.INSTANCE.formatSizeParts(download)
        model.download =  downloadSize["size"].toString()
        model.downloadUnit =  downloadSize["unit"].toString()
        val uploadSize = SizeFormatter.INSTANCE.formatSizeParts(upload)
        model.upload =  uploadSize["size"].toString()
        model.uploadUnit =  uploadSize["unit"].toString()
        getViewModel().trafficState.set(model)
    }

    override fun bindListeners() {
        getBinding().arrowIcon.setOnClickListener(ViewClickListener(this@ResultActivity))
    }



    override fun getBinding(): TrafficHomeBinding {
        return binding.value
    }

    fun getViewModel(): HomeViewModel {
        return viewModel.value
    }
    fun loadNativeAd(){
        // A null result does nothing: the old ad stays and lastAdShownTime is left as it was.
        AllSaverLoad.getAd(AdType.NRE) { allSaverAdResultBean ->
            allSaverAdResultBean?.let {
                // The previous ad is destroyed in both branches, even when the new one is not
                // shown.
                nativeAd?.destroy()
                val layout = getBinding().contentLayout
                val allSaverListener = ResultActivityAction(this@ResultActivity)
                // The ad is shown only while a ResultActivity is alive and the show limit is not reached;
                // otherwise nativeAd is only cleared.
                if (App.hasActivityOf(ResultActivity::class.java) && !AdCache.isLoadLimitReached()) {
                    AppPrefs.INSTANCE.adShow += 1
                    // GlobalScope keeps the log upload running after this activity is destroyed.
                    GlobalScope.launch(Dispatchers.IO) {
                        LogUploadCoroutine(allSaverAdResultBean, null).invoke(this)
                    }
                    AdCache.removeAd(allSaverAdResultBean)
                    // The cast throws ClassCastException if an NRE result does not carry a
                    // NativeAd.
                    val nativeBean = allSaverAdResultBean.typAd as NativeAd
                    val nativeAdViewHolder = layoutInflater.inflate(R.layout.ad_result, null)
                    val adView = nativeAdViewHolder as NativeAdView
                    // The ad_result layout must contain these ids, or the !! throws.
                    val layoutBg = adView.findViewById<ConstraintLayout>(R.id.layout_bg)!!
                    val mediaView = adView.findViewById<MediaView>(R.id.md_view)
                    val ivIcon = adView.findViewById<ImageView>(R.id.iv_icon)!!
                    val title = adView.findViewById<TextView>(R.id.tv_title)!!
                    val content = adView.findViewById<TextView>(R.id.tv_content)!!
                    val tvInstall = adView.findViewById<TextView>(R.id.tv_install)!!
                    ViewUtils.setRoundedOutline(layoutBg, 12)
                    ViewUtils.setRoundedOutline(ivIcon, 5)
                    ViewUtils.setRoundedOutline(tvInstall, 8)
                    // Each optional asset is registered only when present; a missing
                    // call-to-action hides the button but keeps its space, because INVISIBLE still
                    // takes up layout.
                    nativeBean.mediaContent?.let {
                        mediaView!!.setMediaContent(it)
                        adView.mediaView = mediaView
                    }
                    nativeBean.icon?.let {
                        ivIcon.setImageDrawable(it.drawable)
                        adView.iconView = ivIcon
                    }
                    nativeBean.callToAction?.let {
                        tvInstall.text = it
                        adView.callToActionView = tvInstall
                    } ?: run {
                        tvInstall.visibility = View.INVISIBLE
                    }

                    title.text = nativeBean.headline
                    content.text = nativeBean.body
                    adView.headlineView = title
                    adView.bodyView = content
                    // setNativeAd comes after all asset views are assigned, so the SDK sees every
                    // registered view.
                    adView.setNativeAd(nativeBean)
                    // Clearing first keeps at most one ad view in the container.
                    layout.removeAllViews()
                    layout.addView(adView)
                    allSaverAdResultBean.click = allSaverListener
                    nativeAd=nativeBean
                } else {
                    nativeAd = null
                }
                // Stamped in both branches, so an ad that was not shown still restarts the
                // 30-second window.
                lastAdShownTime = System.currentTimeMillis()

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        nativeAd?.destroy()
        // A later result screen may have set its own listener.
        if (trafficStatsListener === ownTrafficStatsListener) {
            trafficStatsListener = null
        }

    }

    override fun onResume() {
        super.onResume()
        // Reload the ad when the last one is older than 30 seconds
        if (lastAdShownTime > 0 && (System.currentTimeMillis() - lastAdShownTime) / 1000 > 30) {
            loadNativeAd()
        }
    }
}
