package com.download.allvideo.melteria.models.download;

import app.collections.j_2;

import pc.n_2;

public final class DownloadAdAction extends j_2 implements bd.a_2 {
    public final DownloadActivity activity;

    @Override
    public Object b() {
        DownloadActivity target = activity;
        target.loadAd();
        return n_2.a;
    }

    public DownloadAdAction(DownloadActivity activity) {
        super(0);
        this.activity = activity;
    }
}
