/*
 * Keeps the in-memory pool of loaded ads and the show and click limits that decide whether any ad
 * may be displayed. Loaded ads sit in cachedAds. getCachedAd first evicts entries older than an
 * hour, then returns the first entry of the requested type and leaves it in the pool. Every
 * removal goes through removeAd, which asks AllSaverLoad to load a replacement for every type
 * except O, so both expiry and display refill the pool.
 */
package melteria.ad

import app.download.AppPrefs
import app.download.logE
import com.download.allvideo.melteria.App
import com.download.allvideo.melteria.bean.AllSaverAdBean
import com.download.allvideo.melteria.bean.AllSaverAdResultBean
import com.download.allvideo.melteria.helper.AdType
import com.google.android.gms.ads.AdActivity
import com.squareup.moshi.Moshi
import java.util.ArrayList

object AdCache {

    /**
     * Shared pool of loaded ads; each entry carries its ad type and a load time in milliseconds,
     * which the one-hour expiry uses. In this code, entries leave the pool through removeAd.
     */
    @JvmField
    val cachedAds: MutableList<AllSaverAdResultBean> = ArrayList()

    // Built-in ad configuration: show/click limits and the ad units of each slot
    @JvmField
    var config: AllSaverAdBean = Moshi.Builder().build().adapter(AllSaverAdBean::class.java)
        .fromJson("{\"xxxs_s\":40,\"xxxc_c\":10,\"xxx_o\":[{\"sou\":\"admob\",\"pla\":\"ca-app-pub-0000000000000000/0000000000\",\"typ\":\"o\",\"pri\":3},{\"sou\":\"admob\",\"pla\":\"ca-app-pub-0000000000000000/0000000000\",\"typ\":\"i\",\"pri\":2},{\"sou\":\"admob\",\"pla\":\"ca-app-pub-0000000000000000/0000000000\",\"typ\":\"o\",\"pri\":1}],\"xxx_nh\":[{\"sou\":\"admob\",\"pla\":\"ca-app-pub-0000000000000000/0000000000\",\"typ\":\"n\",\"pri\":3},{\"sou\":\"admob\",\"pla\":\"ca-app-pub-0000000000000000/0000000000\",\"typ\":\"n\",\"pri\":2},{\"sou\":\"admob\",\"pla\":\"ca-app-pub-0000000000000000/0000000000\",\"typ\":\"n\",\"pri\":1}],\"xxx_ndl\":[{\"sou\":\"admob\",\"pla\":\"ca-app-pub-0000000000000000/0000000000\",\"typ\":\"n\",\"pri\":3},{\"sou\":\"admob\",\"pla\":\"ca-app-pub-0000000000000000/0000000000\",\"typ\":\"n\",\"pri\":2},{\"sou\":\"admob\",\"pla\":\"ca-app-pub-0000000000000000/0000000000\",\"typ\":\"n\",\"pri\":1}],\"xxx_nhh\":[{\"sou\":\"admob\",\"pla\":\"ca-app-pub-0000000000000000/0000000000\",\"typ\":\"n\",\"pri\":3},{\"sou\":\"admob\",\"pla\":\"ca-app-pub-0000000000000000/0000000000\",\"typ\":\"n\",\"pri\":2},{\"sou\":\"admob\",\"pla\":\"ca-app-pub-0000000000000000/0000000000\",\"typ\":\"n\",\"pri\":1}],\"xxx_nre\":[{\"sou\":\"admob\",\"pla\":\"ca-app-pub-0000000000000000/0000000000\",\"typ\":\"n\",\"pri\":3},{\"sou\":\"admob\",\"pla\":\"ca-app-pub-0000000000000000/0000000000\",\"typ\":\"n\",\"pri\":2},{\"sou\":\"admob\",\"pla\":\"ca-app-pub-0000000000000000/0000000000\",\"typ\":\"n\",\"pri\":1}],\"xxx_nadl\":[{\"sou\":\"admob\",\"pla\":\"ca-app-pub-0000000000000000/0000000000\",\"typ\":\"n\",\"pri\":3},{\"sou\":\"admob\",\"pla\":\"ca-app-pub-0000000000000000/0000000000\",\"typ\":\"n\",\"pri\":2},{\"sou\":\"admob\",\"pla\":\"ca-app-pub-0000000000000000/0000000000\",\"typ\":\"n\",\"pri\":1}],\"xxx_icon\":[{\"sou\":\"admob\",\"pla\":\"ca-app-pub-0000000000000000/0000000000\",\"typ\":\"i\",\"pri\":3},{\"sou\":\"admob\",\"pla\":\"ca-app-pub-0000000000000000/0000000000\",\"typ\":\"i\",\"pri\":2},{\"sou\":\"admob\",\"pla\":\"ca-app-pub-0000000000000000/0000000000\",\"typ\":\"i\",\"pri\":1}],\"xxx_isb\":[{\"sou\":\"admob\",\"pla\":\"ca-app-pub-0000000000000000/0000000000\",\"typ\":\"i\",\"pri\":3},{\"sou\":\"admob\",\"pla\":\"ca-app-pub-0000000000000000/0000000000\",\"typ\":\"i\",\"pri\":2},{\"sou\":\"admob\",\"pla\":\"ca-app-pub-0000000000000000/0000000000\",\"typ\":\"i\",\"pri\":1}]}") as AllSaverAdBean

    /**
     * isLimit is true only while shows are at most xxxs_s and clicks are at most xxxc_c, and the
     * method returns its negation, so true means at least one counter is over its limit. With the
     * built-in limits of 40 and 10, adShow 40 with adClick 10 returns false, while adShow 41
     * returns true.
     */
    fun isLoadLimitReached(): Boolean {
        val isLimit = config.xxxs_s >= AppPrefs.INSTANCE.adShow && config.xxxc_c >= AppPrefs.INSTANCE.adClick
        // The counts are logged only when a counter has passed its limit.
        if (!isLimit) {
            logE("load limit    show:${AppPrefs.INSTANCE.adShow}/${config.xxxs_s}     click:${AppPrefs.INSTANCE.adClick}/${config.xxxc_c}")
        }
        return !isLimit
    }

    /**
     * Age is measured in whole seconds by integer division. An ad loaded 3,601,000 ms ago gives
     * 3601 and is evicted, while one loaded 3,600,999 ms ago gives 3600 and stays. The loop walks
     * a copy of the list because removeAd changes cachedAds during the walk.
     */
    fun getCachedAd(type: AdType): AllSaverAdResultBean? {
        // Ads older than an hour are dropped first
        ArrayList(this.cachedAds).forEach { ad ->
            if ((System.currentTimeMillis() - ad.time) / 1000 > 3600L) {
                // Eviction also requests a reload of the same type through removeAd.
                removeAd(ad)
            }
        }
        return this.cachedAds.firstOrNull { it.type == type }
    }

    fun removeAd(data: AllSaverAdResultBean) {
        // If the bean is not in the list, nothing is removed, and the reload below still runs.
        this.cachedAds.remove(data)
        // Ads of type O are not reloaded here.
        if (data.type != AdType.O) {
            AllSaverLoad.load(data.type)
        }
    }

    // A full-screen ad is on screen while its AdActivity lives.
    fun isShowing(): Boolean = App.hasActivityOf(AdActivity::class.java)
}
