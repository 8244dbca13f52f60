/*
 * Function with no arguments that makes the given HomeActivity load a fresh native ad;
 * HomeActivity hands it to the ad presenter as its reload action.
 */
package com.download.allvideo.melteria.models.home;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class HomeReloadAction extends Lambda implements Function0 {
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
