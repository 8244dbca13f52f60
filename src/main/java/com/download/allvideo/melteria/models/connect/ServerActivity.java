/*
 * Shows the registered servers in a vertical list and lets the user pick one. The adapter marks
 * the currently selected connection. Before the list is built, the current selection is saved as
 * the recovery selection. Leaving the screen by back press goes through showAdThenFinish. It shows
 * a cached ISB interstitial if there is one and finishes once that ad reports CLOSE, and finishes
 * at once otherwise. The layout binding is inflated lazily on the first getBinding call.
 */
package com.download.allvideo.melteria.models.connect;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import melteria.ad.AdCache;
import melteria.ad.AdPresenter;

import app.download.adapter.MultiTypeSelectAdapter;

import app.ui.base.BaseActivity;
import app.ui.base.ViewClickListener;

import kotlin.jvm.functions.Function1;

import app.databinding.AdapterListBinding;

import kotlin.jvm.internal.Lambda;

import com.download.allvideo.melteria.R;
import com.download.allvideo.melteria.bean.AllSaverAdResultBean;
import com.download.allvideo.melteria.helper.AdState;
import com.download.allvideo.melteria.helper.AdType;

import app.download.AppPrefs;
import app.download.ServerRegistry;

import java.util.ArrayList;
import java.util.List;

import listener.ItemClickListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import server.ConnectInfo;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

public final class ServerActivity extends BaseActivity {

    public static final int TYPE_SERVER = 0;
    /**
     * A separate list filled from ServerRegistry.servers when the activity is built. Later changes
     * to the registry's list do not add or remove items here.
     */
    public final List<ConnectInfo> items;
    /**
     * Holds the AdapterListBinding for activity_server. It is inflated with no parent the first
     * time getBinding reads it, and the same instance is returned after that.
     */
    public final Lazy bindingLazy;

    public ServerActivity() {
        ServerRegistry serverRegistry = ServerRegistry.INSTANCE;
        ArrayList<ConnectInfo> list = new ArrayList<>();
        list.addAll(ServerRegistry.servers);
        this.items = list;
        bindingLazy = LazyKt.lazy(() -> {
            AdapterListBinding binding;
            binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_server, null, false);
            return binding;
        });
    }

    @Override
    public void setupViews() {
        AppPrefs appPrefs = AppPrefs.INSTANCE;
        // Copies the current selection into the recovery slot before the user can change it, so
        // the earlier choice is still stored after a new pick.
        appPrefs.setRecoverySelect(appPrefs.getSelectConnect());
        this.getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter gets the current selection so it can mark that server when the list is first
        // shown.
        MultiTypeSelectAdapter adapter = new MultiTypeSelectAdapter(items, appPrefs.getSelectConnect());
        AdapterListBinding binding = this.getBinding();
        binding.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickListener(this));

    }

    @Override
    public AdapterListBinding getBinding() {
        return (AdapterListBinding) this.bindingLazy.getValue();
    }

    /**
     * Looks only in the ad cache and loads nothing here. So whether an interstitial appears
     * depends on an ISB ad already being cached.
     */
    public final void showAdThenFinish() {
        AllSaverAdResultBean cached = AdCache.INSTANCE.getCachedAd(AdType.ISB);

        // Leaves the screen once the interstitial has been closed.
        final class ServerAdCloseHandler extends Lambda<Unit> implements Function1<AdState, Unit> {
            ServerAdCloseHandler() {
                super(1);
            }

            @Override
            public Unit invoke(AdState o) {
                AdState state = (AdState) o;
                if (state == AdState.CLOSE) {
                    // Other ad states are ignored, so the activity stays open until the presenter
                    // reports CLOSE.
                    ServerActivity.this.finish();
                }
                return Unit.INSTANCE;
            }
        }

        // With no cached ad the screen closes at once and the user is never left waiting.
        if (cached != null) {
            AdPresenter.INSTANCE.showAd(this, cached, new ServerAdCloseHandler());
        } else {
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour is replaced: finishing is left to showAdThenFinish.
        this.showAdThenFinish();
    }

    @Override
    public void bindListeners() {

        this.getBinding().topIcon.setOnClickListener((new ViewClickListener(this)));
    }
}
