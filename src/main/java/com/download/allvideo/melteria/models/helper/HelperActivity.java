/*
 * Shows a two-page swipeable help screen. setupViews gives the binding a click handler and an
 * unselected state, then fills the ViewPager2 with two help fragments through a pager adapter. It
 * also registers a page-change callback built from this activity. The binding is inflated lazily
 * on the first getBinding call. The callback is kept in a field so onDestroy can unregister the
 * same instance registered earlier, and configureStatusBar sets up the status bar alone.
 */
package com.download.allvideo.melteria.models.helper;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;

import app.databinding.HelperActivityBinding;

import kotlin.Unit;

import com.download.allvideo.melteria.R;

import kotlin.Lazy;

import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import helperpages.HelperPageCallback;
import app.ui.download.DownloadPagerAdapter;

import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarXKt;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class HelperActivity extends BaseActivity {

   /**
    * Inflated once on the first getBinding call and reused afterwards; the root is not attached to
    * any parent here.
    */
   public final Lazy binding = LazyKt.lazy((new Function0() {

      @Override
      public HelperActivityBinding invoke() {
         LayoutInflater layoutInflater = HelperActivity.this.getLayoutInflater();
         return DataBindingUtil.inflate(layoutInflater, R.layout.activity_help, null, false, null);
      }

   }));
   public ViewPager2.OnPageChangeCallback pageChangeCallback;
   /**
    * Only carries a reference to the activity, set as the layout's helper variable so bindings can
    * reach it.
    */
   public final class ClickHandler {
      public final HelperActivity activity = HelperActivity.this;
   }

   @Override
   public void setupViews() {
      getBinding().setHelper(new ClickHandler());
      getBinding().setSelected(Boolean.FALSE);
      // Page order follows list order: index 0 is InsHelpFragment, index 1 is VideoHelpFragment.
      ArrayList<BaseFragment> fragmentList = CollectionsKt.arrayListOf(new BaseFragment[]{new InsHelpFragment(), new VideoHelpFragment()});
      getBinding().pager.setAdapter(new DownloadPagerAdapter(fragmentList, this));
      pageChangeCallback = new HelperPageCallback(this);
      getBinding().pager.registerOnPageChangeCallback(pageChangeCallback);
   }

   @Override
   public void configureStatusBar() {
      UltimateBarXKt.statusBarOnly(this, config -> {
         config.setFitWindow(false);
         config.setLight(true);
         return Unit.INSTANCE;
      });
      /* the same, as UltimateBarX's statusBarOnly inlined it:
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
      */
   }

   @Override
   public HelperActivityBinding getBinding() {
      return (HelperActivityBinding)this.binding.getValue();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Unregisters the callback registered in setupViews so the pager no longer calls back into
      // this destroyed activity.
      getBinding().pager.unregisterOnPageChangeCallback(pageChangeCallback);
   }
}
