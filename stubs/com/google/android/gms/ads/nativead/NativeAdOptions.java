// Stand-in for AdMob's com.google.android.gms.ads.nativead.NativeAdOptions: options of a native ad
// load (none are used here).
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    private NativeAdOptions() {
    }

    public static final class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
