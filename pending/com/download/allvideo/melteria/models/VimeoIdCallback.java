package com.download.allvideo.melteria.models;

import functions.Function1;

import internal.Lambda;

import com.download.allvideo.melteria.bean.DownloadBean;

import java.util.Iterator;
import java.util.List;

import core.Unit;

import download.DownloadRepository;

import jvm.Intrinsics;

public final class VimeoIdCallback extends Lambda implements Function1 {
    public final WebActivity webActivity;

    @Override
    public Object invoke(Object value) {
        String id = (String) value;

        List dataList = DownloadRepository.INSTANCE.getDownloads();
        boolean isExist = false;
        Iterator iterator = dataList.iterator();
        while (iterator.hasNext()){
            if(Intrinsics.areEqual(((DownloadBean)iterator.next()).getId(),id))
                 isExist = true;
        }

        if(!isExist){
            webActivity.getViewModel().downloadTrigger.f(true);
            webActivity.videoId = id;
        }

        return Unit.INSTANCE;
    }

    public VimeoIdCallback(WebActivity webActivity) {
        super(1);
        this.webActivity = webActivity;
    }
}
