/*
 * Handles ad state changes for ConnectActivity, and only the CLOSE state has an effect. On close
 * it toggles the connection when the app is in the foreground and the activity's showStatus is not
 * BACKSTAGE. Otherwise it resets the activity's connect state. Either way it then clears the
 * activity's adShowing flag.
 */
package com.download.allvideo.melteria.models.connect;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.download.allvideo.melteria.App;
import com.download.allvideo.melteria.helper.AdState;
import com.download.allvideo.melteria.helper.ShowStatus;

import kotlin.Unit;

public final class ConnectAdCloseHandler extends Lambda<Unit> implements Function1<AdState, Unit> {
    public final ConnectActivity activity;

    @Override
    public Unit invoke(AdState o) {
        AdState state = (AdState) o;
        if (state == AdState.CLOSE) {

            // Both conditions must hold to toggle. For example, closing the ad while the app is in
            // the background leads to resetConnectState instead.
            if (App.isAppInForeground() && activity.showStatus != ShowStatus.BACKSTAGE) {
                ConnectActivity.Companion.toggleConnection(activity);
            } else {
                ConnectActivity connectActivity = activity;
                connectActivity.resetConnectState();
            }

            // This runs after either branch, so adShowing is false after every CLOSE, whichever
            // path was taken.
            activity.adShowing = false;
        }

        return Unit.INSTANCE;
    }

    public ConnectAdCloseHandler(ConnectActivity activity) {
        super(1);
        this.activity = activity;
    }
}
