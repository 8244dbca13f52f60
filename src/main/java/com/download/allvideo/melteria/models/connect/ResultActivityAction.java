/*
 * Wraps a call to ResultActivity.loadNativeAd in a no-argument Kotlin function, so the activity
 * can be handed over as a Function0 callback that reloads its native ad.
 */
package com.download.allvideo.melteria.models.connect;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResultActivityAction extends Lambda<Unit> implements Function0<Unit> {
    public final ResultActivity activity;

    @Override
    public Unit invoke() {
        ResultActivity target = activity;
        target.loadNativeAd();
        return Unit.INSTANCE;
    }

    public ResultActivityAction(ResultActivity activity) {
        super(0);
        this.activity = activity;
    }
}
