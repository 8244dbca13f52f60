/*
 * Shows the downloads still in progress and lets the user pause, resume, retry or delete them.
 * setupViews copies the repository's list into downloadList, builds the adapter with a click
 * callback, registers for EventBus events and binds the adapter and the empty flag. Each click
 * changes the flags on the row and on the repository entry with the same id, drives the Aria task
 * for that entry and saves the repository list as JSON. Progress and error events swap refreshed
 * entries into rows, completion events drop rows no longer in the repository, and onDestroyView
 * unregisters from EventBus.
 */
package app.ui.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.download.adapter.DownloadingAdapter;
import app.databinding.EmptyListBinding;

import app.ui.base.BaseFragment;

import com.arialyy.aria.core.Aria;
import com.download.allvideo.melteria.App;
import com.download.allvideo.melteria.R;
import com.download.allvideo.melteria.bean.DownloadBean;
import com.download.allvideo.melteria.download.DownloadWrap;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.download2.DownloadRepository;

public final class DownloadingFragment extends BaseFragment {
    /**
     * Rows shown by the adapter; they are matched to repository entries by id, so a row and its
     * entry need not be the same object.
     */
    public final List<DownloadBean> downloadList = new ArrayList();
    public DownloadingAdapter downloadedAdapter;
    /**
     * Inflates the layout on first access through getBinding, then returns the same binding.
     */
    public final Lazy bindingLazy = LazyKt.lazy(new BindingFactory());

    @Override
    public void setupViews() {
        // A view made again for the same fragment starts from an empty list.
        downloadList.clear();
        downloadList.addAll(DownloadRepository.INSTANCE.getDownloadList());
        // Returns Unit.INSTANCE on every path, as the callback's result type requires.
        downloadedAdapter = new DownloadingAdapter(downloadList, (view, item) -> {
            switch (view.getId()) {
                case R.id.iv_status: {
                    // A stopped row is resumed; a running row is paused unless it is in error, in
                    // which case it is restarted when a network is available.
                    if (item.isStop()) {
                        item.setStop(false);
                        // Only the repository entry with the row's id drives Aria; if none
                        // matches, just the row flag changes, yet the list is still saved.
                        DownloadBean target = null;
                        for (DownloadBean bean : DownloadRepository.downloadList) {
                            if (Objects.equals(item.getId(), bean.getId())) {
                                target = bean;
                                break;
                            }
                        }
                        if (target != null) {
                            target.setStop(false);
                            Aria.download(App.getApp()).load(target.getTaskId()).ignoreCheckPermissions().resume();
                        }
                        // Saves the whole repository list as JSON after each change so the flags
                        // persist.
                        DownloadRepository.INSTANCE.saveList(new Gson().toJson(DownloadRepository.downloadList));
                    } else {
                        if (!item.isError()) {
                            item.setStop(true);
                            DownloadBean target = null;
                            for (DownloadBean bean : DownloadRepository.downloadList) {
                                if (Objects.equals(item.getId(), bean.getId())) {
                                    target = bean;
                                    break;
                                }
                            }
                            if (target != null) {
                                target.setStop(true);
                                Aria.download(App.getApp()).load(target.getTaskId()).ignoreCheckPermissions().stop();
                            }
                            DownloadRepository.INSTANCE.saveList(new Gson().toJson(DownloadRepository.downloadList));
                        } else {
                            // online only over ethernet, cellular or wifi
                            ConnectivityManager connectivityManager = (ConnectivityManager) App.getApp()
                                    .getSystemService(Context.CONNECTIVITY_SERVICE);
                            NetworkCapabilities capabilities;
                            // Counts as offline when there is no ConnectivityManager, no
                            // capabilities for the active network, or none of the three
                            // transports.
                            boolean connected = connectivityManager != null
                                    && (capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork())) != null
                                    && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI));
                            if (connected) {
                                item.setError(false);
                                DownloadBean target = null;
                                for (DownloadBean bean : DownloadRepository.downloadList) {
                                    if (Objects.equals(item.getId(), bean.getId())) {
                                        target = bean;
                                        break;
                                    }
                                }
                                if (target != null) {
                                    target.setStop(false);
                                    target.setError(false);
                                    // Clears both flags on the entry and restarts the task rather
                                    // than resuming it.
                                    Aria.download(App.getApp()).load(target.getTaskId()).ignoreCheckPermissions().reStart();
                                }
                                DownloadRepository.INSTANCE.saveList(new Gson().toJson(DownloadRepository.downloadList));
                            } else {
                                // Offline, the row keeps its error flag and nothing is saved; only
                                // a toast is shown.
                                Toast.makeText(requireContext(), "No Network", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                    // Rebinds every row, since the callback gets no position.
                    downloadedAdapter.notifyDataSetChanged();

                    break;
                }
                case R.id.iv_delete: {
                    // Drops the entry from the repository, deletes its Aria record and saves the
                    // list, then removes the row itself.
                    DownloadRepository.downloadList.remove(item);
                    Aria.download(App.getApp()).load(item.getTaskId()).ignoreCheckPermissions().removeRecord();
                    DownloadRepository.INSTANCE.saveList(new Gson().toJson(DownloadRepository.downloadList));
                    downloadList.remove(item);
                    // The empty-state flag is refreshed too, so deleting the last row shows the
                    // empty state.
                    getBinding().setEmpty(downloadList.size() == 0);
                    downloadedAdapter.notifyDataSetChanged();
                    break;
                }

            }
            return Unit.INSTANCE;
        });


        // Registered here and unregistered in onDestroyView, so events reach only a live view.
        EventBus.getDefault().register(this);

        getBinding().setItems(downloadedAdapter);
        getBinding().setEmpty(downloadList.size() == 0);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void getDownloadProgress(DownloadWrap data) {
        // The event's tag is compared with download ids.
        String item_id = data.getTag();
        switch (data.getStatus()) {
            case PROGRESS:
            // Progress and error are handled alike: the repository entry with the tag's id
            // replaces the row with that id and is passed as the payload of notifyItemChanged; if
            // either lookup fails nothing changes. For example, tag "a" on row 2 replaces row 2
            // and rebinds only it.
            case ERROR: {
                DownloadBean target = null;
                for (DownloadBean bean : DownloadRepository.INSTANCE.getDownloadList()) {
                    if (Objects.equals(bean.getId(), item_id)) {
                        target = bean;
                        break;
                    }
                }
                if (target != null) {
                    int index = -1;

                    for (int i = 0; i < downloadList.size(); i++) {
                        if (Objects.equals(downloadList.get(i).getId(), item_id)) {
                            index = i;
                            break;
                        }
                    }

                    if (index != -1) {
                        downloadList.set(index, target);
                        downloadedAdapter.notifyItemChanged(index, target);
                    }
                }

                break;
            }
            case COMPLETED: {
                // Iterates a copy because rows are removed from downloadList inside the loop,
                // which would make its own iterator throw ConcurrentModificationException.
                ArrayList<DownloadBean> tmp = new ArrayList<>(downloadList);
                for (DownloadBean item : tmp) {
                    DownloadBean target = null;
                    for (DownloadBean bean : DownloadRepository.INSTANCE.getDownloadList()) {
                        if (Objects.equals(bean.getId(), item.getId())) {
                            target = bean;
                            break;
                        }
                    }

                    // Any row without a repository entry is dropped, not only the one named by the
                    // tag; rows A, B, C with entries A and C leave A and C.
                    if (target == null) {
                        downloadList.remove(item);
                        getBinding().setEmpty(downloadList.size() == 0);
                        downloadedAdapter.notifyDataSetChanged();
                    }
                }

                break;
            }
        }

    }

    @Override
    public EmptyListBinding getBinding() {
        // The first call runs BindingFactory to inflate the layout.
        return ((EmptyListBinding) bindingLazy.getValue());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops delivery of download events once the view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Supplies the binding to bindingLazy; super(0) gives the function arity zero.
     */
    final class BindingFactory extends Lambda<EmptyListBinding> implements Function0<EmptyListBinding> {
        public BindingFactory() {
            super(0);
        }

        @Override
        public final EmptyListBinding invoke() {
            LayoutInflater inflater = DownloadingFragment.this.getLayoutInflater();
            // Inflated without a parent and not attached, with no binding component.
            return DataBindingUtil.inflate(inflater, R.layout.fragment_downloading, null, false, null);
        }
    }
}
