package com.download.allvideo.melteria.models.splash;

import androidx.activity.ComponentActivity;

import functions.Function0;

import runtime.LambdaBase;

public final class ComponentFactoryProvider extends LambdaBase implements Function0 {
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
