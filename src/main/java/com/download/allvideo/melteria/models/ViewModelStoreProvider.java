/*
 * A Kotlin function object with no arguments that returns the given activity's ViewModelStore on
 * each call, giving ViewModelLazy the store that holds WebActivity's view model.
 */
package com.download.allvideo.melteria.models;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

 public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;
    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
    @Override
    public Object invoke() {
       return activity.getViewModelStore();
    }
}
