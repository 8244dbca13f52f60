package com.download.allvideo.melteria.models.connect;

import app.collections.j_2;

import pc.n_2;

public final class ResultActivityAction extends j_2 implements bd.a_2 {
    public final ResultActivity activity;

    @Override
    public Object b() {
        ResultActivity target = activity;
        target.loadNativeAd();
        return n_2.a;
    }

    public ResultActivityAction(ResultActivity activity) {
        super(0);
        this.activity = activity;
    }
}
