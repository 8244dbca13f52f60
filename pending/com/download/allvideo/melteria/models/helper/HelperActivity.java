package com.download.allvideo.melteria.models.helper;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import base.BaseActivity;
import base.BaseFragment;

import app.databinding.HelperActivityBinding;

import checks.Intrinsics;

import com.download.allvideo.melteria.R;

import core.InsetsHolder;

import delegates.LazyFactory;

import functions.Function0;

import helperpages.HelperPageCallback;
import helperpages.HelperPagerAdapter;

import insets.StatusBarInsets;

import java.util.ArrayList;

import statusbar.StatusBarConfig;

import app.util.AppUtils;
import app.util.CollectionUtils;

public final class HelperActivity extends BaseActivity {

   public final InsetsHolder binding = LazyFactory.create((new Function0() {

      @Override
      public HelperActivityBinding invoke() {
         LayoutInflater layoutInflater = HelperActivity.this.getLayoutInflater();
         return DataBindingUtil.inflate(layoutInflater, R.layout.activity_help, null, false, null);
      }

   }));
   public ViewPager2.OnPageChangeCallback pageChangeCallback;
   public final class ClickHandler {
   }

   @Override
   public void setupViews() {
      getBinding().setHandler(new ClickHandler());
      getBinding().setSelected(Boolean.FALSE);
      ArrayList<BaseFragment> fragmentList = CollectionUtils.listOf(new BaseFragment[]{});
      getBinding().pager.setAdapter(new HelperPagerAdapter(fragmentList, this));
      pageChangeCallback = new HelperPageCallback(this);
      getBinding().pager.registerOnPageChangeCallback(pageChangeCallback);
   }

   @Override
   public void setupStatusBar() {
      Intrinsics.checkNotNull(this, "$this$statusBarOnly");
      // start from the default configuration, then switch to a fullscreen status-bar-only setup
      StatusBarConfig config = new StatusBarConfig();
      config.statusBar.reset();
      config.navigationBar.reset();
      config.lightStatusBar = true;
      config.fullscreen = false;
      Intrinsics.checkNotNull(this, "$this$statusBarOnly");
      Intrinsics.checkNotNull(config, "config");
      Intrinsics.checkNotNullParameter(config, "$this$statusBarOnly");
      config.lightStatusBar = false;
      config.fullscreen = true;
      Intrinsics.checkNotNull(this, "$this$applyStatusBarOnly");
      Intrinsics.checkNotNull(config, "config");
      StatusBarInsets.clearInsets(this);
      AppUtils.setFullscreen(this, config.fullscreen);
      StatusBarInsets.applyConfig(this, config);
      StatusBarInsets.setEdgeToEdge(this, true);
   }

   @Override
   public HelperActivityBinding getBinding() {
      return (HelperActivityBinding)this.binding.getValue();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      getBinding().pager.unregisterOnPageChangeCallback(pageChangeCallback);
   }
}
