// Stand-in for AdMob's com.google.android.gms.ads.interstitial.InterstitialAd: an interstitial ad.
// load() fills at once, on the main looper, with a plain ad (unless MobileAds.failNextLoads asks for
// no fill); show() reports shown, then dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback loadCallback) {
        MobileAds.deliver(loadCallback, new InterstitialAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        // The activity is ignored; AdMob shows the ad from it.
        MobileAds.showFullScreen(fullScreenContentCallback);
    }
}
