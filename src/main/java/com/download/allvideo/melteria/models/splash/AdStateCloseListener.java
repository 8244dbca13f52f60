/*
 * Receives ad state changes from the splash ad presenter and reacts only to CLOSE. On CLOSE it
 * goes to the home screen at once when the app is in the foreground. Otherwise it sets the splash
 * activity's pendingNavigation flag so its next onStart performs the move.
 */
package com.download.allvideo.melteria.models.splash;

import kotlin.jvm.internal.Intrinsics;

import com.download.allvideo.melteria.App;
import com.download.allvideo.melteria.helper.AdState;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class AdStateCloseListener extends Lambda implements Function1 {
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
