// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.MobileAds: a plain ad service
// with no network. Every load fills at once, on the main looper; a test can make the next loads
// fail (no fill) through failNextLoads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    /** Test switch: this many of the next loads answer "no fill" instead of an ad. */
    public static volatile int failNextLoads = 0;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }

    /** Stand-in internals: whether the load being made now fills (uses up one failNextLoads). */
    public static synchronized boolean nextLoadFills() {
        if (failNextLoads > 0) {
            failNextLoads--;
            return false;
        }
        return true;
    }

    /** Stand-in internals: the error a load without fill reports. */
    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
    }

    /** Stand-in internals: a full-screen load answers ad, or no fill, on the main looper. */
    public static <AdT> void deliver(AdLoadCallback<AdT> callback, AdT ad) {
        boolean fills = nextLoadFills();
        post(() -> {
            if (fills) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(noFill());
            }
        });
    }

    /** Stand-in internals: ad events are delivered on the main looper. */
    public static void post(Runnable event) {
        mainHandler.post(event);
    }

    /** Stand-in internals: a full-screen show reports shown, then dismissed. */
    public static void showFullScreen(FullScreenContentCallback callback) {
        post(() -> {
            if (callback != null) callback.onAdShowedFullScreenContent();
        });
        // Dismissed right after shown; with AdMob this comes only when the user closes the ad.
        post(() -> {
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}
