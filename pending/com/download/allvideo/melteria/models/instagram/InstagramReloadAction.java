package com.download.allvideo.melteria.models.instagram;

import core.Unit;

import functions.Function0;

import runtime.LambdaBase;

public final class InstagramReloadAction extends LambdaBase implements Function0 {
   public final InstagramActivity activity;

   @Override
   public Object invoke() {
      activity.reload();
      return Unit.INSTANCE;
   }

   public InstagramReloadAction(InstagramActivity activity) {
      super(0);
      this.activity = activity;
   }
}
