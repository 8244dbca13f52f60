/*
 * Wraps a call to ConnectActivity.loadNativeAd in a no-argument Kotlin function, so the activity
 * can be handed to code that takes a Function0 callback.
 */
package com.download.allvideo.melteria.models.connect;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConnectActivityAction extends Lambda<Unit> implements Function0<Unit> {
    public final ConnectActivity activity;

    @Override
    public Unit invoke() {
        activity.loadNativeAd();
        return Unit.INSTANCE;
    }

    public ConnectActivityAction(ConnectActivity activity) {
        // The 0 passed to the Kotlin Lambda base is the function's arity: invoke takes no
        // arguments.
        super(0);
        this.activity = activity;
    }
}
