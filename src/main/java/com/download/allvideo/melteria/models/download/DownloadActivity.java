/*
 * A download screen with a two-page ViewPager2 of fragments and a native ad. The pager, its
 * page-change listener and the click listener are set up in setupViews. The listener is
 * unregistered in onDestroy. The ad follows the same cycle as the discover screen: a successful
 * NDL load destroys the previous NativeAd, shows the new one through showInstallNativeAd and
 * stamps lastAdTime. onResume reloads once more than 30 whole seconds have passed.
 * DownloadAdAction goes with each shown ad as an action that calls loadAd again.
 */
package com.download.allvideo.melteria.models.download;

import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import melteria.ad.AdPresenter;
import melteria.ad.AllSaverLoad;

import com.google.android.gms.ads.nativead.NativeAd;

import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;
import app.ui.base.ViewClickListener;

import kotlin.jvm.functions.Function1;

import app.databinding.PagerBinding;

import kotlin.jvm.internal.Lambda;

import com.download.allvideo.melteria.R;
import com.download.allvideo.melteria.bean.AllSaverAdResultBean;
import com.download.allvideo.melteria.helper.AdType;

import app.ui.download.DownloadPageChangeListener;
import app.ui.download.DownloadPagerAdapter;
import app.ui.download.DownloadedFragment;
import app.ui.download.DownloadingFragment;

import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarXKt;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Lazy;
import kotlin.Unit;

public final class DownloadActivity extends BaseActivity {

    public static final int TYPE_DOWNLOAD = 0;
    /**
     * Both fragments are created with the activity and used as the pager's pages. Their order is
     * set in setupViews, not by their field names.
     */
    public final DownloadedFragment downloadQueue = new DownloadedFragment();
    public final DownloadingFragment fileList = new DownloadingFragment();

    public ViewPager2.OnPageChangeCallback pageChangeCallback;
    public NativeAd adHolder;
    public long lastAdTime;
    public final Lazy bindingLazy;

    @Override
    public void setupViews() {
        this.loadAd();
        // Page 0 is fileList (a DownloadingFragment) and page 1 is downloadQueue (a
        // DownloadedFragment).
        ArrayList<BaseFragment> fragments = new ArrayList<>(Arrays.asList(fileList, downloadQueue));

        this.getBinding().pager.setAdapter(new DownloadPagerAdapter(fragments, this));
        // Kept in a field because onDestroy needs this same instance to unregister it.
        this.pageChangeCallback = new DownloadPageChangeListener(this);
        ViewPager2 pager = this.getBinding().pager;
        ViewPager2.OnPageChangeCallback callback = this.pageChangeCallback;

        pager.registerOnPageChangeCallback(callback);
        // The binding starts in the empty state. Whatever later changes it is outside this class.
        this.getBinding().setEmpty(true);
        PagerBinding binding = this.getBinding();
        ViewClickListener viewClickListener = new ViewClickListener(this);
        binding.setClickListener(viewClickListener);
    }

    @Override
    public void configureStatusBar() {
        // Asks the status bar not to fit the window and to use its light style. The returned Unit
        // just ends the Kotlin lambda.
        UltimateBarXKt.statusBarOnly(this, config -> {
            config.setFitWindow(false);
            config.setLight(true);

            return Unit.INSTANCE;
        });


    }

    @Override
    public PagerBinding getBinding() {
        return (PagerBinding) this.bindingLazy.getValue();
    }

    /**
     * Asks for an NDL ad. The callback then swaps it into layoutContent.
     */
    public final void loadAd() {
        final AllSaverLoad allSaverLoad = AllSaverLoad.INSTANCE;

        // Replaces the shown native ad with the newly loaded one.
        final class DownloadAdLoadCallback extends Lambda implements Function1 {
            DownloadAdLoadCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                AllSaverAdResultBean bean = (AllSaverAdResultBean) o;
                // A null result leaves the current ad and lastAdTime as they are.
                if (bean != null) {
                    NativeAd previous = DownloadActivity.this.adHolder;
                    if (previous != null) {
                        // Destroyed before being replaced, so its resources are released while it
                        // can still be reached.
                        previous.destroy();
                    }
                    DownloadActivity activity = DownloadActivity.this;
                    FrameLayout layout = activity.getBinding().layoutContent;
                    // The false argument is passed through to showInstallNativeAd as given. The
                    // returned NativeAd is kept for later destroy calls.
                    activity.adHolder = AdPresenter.INSTANCE.showInstallNativeAd(activity, layout, bean, false,
                            new DownloadAdAction(DownloadActivity.this));
                    // Stamped only after a successful show, which makes the 30-second check in
                    // onResume count from that moment.
                    DownloadActivity.this.lastAdTime = System.currentTimeMillis();
                }
                return Unit.INSTANCE;
            }
        }

        allSaverLoad.getAd(AdType.NDL, new DownloadAdLoadCallback());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (this.adHolder != null) {
            adHolder.destroy();
        }

        ViewPager2 pager = this.getBinding().pager;

        ViewPager2.OnPageChangeCallback callback = this.pageChangeCallback;

        // Pairs with the registration in setupViews, so the pager stops calling back into this
        // activity after it is destroyed.
        pager.unregisterOnPageChangeCallback(callback);
    }

    @Override
    public void onResume() {
        super.onResume();


        // For example, with an ad shown 45 s ago, 45 > 30 triggers a reload. With lastAdTime still
        // 0, no reload happens.
        if (lastAdTime > 0L && ((System.currentTimeMillis() - lastAdTime) / 1000L) > 30L) {
            this.loadAd();
        }

    }

    public DownloadActivity() {
        this.bindingLazy = kotlin.LazyKt.lazy(() -> {
            PagerBinding binding;
            binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_download, null, false, null);
            return binding;
        });
    }

}
