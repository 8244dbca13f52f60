package com.download.allvideo.melteria.models.connect;

import bd.l_2;

import app.collections.j_2;

import com.download.allvideo.melteria.App;
import com.download.allvideo.melteria.helper.AdState;
import com.download.allvideo.melteria.helper.ShowStatus;

import pc.n_2;

public final class ConnectAdCloseHandler extends j_2 implements l_2 {
    public final ConnectActivity activity;

    @Override
    public Object m(Object o) {
        AdState state = (AdState) o;
        if (state == AdState.CLOSE) {

            if (App.isAppInForeground() && activity.showStatus != ShowStatus.BACKSTAGE) {
                ConnectActivity.toggleConnection(activity);
            } else {
                ConnectActivity connectActivity = activity;
                connectActivity.resetConnectState();
            }

            activity.adShowing = false;
        }

        return n_2.a;
    }

    public ConnectAdCloseHandler(ConnectActivity activity) {
        super(1);
        this.activity = activity;
    }
}
