package com.download.allvideo.melteria.models.splash;

import checks.Intrinsics;

import com.download.allvideo.melteria.App;
import com.download.allvideo.melteria.helper.AdState;

import core.Unit;

import functions.PositionCallback;

import runtime.LambdaBase;

public final class AdStateCloseListener extends LambdaBase implements PositionCallback {
   public final SplashesActivity activity;

    @Override
    public Object invoke(Object p1) {
      AdState state = (AdState)p1;
      Intrinsics.checkNotNullParameter(state, "state");
      if (AdState.CLOSE == state) {
         if (App.isAppInForeground()) {
            activity.navigateToHome();
         } else {
            this.activity.pendingNavigation = true;
         }
      }

      return Unit.INSTANCE;
   }

   public AdStateCloseListener(SplashesActivity activity) {
      super(1);
      this.activity = activity;
   }
}
