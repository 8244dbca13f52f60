package com.download.allvideo.melteria.models.connect;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import melteria.ad.AdCache;
import melteria.ad.AdPresenter;

import app.download.adapter.MultiTypeSelectAdapter;

import app.ui.base.BaseActivity;
import app.ui.base.ViewClickListener;

import bd.l_2;

import app.databinding.AdapterListBinding;

import app.collections.j_2;

import com.download.allvideo.melteria.R;
import com.download.allvideo.melteria.bean.AllSaverAdResultBean;
import com.download.allvideo.melteria.helper.AdState;
import com.download.allvideo.melteria.helper.AdType;

import app.download.AppPrefs;
import app.download.ServerRegistry;

import java.util.ArrayList;
import java.util.List;

import listener.ItemClickListener;

import pc.e_2;
import pc.n_2;

import server.ConnectInfo;

import v.b_2;

public final class ServerActivity extends BaseActivity {

    public static final int TYPE_SERVER = 0;
    public final List<ConnectInfo> items;
    public final e_2 bindingLazy;

    public ServerActivity() {
        ServerRegistry serverRegistry = ServerRegistry.INSTANCE;
        ArrayList<ConnectInfo> list = new ArrayList<>();
        list.addAll(ServerRegistry.servers);
        this.items = list;
        bindingLazy = b_2.a(() -> {
            AdapterListBinding binding;
            binding = (AdapterListBinding) ViewDataBinding.inflateInternal(getLayoutInflater(), R.layout.activity_server, null, false, null);
            return binding;
        });
    }

    @Override
    public void setupViews() {
        AppPrefs appPrefs = AppPrefs.INSTANCE;
        appPrefs.setRecoverySelect(appPrefs.getSelectConnect2());
        this.getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
        MultiTypeSelectAdapter adapter = new MultiTypeSelectAdapter(items, appPrefs.getSelectConnect2());
        AdapterListBinding binding = this.getBinding();
        binding.setAdapter(adapter);
        adapter.itemClickListener = new ItemClickListener(this);

    }

    @Override
    public AdapterListBinding getBinding() {
        return (AdapterListBinding) this.bindingLazy.getValue();
    }

    public final void showAdThenFinish() {
        AllSaverAdResultBean cached = AdCache.instance.getCachedAd(AdType.ISB);

        // Leaves the screen once the interstitial has been closed.
        final class ServerAdCloseHandler extends j_2 implements l_2 {
            ServerAdCloseHandler() {
                super(1);
            }

            @Override
            public Object m(Object o) {
                AdState state = (AdState) o;
                if (state == AdState.CLOSE) {
                    ServerActivity.this.finish();
                }
                return n_2.a;
            }
        }

        if (cached != null) {
            AdPresenter.instance.showAd(this, cached, new ServerAdCloseHandler());
        } else {
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        this.showAdThenFinish();
    }

    @Override
    public void bindListeners() {

        this.getBinding().topIcon.setOnClickListener((new ViewClickListener(this)));
    }
}
