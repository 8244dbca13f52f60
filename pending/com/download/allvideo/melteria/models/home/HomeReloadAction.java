package com.download.allvideo.melteria.models.home;

import core.Unit;

import functions.Function0;

import runtime.LambdaBase;

public final class HomeReloadAction extends LambdaBase implements Function0 {
   public final HomeActivity activity;

   @Override
   public Object invoke() {
      activity.loadAd();
      return Unit.INSTANCE;
   }

   public HomeReloadAction(HomeActivity activity) {
      super(0);
      this.activity = activity;
   }
}
