/*
 * A one-argument Kotlin callback that takes a video id string and checks it against every entry in
 * the download repository's list. When no entry has that id, it turns on the web view model's
 * downloadEnabled flag and stores the id in the activity's videoId for a later download. If a
 * match exists, nothing changes. In both cases it returns Unit.
 */
package com.download.allvideo.melteria.models;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.download.allvideo.melteria.bean.DownloadBean;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import app.download2.DownloadRepository;

import kotlin.jvm.internal.Intrinsics;

public final class VimeoIdCallback extends Lambda implements Function1 {
    public final WebActivity webActivity;

    @Override
    public Object invoke(Object value) {
        String id = (String) value;

        List dataList = DownloadRepository.INSTANCE.getDownloadList();
        boolean isExist = false;
        Iterator iterator = dataList.iterator();
        while (iterator.hasNext()){
            // The loop does not stop at a match, so any matching entry leaves the flag true.
            if(Intrinsics.areEqual(((DownloadBean)iterator.next()).getId(),id))
                 isExist = true;
        }

        if(!isExist){
            webActivity.getViewModel().downloadEnabled.set(true);
            webActivity.videoId = id;
        }

        return Unit.INSTANCE;
    }

    public VimeoIdCallback(WebActivity webActivity) {
        super(1);
        this.webActivity = webActivity;
    }
}
