package melteria.ad

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.download.AppPrefs
import app.download.LogUploadCoroutine
import com.download.allvideo.melteria.App
import com.download.allvideo.melteria.bean.AllSaverAdItemBean
import com.download.allvideo.melteria.bean.AllSaverAdResultBean
import com.download.allvideo.melteria.bean.LoadingBean
import com.download.allvideo.melteria.helper.AdType
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * 广告加载控制器
 */
object AllSaverLoad {
    // 维护每种广告类型的加载状态
    val loadingStates = mutableListOf<LoadingBean>().apply {
        // Holds one entry per AdType. Lookups use type.index, so each index must equal that type's
        // position in values().
        AdType.values().forEach { add(LoadingBean(type = it)) }
    }

    interface AdLoadListener {
        fun onSuccess(result: AllSaverAdResultBean)
        fun onFailure(msg: String)
    }

    /**
     * 预加载
     */
    fun load(type: AdType) {
        // Preloading is skipped when a cached ad exists. loadAd also ignores the call if a load is
        // already running.
        if (AdCache.getCachedAd(type) == null) {
            loadAd(type) {}
        }
    }

    /**
     * 递归加载下一个广告
     */
    fun loadNextItem(
        type: AdType,
        items: MutableList<AllSaverAdItemBean>,
        cb: (AllSaverAdResultBean?) -> Unit,
    ) {
        // This consumes the list. Failure callbacks pass the same list back, so each failure moves
        // on to the next item.
        val item = items.removeFirstOrNull()
        val isCloak2 = AppPrefs.INSTANCE.isCloak
        // 检查网络是否可用（以太网、蜂窝或 Wi-Fi）
        val networkAvailable = item != null && run {
            val manager = App.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val capabilities = manager?.getNetworkCapabilities(manager.activeNetwork)
            capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
        }

        // An empty list, no network, an ad on screen, or IDL while cloaked all count as one retry.
        // Retries 1 and 2 restart at once, retry 3 waits 10 s, and retry 4 waits 60 s. On the
        // fifth, cb gets null. Each retry reloads the full sorted list, so an exhausted list
        // starts again from the highest priority.
        if (item == null || !networkAvailable || AdCache.isShowing() || (isCloak2 && type == AdType.IDL)) {
            val currentBean = loadingStates[type.index]
            currentBean.retry++
            if (currentBean.retry > 4) {
                cb(null)
            } else {
                GlobalScope.launch(Dispatchers.Main) {
                    val delayTime = when (currentBean.retry) {
                        1, 2 -> 0L
                        3 -> 10_000L
                        else -> 60_000L
                    }
                    delay(delayTime)
                    loadNextItem(type, getSortedItems(type), cb)
                }
            }
            return
        }

        // 只处理 admob 广告源
        when (item.sou) {
            "admob" -> {
                when (item.typ) {
                    "o" -> {
                        val wrapper = AdListenerWrapper(object : AdLoadListener {
                            override fun onSuccess(r: AllSaverAdResultBean) {
                                cb(r)
                            }

                            override fun onFailure(m: String) {
                                // Passing the same partly consumed list tries the next
                                // lower-priority item. Only a success reaches cb.
                                loadNextItem(type, items, cb)
                            }
                        }, item, type)
                        AppOpenAd.load(
                            App.app, item.pla, AdRequest.Builder().build(),
                            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, wrapper
                        )
                    }

                    "n" -> {
                        val listener = object : AdLoadListener {
                            override fun onSuccess(r: AllSaverAdResultBean) {
                                cb(r)
                            }

                            override fun onFailure(m: String) {
                                loadNextItem(type, items, cb)
                            }
                        }
                        val resultBean = AllSaverAdResultBean(data = item, type = type)

                        val adLoader = AdLoader.Builder(App.app, item.pla)
                            .forNativeAd(NativeAdLoadedListener(resultBean, listener))
                            .withAdListener(NativeAdListener(type, resultBean, listener))
                            .withNativeAdOptions(NativeAdOptions.Builder().build())
                            .build()
                        adLoader.loadAd(AdRequest.Builder().build())
                    }

                    "i" -> {
                        val listener = object : AdLoadListener {
                            override fun onSuccess(r: AllSaverAdResultBean) {
                                cb(r)
                            }

                            override fun onFailure(m: String) {
                                loadNextItem(type, items, cb)
                            }
                        }

                        InterstitialAd.load(App.app, item.pla, AdRequest.Builder().build(),
                            AdmobAdLoadCallback(listener, item, type))
                    }
                    // An unknown format is skipped like a failed item.
                    else -> loadNextItem(type, items, cb)
                }
            }
            else -> loadNextItem(type, items, cb)
        }
    }

    /**
     * 排序广告 (根据优先级)
     * @param type 广告类型
     */
    fun getSortedItems(type: AdType): MutableList<AllSaverAdItemBean> {
        // 拷贝数据
        val adBean = AdCache.config.copy()
        val items = mutableListOf<AllSaverAdItemBean>()
        when (type) {
            AdType.IDL -> {
                items.addAll(adBean.xxx_idl)
            }

            AdType.O -> {
                items.addAll(adBean.xxx_o)
            }

            AdType.NH -> {
                items.addAll(adBean.xxx_nh)
            }

            AdType.NDL -> {
                items.addAll(adBean.xxx_ndl)
            }

            AdType.NRE -> {
                items.addAll(adBean.xxx_nre)
            }

            AdType.NADL -> {
                items.addAll(adBean.xxx_nadl)
            }

            AdType.NHH -> {
                items.addAll(adBean.xxx_nhh)
            }

            AdType.ICON -> {
                items.addAll(adBean.xxx_icon)
            }

            AdType.ISB -> {
                items.addAll(adBean.xxx_isb)
            }
        }
        if (items.size > 1) {
            // Sorts by pri in descending order. The sort is stable, so items with equal pri keep
            // their config order.
            items.sortWith { o1, o2 -> compareValues(o2.pri, o1.pri) }
        }
        return items
    }

    fun getAd(
        type: AdType,
        cb: (AllSaverAdResultBean?) -> Unit
    ) {
        val cachedAd = AdCache.getCachedAd(type)
        if (cachedAd != null) {
            // 拥有有效缓存，直接使用
            cb(cachedAd)
            return
        }
        // 其它情况
        when {
            // 1.正在加载中 -> 等缓存，本质是延时缓存
            loadingStates[type.index].loading -> {
                // Polls every 500 ms until an ad is cached or the load ends without one.
                GlobalScope.launch {
                    delay(500)
                    while (true) {
                        val adResultBean = AdCache.getCachedAd(type)
                        if (adResultBean != null) {
                            // Callbacks always run on the main thread.
                            launch(Dispatchers.Main) {
                                cb(adResultBean)
                            }
                            break
                        }
                        // A load that ended without an ad ends the wait; both are read on the main
                        // thread, where the load ends.
                        val loadEnded = withContext(Dispatchers.Main) {
                            !loadingStates[type.index].loading && AdCache.getCachedAd(type) == null
                        }
                        if (loadEnded) {
                            launch(Dispatchers.Main) {
                                cb(null)
                            }
                            break
                        }
                        delay(500)
                    }
                }
            }

            // 2.没有缓存，也未加载中 -> 触发加载，本质是回调监听
            !loadingStates[type.index].loading -> {
                loadAd(type) { adResultBean ->
                    cb(adResultBean)
                }
            }
        }
    }

    /**
     * 触发加载逻辑
     */
    fun loadAd(type: AdType, cb: (AllSaverAdResultBean?) -> Unit) {
        // Only one load runs per type at a time. The flag is set before the first request and
        // cleared only in the final callback.
        if (loadingStates[type.index].loading || AdCache.isShowing()) return
        loadingStates[type.index].loading = true
        loadNextItem(type, getSortedItems(type)) { res ->
            loadingStates[type.index].loading = false
            // Resetting here gives the next load the full retry schedule again.
            loadingStates[type.index].retry = 0
            res?.apply {
                // The ad is cached before cb runs, so pollers in getAd can find it.
                AdCache.cachedAds.add(this)
                GlobalScope.launch(Dispatchers.IO) {
                    // The log upload runs on IO and does not delay cb.
                    LogUploadCoroutine(this@apply, null).invoke(this)
                }
            }
            cb(res)
        }
    }

    /**
     * 等待广告加载或获取已加载的结果
     *  @param delayTime 等待期间的最短时长
     *  @param waitTime 超时时间
     */
    fun waitAd(
        type: AdType,
        delayTime: Long,
        waitTime: Long,
        cb: (AllSaverAdResultBean?) -> Unit,
    ): Job = GlobalScope.launch {
        var result: AllSaverAdResultBean? = null
        runCatching {
            // The result comes no sooner than delayTime and no later than waitTime. With delayTime
            // 2000 and waitTime 8000, an ad ready at 500 ms is delivered at about 2000 ms, and no
            // ad means null at 8000 ms. The timeout cancels both children. runCatching swallows it
            // and leaves result null unless an ad had already arrived.
            withTimeout(waitTime) {
                coroutineScope {
                    launch {
                        delay(delayTime)
                    }
                    // getAd reads loadingStates on the main thread, the same thread where loads
                    // end.
                    launch(Dispatchers.Main) {
                        result = suspendCancellableCoroutine<AllSaverAdResultBean?> { cont ->
                            getAd(type, ResumeCallback(cont))
                        }
                    }
                }
            }
        }

        launch(Dispatchers.Main) {
            // 这里的result，有可能是null，可能是开屏广告，可能是插屏广告。需要校验。
            cb(if (result != null && type == result!!.type) result else null)
        }
    }
}
