package com.download.allvideo.melteria.models.discover;

import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import melteria.ad.AdPresenter;
import melteria.ad.AllSaverLoad;

import app.download.adapter.HotAdapter;

import adview.AdHolder;

import app.ui.base.BaseActivity;
import app.ui.base.ViewClickListener;

import bd.l_2;

import app.databinding.HostSearchBinding;

import app.collections.j_2;

import com.download.allvideo.melteria.R;
import com.download.allvideo.melteria.bean.AllSaverAdResultBean;
import com.download.allvideo.melteria.bean.HotBean;
import com.download.allvideo.melteria.helper.AdType;

import app.download.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import listener.ItemClickListener;

import pc.e_2;
import pc.n_2;

import app.search.SearchActionListener;

import v.b_2;

public final class DiscoverActivity extends BaseActivity {

    public static final int TYPE_DISCOVER = 0;
    public final List<HotBean> hotItems;

    public AdHolder adHolder;

    public long lastAdTime;
    public final e_2 bindingLazy;

    @Override
    public void setupViews() {
        this.loadAd();
        EditText hostInput = this.getBinding().etHost;
        hostInput.setOnEditorActionListener(new SearchActionListener(hostInput, this));
        HostSearchBinding binding = this.getBinding();
        HotAdapter hotAdapter = new HotAdapter(hotItems);
        hotAdapter.itemClickListener = new ItemClickListener(this);
        binding.setItems(hotAdapter);
    }


    public DiscoverActivity() {
        List<HotBean> list = new ArrayList<>();
        list.add(new HotBean(R.mipmap.other_vimeo_icon, "Vimeo"));
        list.add(new HotBean(R.mipmap.other_youtube_icon, "Youtube"));
        list.add(new HotBean(R.mipmap.other_tiktok_icon, "Tiktok"));
        if (!AppPrefs.INSTANCE.isCloak2()) {
            list.add(new HotBean(R.mipmap.other_vpn_icon, ""));
        }

        this.hotItems = list;
        bindingLazy = b_2.a(() -> {
            HostSearchBinding binding;
            binding = (HostSearchBinding) ViewDataBinding.inflateInternal(this.getLayoutInflater(), R.layout.activity_discover, null, false, null);
            return binding;
        });
    }

    @Override
    public HostSearchBinding getBinding() {
        return (HostSearchBinding) bindingLazy.getValue();
    }

    public final void loadAd() {
        // Replaces the shown native ad with the newly loaded one.
        final class DiscoverAdLoadCallback extends j_2 implements l_2 {
            DiscoverAdLoadCallback() {
                super(1);
            }

            @Override
            public Object m(Object o) {
                AllSaverAdResultBean bean = (AllSaverAdResultBean) o;
                if (bean != null) {
                    AdHolder previous = DiscoverActivity.this.adHolder;
                    if (previous != null) {
                        previous.release();
                    }
                    DiscoverActivity activity = DiscoverActivity.this;
                    AdPresenter presenter = AdPresenter.instance;
                    FrameLayout layout = activity.getBinding().layoutContent;
                    activity.adHolder = presenter.showNativeAd(activity, layout, bean,
                            new DiscoverAdAction(DiscoverActivity.this));
                    DiscoverActivity.this.lastAdTime = System.currentTimeMillis();
                }
                return n_2.a;
            }
        }
        AllSaverLoad.INSTANCE.getAd(AdType.NHH, new DiscoverAdLoadCallback());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (adHolder != null) {
            adHolder.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lastAdTime > 0L && (System.currentTimeMillis() - lastAdTime) / 1000L > 30L) {
            this.loadAd();
        }

    }

    @Override
    public void bindListeners() {
        HostSearchBinding binding = this.getBinding();
        ViewClickListener viewClickListener = new ViewClickListener(this);
        binding.setClickListener(viewClickListener);
    }
}
