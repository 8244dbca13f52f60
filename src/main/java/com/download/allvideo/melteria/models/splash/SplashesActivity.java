/*
 * Shows the launch screen: a progress animation driven by ProgressViewModel, then the opening ad,
 * then HomeActivity. The constructor prepares lazy view-model and binding holders. setupViews
 * starts the animation and waits for an ad, showing it with an AdStateCloseListener or moving on
 * directly when none arrives. Moving on needs the app in the foreground; otherwise
 * pendingNavigation is set and onStart does it later. navigateToHome starts HomeActivity only if
 * none exists and always finishes this activity.
 */
package com.download.allvideo.melteria.models.splash;

import android.animation.Animator;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelLazy;

import melteria.ad.AdPresenter;
import melteria.ad.AllSaverLoad;

import app.anim.AnimatorUpdateHandler;

import app.ui.base.BaseActivity;

import app.databinding.ProgressBinding;

import kotlin.jvm.internal.Intrinsics;

import com.download.allvideo.melteria.App;
import com.download.allvideo.melteria.R;
import com.download.allvideo.melteria.bean.AllSaverAdResultBean;
import com.download.allvideo.melteria.helper.AdType;
import com.download.allvideo.melteria.models.home.HomeActivity;

import app.download.EmptyIntentBlock;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import progress.ProgressAnimatorListener;
import progress.ProgressViewModel;

import kotlin.jvm.internal.Reflection;

public final class SplashesActivity extends BaseActivity {
   public static final int REQUEST_CODE = 0;
   /**
    * Set when an ad result or ad close arrives while the app is in the background and checked in
    * onStart; it is never cleared, because navigateToHome finishes the activity.
    */
   public boolean pendingNavigation;
   public final Lazy binding;
   public final Lazy viewModel;

   @Override
   public void setupViews() {
      ((ProgressBinding)this.binding.getValue()).setViewModel((ProgressViewModel)this.viewModel.getValue());
      ProgressViewModel progressViewModel = (ProgressViewModel)this.viewModel.getValue();
      // The animator belongs to the view model; it gets its duration, a linear interpolator and
      // two listeners that both receive the view model before it starts.
      progressViewModel.anim.setDuration(progressViewModel.duration);
      progressViewModel.anim.addUpdateListener(new AnimatorUpdateHandler(progressViewModel));
      progressViewModel.anim.setInterpolator(new LinearInterpolator());
      Animator anim = progressViewModel.anim;
      Intrinsics.checkNotNullExpressionValue(anim, "anim");
      anim.addListener(new ProgressAnimatorListener(progressViewModel));
      progressViewModel.anim.start();
      // wait for the opening ad; without one, continue straight to the home screen
      AllSaverLoad.INSTANCE.waitAd(AdType.O, 1000L, 10000L, new Function1() {

         @Override
         public Object invoke(Object value) {
            AllSaverAdResultBean bean = (AllSaverAdResultBean)value;
            AdType type = bean == null ? null : bean.getType();
            Intrinsics.stringPlus("=====", type);
            if (bean != null) {
               AdPresenter adPresenter = AdPresenter.INSTANCE;
               SplashesActivity activity = SplashesActivity.this;
               adPresenter.showAd(activity, bean, new AdStateCloseListener(activity));
            } else {
               if (App.isAppInForeground()) {
                  navigateToHome();
               } else {

                  pendingNavigation = true;
               }
            }

            return Unit.INSTANCE;
         }
      });
   }

   /**
    * When a HomeActivity already exists no new one is started, but this activity finishes in both
    * cases.
    */
   public final void navigateToHome() {
      if (!App.hasActivityOf(HomeActivity.class)) {
         Function1 block = EmptyIntentBlock.INSTANCE;
         Intrinsics.checkNotNullParameter(this, "context");
         Intrinsics.checkNotNullParameter(HomeActivity.class, "");
         Intrinsics.checkNotNullParameter(block, "block");
         Intent intent = new Intent(this, HomeActivity.class);
         block.invoke(intent);
         this.startActivity(intent);
         // Zero animation resources switch off the transition animation between the two screens.
         this.overridePendingTransition(0, 0);
      }

      this.finish();
   }

   @Override
   public ViewDataBinding getBinding() {
      return (ProgressBinding)this.binding.getValue();
   }

   /**
    * The body is empty, so the back key does nothing while the splash screen is shown.
    */
   @Override
   public void onBackPressed() {
   }

   @Override
   public void onStart() {
      super.onStart();
      if (pendingNavigation) {
         navigateToHome();
      }
   }

   public SplashesActivity() {
      Function0 factoryProvider = new ComponentFactoryProvider(this);
      // The view model comes from this activity's ViewModelStore through its default factory, so
      // it is created once and kept across configuration changes.
      this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ProgressViewModel.class), new ViewModelStoreProvider(this), factoryProvider);
      this.binding = LazyKt.lazy((new Function0() {
         @Override
         public Object invoke() {
            LayoutInflater layoutInflater = SplashesActivity.this.getLayoutInflater();
            return DataBindingUtil.inflate(layoutInflater, R.layout.activity_splash, null, false, null);
         }
      }));
   }
}
