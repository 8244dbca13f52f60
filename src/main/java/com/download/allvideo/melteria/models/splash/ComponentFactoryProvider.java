/*
 * Supplies the given activity's default ViewModel factory on demand; SplashesActivity passes it to
 * ViewModelLazy, so the factory is read only when the view model is first needed.
 */
package com.download.allvideo.melteria.models.splash;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ComponentFactoryProvider extends Lambda implements Function0 {
   public final ComponentActivity activity;

   @Override
   public Object invoke() {
      return this.activity.getDefaultViewModelProviderFactory();
   }

   public ComponentFactoryProvider(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }
}
