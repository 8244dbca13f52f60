package com.download.allvideo.melteria.models.discover;

import app.collections.j_2;

import pc.n_2;

public final class DiscoverAdAction extends j_2 implements bd.a_2 {
    public final DiscoverActivity activity;

    @Override
    public Object b() {
        activity.loadAd();
        return n_2.a;
    }

    public DiscoverAdAction(DiscoverActivity activity) {
        super(0);
        this.activity = activity;
    }
}
