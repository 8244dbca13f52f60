package com.download.allvideo.melteria.models.connect;

import app.collections.j_2;

import pc.n_2;

public final class ConnectActivityAction extends j_2 implements bd.a_2 {
    public final ConnectActivity activity;

    @Override
    public Object b() {
        activity.loadNativeAd();
        return n_2.a;
    }

    public ConnectActivityAction(ConnectActivity activity) {
        super(0);
        this.activity = activity;
    }
}
