/*
 * Displays ads taken from AdCache: full-screen app-open and interstitial ads through showAd, and
 * native ads inflated into a caller's FrameLayout through two similar builders. Each path first
 * checks that display is allowed, then removes the bean through AdCache.removeAd, which requests a
 * replacement, and only then shows the ad. showAd either hands its callback to FullScreenCallback
 * or calls it with CLOSE at once. The native builders return the NativeAd, or null when nothing
 * was shown, and they raise the AppPrefs adShow counter that isLoadLimitReached compares.
 */
package melteria.ad

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.download.AppPrefs
import app.download.LogUploadCoroutine
import app.download.logE
import app.download.setConfigRoundedOutline
import com.download.allvideo.melteria.App
import com.download.allvideo.melteria.R
import com.download.allvideo.melteria.bean.AllSaverAdResultBean
import com.download.allvideo.melteria.helper.AdState
import com.download.allvideo.melteria.helper.AdType
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object AdPresenter {

    fun showAd(mActivity: Activity, bean: AllSaverAdResultBean, type: (AdState) -> Unit) {
        // While the cloak flag is set, ads of type IDL are skipped and fall through to CLOSE.
        val cloakAndDownloadAd = AppPrefs.INSTANCE.isCloak && bean.type == AdType.IDL
        // All four conditions must hold: the app is in the foreground, no AdActivity is open yet,
        // no counter is over its limit, and this is not the cloaked IDL case.
        if (App.isAppInForeground && !App.hasActivityOf(AdActivity::class.java) && !AdCache.isLoadLimitReached() && !cloakAndDownloadAd) {
            // The branch is chosen by the unit kind of the config entry (typ), not by the slot
            // type. Any other typ, such as n for native slots, falls through to CLOSE.
            when (bean.data.typ) {
                "o" -> {
                    // The cast assumes typAd was loaded as an AppOpenAd for an o entry; any other
                    // object throws ClassCastException.
                    val ad = bean.typAd as AppOpenAd
                    with(AdCache) {
                        // Removing the ad before showing it means getCachedAd will not return it
                        // again, and it triggers a reload for the slot.
                        removeAd(bean)
                    }
                    ad.setFullScreenContentCallback(FullScreenCallback(type, bean))
                    ad.show(mActivity)
                    // Returning skips the CLOSE call below, so the result is reported through
                    // FullScreenCallback instead.
                    return
                }

                "i" -> {
                    val ad = bean.typAd as InterstitialAd
                    with(AdCache) {
                        removeAd(bean)
                    }
                    ad.setFullScreenContentCallback(FullScreenCallback(type, bean))
                    ad.show(mActivity)
                    return
                }
            }
        }
        // Nothing was shown
        type(AdState.CLOSE)
    }

    /**
     * Builds the home native card with media, icon, headline, body and call-to-action, and
     * replaces whatever parent held. It returns null, without touching the cache or the counters,
     * when no activity of mActivity's class is alive or a counter is over its limit.
     */
    fun showHomeNativeAd(
        mActivity: Activity,
        parent: FrameLayout,
        bean: AllSaverAdResultBean,
        click: () -> Unit,
    ): NativeAd? {
        if (App.hasActivityOf(mActivity::class.java) && !AdCache.isLoadLimitReached()) {
            logE("show n  ${bean.type}")
            // The upload runs on the IO dispatcher in GlobalScope, so it is not tied to the
            // activity's lifetime.
            GlobalScope.launch(Dispatchers.IO, block = LogUploadCoroutine(bean, null))
            AdCache.removeAd(bean)
            // The check runs before this increment. With a limit of 40, an ad can still show at
            // adShow 40, which raises the counter to 41 and makes later calls return null.
            AppPrefs.INSTANCE.adShow += 1
            val ad = bean.typAd as NativeAd

            // Inflating with a null root drops the layout attributes of the XML root; the
            // FrameLayout supplies default ones on addView.
            val view = mActivity.layoutInflater.inflate(
                R.layout.ad_home, null
            ) as NativeAdView
            // These non-null assertions throw if ad_home lacks any of these ids.
            val mContent = view.findViewById<ConstraintLayout>(R.id.layout_bg)!!
            val mv_view = view.findViewById<MediaView>(R.id.md_view)!!
            val iv_icon = view.findViewById<ImageView>(R.id.iv_icon)!!
            val tv_title = view.findViewById<TextView>(R.id.tv_title)!!
            val tv_content = view.findViewById<TextView>(R.id.tv_content)!!
            val tv_install = view.findViewById<TextView>(R.id.tv_install)!!

            mContent.setConfigRoundedOutline(12)
            iv_icon.setConfigRoundedOutline(5)
            tv_install.setConfigRoundedOutline(8)


            // An asset view is registered only when the ad has that asset, so a missing media or
            // icon leaves its view blank and unregistered.
            ad.mediaContent?.run {
                mv_view.setMediaContent(this)
                view.mediaView = mv_view
            }

            ad.icon?.run {
                iv_icon.setImageDrawable(this.drawable)
                view.iconView = iv_icon
            }

            // INVISIBLE keeps the button's space in the layout, and the button is not registered
            // as the call-to-action view.
            if (ad.callToAction == null) {
                tv_install.visibility = View.INVISIBLE
            } else {
                tv_install.text = ad.callToAction
                view.callToActionView = tv_install

            }

            tv_title.text = ad.headline
            tv_content.text = ad.body

            view.headlineView = tv_title
            view.bodyView = tv_content
            // This is called only after every asset view has been assigned to the NativeAdView.
            view.setNativeAd(ad)
            // Clearing first leaves parent holding only the newest ad view.
            parent.removeAllViews()
            parent.addView(view)
            // The click callback is stored on the bean, and this method never invokes it.
            bean.click = click
            return ad
        } else {
            return null
        }
    }

    /**
     * Follows the same flow as showHomeNativeAd, using the ad_ins layout and no media view. isHome
     * replaces the rounded outline with a solid cr_628bec background and light text colors.
     */
    fun showInstallNativeAd(
        mActivity: Activity,
        layout: FrameLayout,
        data: AllSaverAdResultBean,
        isHome: Boolean = false,
        click: () -> Unit,
    ): NativeAd? {
        if (App.hasActivityOf(mActivity::class.java) && !AdCache.isLoadLimitReached()) {
            logE("show n  ${data.type}")
            AppPrefs.INSTANCE.adShow += 1
            GlobalScope.launch(Dispatchers.IO, block = LogUploadCoroutine(data, null))
            AdCache.removeAd(data)
            val ad = data.typAd as NativeAd

            val view = mActivity.layoutInflater.inflate(
                R.layout.ad_ins, null
            ) as NativeAdView
            val mContent = view.findViewById<ConstraintLayout>(R.id.layout_bg)!!
            val iv_icon = view.findViewById<ImageView>(R.id.iv_icon)!!
            val tv_title = view.findViewById<TextView>(R.id.tv_title)!!
            val tv_content = view.findViewById<TextView>(R.id.tv_content)!!
            val tv_install = view.findViewById<TextView>(R.id.tv_install)!!
            // In the non-home style, the card gets a rounded outline of 10 instead of a background
            // color.
            if (isHome) {
                mContent.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.cr_628bec))
                tv_title.setTextColor(ContextCompat.getColor(mActivity, R.color.white))
                tv_content.setTextColor(ContextCompat.getColor(mActivity, R.color.cr_f7f7f7))
            } else {
                mContent.setConfigRoundedOutline(10)
            }
            iv_icon.setConfigRoundedOutline(5)
            tv_install.setConfigRoundedOutline(8)
            ad.icon?.run {
                iv_icon.setImageDrawable(this.drawable)
                view.iconView = iv_icon
            }

            // A missing call-to-action hides the button but keeps its space, and leaves it
            // unregistered.
            if (ad.callToAction == null) {
                tv_install.visibility = View.INVISIBLE
            } else {
                tv_install.text = ad.callToAction
                view.callToActionView = tv_install
            }

            tv_title.text = ad.headline
            tv_content.text = ad.body


            view.headlineView = tv_title
            view.bodyView = tv_content
            view.setNativeAd(ad)

            view.setNativeAd(ad)
            // Replaces any earlier ad view in layout, so layout holds only this one.
            layout.removeAllViews()
            layout.addView(view)
            // As in the home builder, the click callback is only stored on the bean here.
            data.click = click
            return ad
        } else {
            return null
        }
    }
}
