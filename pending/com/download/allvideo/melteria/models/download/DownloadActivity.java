package com.download.allvideo.melteria.models.download;

import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import melteria.ad.AdPresenter;
import melteria.ad.AllSaverLoad;

import adview.AdHolder;

import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;
import app.ui.base.ViewClickListener;

import bd.l_2;

import app.databinding.PagerBinding;

import app.collections.j_2;

import com.download.allvideo.melteria.R;
import com.download.allvideo.melteria.bean.AllSaverAdResultBean;
import com.download.allvideo.melteria.helper.AdType;

import app.ui.download.DownloadPageChangeListener;
import app.ui.download.DownloadPagerAdapter;
import app.ui.download.DownloadedFragment;
import app.ui.download.DownloadingFragment;

import app.util.g_2;

import java.util.ArrayList;

import pc.e_2;
import pc.n_2;

public final class DownloadActivity extends BaseActivity {

    public static final int TYPE_DOWNLOAD = 0;
    public final DownloadedFragment downloadQueue = new DownloadedFragment();
    public final DownloadingFragment fileList = new DownloadingFragment();

    public ViewPager2.OnPageChangeCallback pageChangeCallback;
    public AdHolder adHolder;
    public long lastAdTime;
    public final e_2 bindingLazy;

    @Override
    public void setupViews() {
        this.loadAd();
        ArrayList<BaseFragment> fragments = e.d_2.a(new BaseFragment[]{});

        this.getBinding().pager.setAdapter(new DownloadPagerAdapter(fragments, this));
        this.pageChangeCallback = new DownloadPageChangeListener(this);
        ViewPager2 pager = this.getBinding().pager;
        ViewPager2.OnPageChangeCallback callback = this.pageChangeCallback;

        pager.registerOnPageChangeCallback(callback);
        this.getBinding().setEmpty(true);
        PagerBinding binding = this.getBinding();
        ViewClickListener viewClickListener = new ViewClickListener(this);
        binding.setClickListener(viewClickListener);
    }

    @Override
    public void configureStatusBar() {
        kc.b_2 config = new kc.b_2();
        config.b.a();
        config.d.a();
        config.a = true;
        config.c = false;
        config.a = false;
        config.c = true;
        lc.a_2.i(this);

        g_2.l(this, config.c);
        lc.a_2.p(this, config);


        lc.a_2.c(this, true);
    }

    @Override
    public PagerBinding getBinding() {
        return (PagerBinding) this.bindingLazy.getValue();
    }

    public final void loadAd() {
        final AllSaverLoad allSaverLoad = AllSaverLoad.INSTANCE;

        // Replaces the shown native ad with the newly loaded one.
        final class DownloadAdLoadCallback extends j_2 implements l_2 {
            DownloadAdLoadCallback() {
                super(1);
            }

            @Override
            public Object m(Object o) {
                AllSaverAdResultBean bean = (AllSaverAdResultBean) o;
                if (bean != null) {
                    AdHolder previous = DownloadActivity.this.adHolder;
                    if (previous != null) {
                        previous.release();
                    }
                    DownloadActivity activity = DownloadActivity.this;
                    AdPresenter presenter = AdPresenter.instance;
                    FrameLayout layout = activity.getBinding().layoutContent;
                    activity.adHolder = AdPresenter.showNativeAdDefault(presenter, activity, layout, bean, false,
                            new DownloadAdAction(DownloadActivity.this), 8);
                    DownloadActivity.this.lastAdTime = System.currentTimeMillis();
                }
                return n_2.a;
            }
        }

        allSaverLoad.getAd(AdType.NDL, new DownloadAdLoadCallback());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (this.adHolder != null) {
            adHolder.release();
        }

        ViewPager2 pager = this.getBinding().pager;

        ViewPager2.OnPageChangeCallback callback = this.pageChangeCallback;

        pager.unregisterOnPageChangeCallback(callback);
    }

    @Override
    public void onResume() {
        super.onResume();


        if (lastAdTime > 0L && ((System.currentTimeMillis() - lastAdTime) / 1000L) > 30L) {
            this.loadAd();
        }

    }

    public DownloadActivity() {
        this.bindingLazy = v.b_2.a(() -> {
            PagerBinding binding;
            binding = (PagerBinding) ViewDataBinding.inflateInternal(getLayoutInflater(), R.layout.activity_download, null, false, null);
            return binding;
        });
    }

}
