/*
 * Runs the main screen with a side drawer and a native ad at the bottom. setupViews widens the
 * content to the screen width, locks the drawer closed and starts the first ad load. Unless
 * AppPrefs reports cloak mode, it also shows a centred connect guide popup. Each loaded ad
 * destroys and replaces the previous one in adController, and lastAdTime lets onResume reload an
 * ad older than 30 seconds. onDestroy frees the last ad, and the presenter receives a
 * HomeReloadAction that calls loadAd again.
 */
package com.download.allvideo.melteria.models.home;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.nativead.NativeAd;

import melteria.ad.AdPresenter;
import melteria.ad.AllSaverLoad;

import app.ui.base.BaseActivity;

import app.databinding.HomeActivityBinding;

import kotlin.jvm.internal.Intrinsics;

import com.download.allvideo.melteria.R;
import com.download.allvideo.melteria.bean.AllSaverAdResultBean;
import com.download.allvideo.melteria.helper.AdType;
import com.download.allvideo.melteria.popup.ConnectPopup;

import app.download.AppPrefs;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Objects;

import razerdp.basepopup.BasePopupWindow;

public final class HomeActivity extends BaseActivity {
   public static final int REQUEST_CODE = 0;
   /**
    * Time in milliseconds when the last ad was shown; stays 0 until one loads, which disables the
    * reload in onResume.
    */
   public long lastAdTime;
   public final Lazy binding = LazyKt.lazy((new Function0() {
      @Override
      public Object invoke() {
         LayoutInflater layoutInflater = HomeActivity.this.getLayoutInflater();
         return DataBindingUtil.inflate(layoutInflater, R.layout.activity_home, null, false, null);
      }
   }));
   /**
    * Asks for an NH ad; a null result changes nothing and keeps the current ad on screen.
    * Otherwise the old native ad is destroyed before the new one is shown, so only one is alive at
    * a time.
    */
   public final void loadAd() {
      AllSaverLoad.INSTANCE.getAd(AdType.NH, new Function1() {
         @Override
         public Object invoke(Object value) {
            AllSaverAdResultBean allSaverAdResultBean = (AllSaverAdResultBean)value;
            if (allSaverAdResultBean != null) {
               NativeAd previousController = adController;
               if (previousController != null) {
                  previousController.destroy();
               }

               HomeActivity activity = HomeActivity.this;
               AdPresenter adPresenter = AdPresenter.INSTANCE;
               FrameLayout layoutContent = getBinding().bottomContainer;
               Intrinsics.checkNotNullExpressionValue(layoutContent, "binding.layoutContent");
               adController = adPresenter.showHomeNativeAd(activity, layoutContent, allSaverAdResultBean, new HomeReloadAction(HomeActivity.this));
               lastAdTime = System.currentTimeMillis();
            }

            return Unit.INSTANCE;
         }
      });
   }

   /**
    * Native ad now on screen, or null before the first load; destroyed when replaced or in
    * onDestroy.
    */
   public NativeAd adController;

   @Override
   public void setupViews() {
      getBinding().setHandler(new ClickHandler());
      ViewGroup.LayoutParams db = getBinding().content.getLayoutParams();
      final int width = getResources().getDisplayMetrics().widthPixels;
      // Forces the content width to the full screen width in pixels, e.g. 1080 on a
      // 1080-pixel-wide display, whatever the layout says.
      db.width = width;
      getBinding().content.setLayoutParams(db);
      // Mode 1 is DrawerLayout.LOCK_MODE_LOCKED_CLOSED, so the user cannot swipe the drawer open.
      getBinding().drawer.setDrawerLockMode(1);
      loadAd();
      if (!AppPrefs.INSTANCE.isCloak()) {
         ConnectPopup popup = new ConnectPopup(this);
         int layoutId = R.layout.connect_guide;
         BasePopupWindow window = popup;
         popup.setContentView(popup.createPopupById(layoutId));
         window.setPopupGravity(Gravity.CENTER);
         window.showPopupWindow();
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      if (adController != null) {
         adController.destroy();
      }
   }

   @Override
   public void onResume() {
      super.onResume();
      // reload the ad once the current one is older than 30 seconds
      if (lastAdTime > 0L && (System.currentTimeMillis() - lastAdTime) / (long)1000 > 30L) {
         // Integer division truncates: an ad shown 40,500 ms ago gives 40 and reloads, 30,999 ms
         // gives 30 and does not.
         loadAd();
      }
      FrameLayout toolbarContainer;
      int visibility;
      if (!AppPrefs.INSTANCE.isCloak()) {
         toolbarContainer = this.getBinding().toolbarContainer;
         // 0 and 4 are View.VISIBLE and View.INVISIBLE; INVISIBLE hides the toolbar but keeps its
         // space in the layout.
         visibility = 0;
      } else {
         toolbarContainer = this.getBinding().toolbarContainer;
         visibility = 4;
      }
      toolbarContainer.setVisibility(visibility);
   }

   @Override
   public HomeActivityBinding getBinding() {
      return (HomeActivityBinding)this.binding.getValue();
   }

   public final class ClickHandler {
      public final HomeActivity activity = HomeActivity.this;
   }

   @Override
    public void bindListeners() {
        DrawerLayout.DrawerListener listener = new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
   
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                Intrinsics.checkNotNullParameter(drawerView, "drawerView");
            }

            @Override
            public void onDrawerOpened(View drawerView) {
               // Once open, the drawer is unlocked so it can be dragged shut; closing locks it
               // again, matching the state set in setupViews.
               getBinding().drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {                
                getBinding().drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        };
        DrawerLayout drawer = getBinding().drawer;
        Objects.requireNonNull(drawer);

        drawer.addDrawerListener(listener);
    }
}
