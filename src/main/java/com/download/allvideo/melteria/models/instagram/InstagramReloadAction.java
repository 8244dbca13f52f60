/*
 * Function with no arguments that makes the given InstagramActivity call loadNdlAd; it returns
 * Unit, so callers only use it for that effect.
 */
package com.download.allvideo.melteria.models.instagram;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class InstagramReloadAction extends Lambda<Unit> implements Function0<Unit> {
   public final InstagramActivity activity;

   @Override
   public Unit invoke() {
      activity.loadNdlAd();
      return Unit.INSTANCE;
   }

   public InstagramReloadAction(InstagramActivity activity) {
      super(0);
      this.activity = activity;
   }
}
