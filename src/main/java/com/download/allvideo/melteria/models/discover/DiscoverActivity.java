/*
 * A search screen with a host input field, a list of popular site shortcuts and a native ad. The
 * ad is loaded when the views are set up. Each successful load destroys the previous NativeAd
 * before showing the new one, and records when the new ad appeared. On resume the ad is reloaded
 * if more than 30 whole seconds have passed since that time. DiscoverAdAction is passed with each
 * shown ad as an action that loads a fresh ad again. The ad held at the end is destroyed with the
 * activity.
 */
package com.download.allvideo.melteria.models.discover;

import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import melteria.ad.AdPresenter;
import melteria.ad.AllSaverLoad;

import app.download.adapter.HotAdapter;

import com.google.android.gms.ads.nativead.NativeAd;

import app.ui.base.BaseActivity;
import app.ui.base.ViewClickListener;

import kotlin.jvm.functions.Function1;

import app.databinding.HostSearchBinding;

import kotlin.jvm.internal.Lambda;

import com.download.allvideo.melteria.R;
import com.download.allvideo.melteria.bean.AllSaverAdResultBean;
import com.download.allvideo.melteria.bean.HotBean;
import com.download.allvideo.melteria.helper.AdType;

import app.download.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import listener.ItemClickListener;

import kotlin.Lazy;
import kotlin.Unit;

import app.search.SearchActionListener;

import kotlin.LazyKt;

public final class DiscoverActivity extends BaseActivity {

    public static final int TYPE_DISCOVER = 0;
    /**
     * Three fixed entries (Vimeo, Youtube, Tiktok), plus a fourth one with an icon and an empty
     * label when AppPrefs.isCloak() is false. The list is built once, when the activity is
     * created.
     */
    public final List<HotBean> hotItems;

    /**
     * The NativeAd now on screen, or null before the first successful load. Each replacement and
     * onDestroy call destroy on it.
     */
    public NativeAd adHolder;

    /**
     * Time in milliseconds when an ad was last shown. It stays 0 until a load delivers a non-null
     * result, so onResume never reloads before then.
     */
    public long lastAdTime;
    public final Lazy bindingLazy;

    @Override
    public void setupViews() {
        this.loadAd();
        EditText hostInput = this.getBinding().etHost;
        hostInput.setOnEditorActionListener(new SearchActionListener(hostInput, this));
        HostSearchBinding binding = this.getBinding();
        HotAdapter hotAdapter = new HotAdapter(hotItems);
        hotAdapter.setOnItemClickListener(new ItemClickListener(this));
        binding.setItems(hotAdapter);
    }


    public DiscoverActivity() {
        List<HotBean> list = new ArrayList<>();
        list.add(new HotBean(R.mipmap.other_vimeo_icon, "Vimeo"));
        list.add(new HotBean(R.mipmap.other_youtube_icon, "Youtube"));
        list.add(new HotBean(R.mipmap.other_tiktok_icon, "Tiktok"));
        if (!AppPrefs.INSTANCE.isCloak()) {
            list.add(new HotBean(R.mipmap.other_vpn_icon, ""));
        }

        this.hotItems = list;
        bindingLazy = LazyKt.lazy(() -> {
            HostSearchBinding binding;
            // Inflated with no parent and no binding component, lazily on the first getBinding
            // call.
            binding = DataBindingUtil.inflate(this.getLayoutInflater(), R.layout.activity_discover, null, false, null);
            return binding;
        });
    }

    @Override
    public HostSearchBinding getBinding() {
        return (HostSearchBinding) bindingLazy.getValue();
    }

    public final void loadAd() {
        // Replaces the shown native ad with the newly loaded one.
        final class DiscoverAdLoadCallback extends Lambda implements Function1 {
            DiscoverAdLoadCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                AllSaverAdResultBean bean = (AllSaverAdResultBean) o;
                // A null result means no ad was delivered. The old ad then stays on screen and
                // lastAdTime is left unchanged.
                if (bean != null) {
                    NativeAd previous = DiscoverActivity.this.adHolder;
                    // The previous NativeAd is destroyed before its reference is overwritten.
                    // Otherwise its resources would no longer be reachable to release.
                    if (previous != null) {
                        previous.destroy();
                    }
                    DiscoverActivity activity = DiscoverActivity.this;
                    FrameLayout layout = activity.getBinding().layoutContent;
                    // Keeps the returned NativeAd so it can be destroyed later. DiscoverAdAction
                    // goes along as the action that calls loadAd again.
                    activity.adHolder = AdPresenter.INSTANCE.showHomeNativeAd(activity, layout, bean,
                            new DiscoverAdAction(DiscoverActivity.this));
                    DiscoverActivity.this.lastAdTime = System.currentTimeMillis();
                }
                return Unit.INSTANCE;
            }
        }
        AllSaverLoad.INSTANCE.getAd(AdType.NHH, new DiscoverAdLoadCallback());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Null when no ad was ever shown.
        if (adHolder != null) {
            adHolder.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Integer division drops fractions of a second. For example, 30,999 ms gives 30 and no
        // reload, while 31,000 ms gives 31 and triggers one.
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
