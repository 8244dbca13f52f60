/*
 * Wraps a call to DiscoverActivity.loadAd in a no-argument Kotlin function. DiscoverActivity
 * passes it to AdPresenter.showHomeNativeAd with each native ad it shows.
 */
package com.download.allvideo.melteria.models.discover;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class DiscoverAdAction extends Lambda implements Function0 {
    public final DiscoverActivity activity;

    @Override
    public Object invoke() {
        activity.loadAd();
        return Unit.INSTANCE;
    }

    public DiscoverAdAction(DiscoverActivity activity) {
        super(0);
        this.activity = activity;
    }
}
