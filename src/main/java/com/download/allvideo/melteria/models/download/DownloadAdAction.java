/*
 * Wraps a call to DownloadActivity.loadAd in a no-argument Kotlin function. DownloadActivity
 * passes it to AdPresenter.showInstallNativeAd with each native ad it shows.
 */
package com.download.allvideo.melteria.models.download;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class DownloadAdAction extends Lambda implements Function0 {
    public final DownloadActivity activity;

    @Override
    public Object invoke() {
        DownloadActivity target = activity;
        target.loadAd();
        return Unit.INSTANCE;
    }

    public DownloadAdAction(DownloadActivity activity) {
        super(0);
        this.activity = activity;
    }
}
