/*
 * Lists downloaded files built from the records DownloadRecordManager returns. Each result group
 * is flattened into its items, and only items whose file still exists are kept, each tagged with
 * its group's tag; the whole list is then reversed. setupViews builds the list, adapter and
 * binding and registers with EventBus, while onDestroyView unregisters and releases the adapter's
 * retriever. The list is rebuilt in place on every resume after the records are pruned, and on
 * every COMPLETED download event. Removing an item through the adapter callback drops it from both
 * the list and the stored record.
 */
package app.ui.download;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.GroupListBinding;
import app.download.adapter.DownloadedAdapter;

import app.ui.base.BaseFragment;

import com.download.allvideo.melteria.download.DownloadResultBean;
import com.download.allvideo.melteria.download.DownloadResultItemBean;
import com.download.allvideo.melteria.download.DownloadWrap;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.LazyKt;

import listener.DownloadedItemListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.download2.DownloadRecordManager;

public final class DownloadedFragment extends BaseFragment {
    public static final int INITIAL_VALUE = 0;
    /**
     * Inflated on the first getBinding call and reused after that.
     */
    public final Lazy binding;
    /**
     * Replaced each time setupViews runs. reloadDownloads uses it, so a reload needs setupViews to
     * have run first.
     */
    public DownloadedAdapter adapter;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place, and each
     * change needs a notifyDataSetChanged call.
     */
    public final List<DownloadResultItemBean> downloadedItems;

    @Override
    public GroupListBinding getBinding() {
        return (GroupListBinding) this.binding.getValue();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void getDownloadProgress(DownloadWrap data) {
        // Only COMPLETED triggers a reload. Every other status is ignored, and the handler runs on
        // the main thread.
        switch (data.getStatus()) {
            case COMPLETED: {
                this.reloadDownloads();
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pruning runs before the reload, so the list is rebuilt from the pruned and saved
        // records.
        DownloadRecordManager.pruneAndSave();
        this.reloadDownloads();
    }

    @Override
    public void setupViews() {
        // A view made again for the same fragment starts from an empty list.
        this.downloadedItems.clear();
        final List<DownloadResultBean> results = DownloadRecordManager.getDownloadResults();
        Iterator<DownloadResultBean> iterator2;
        for (Iterator<DownloadResultBean> iterator = results.iterator(); iterator.hasNext(); iterator = iterator2) {
            final DownloadResultBean downloadResultBean = iterator.next();
            iterator2 = iterator;
            final Iterator<DownloadResultItemBean> iterator3 = downloadResultBean.getList().iterator();
            while (iterator3.hasNext()) {
                final DownloadResultItemBean downloadResultItemBean = iterator3.next();
                // Entries whose file no longer exists on disk are skipped here, though
                // they stay in the stored record until it is pruned.
                if (new File(downloadResultItemBean.getUrl()).exists()) {
                    downloadResultItemBean.setTag(downloadResultBean.getTag());
                    this.downloadedItems.add(downloadResultItemBean);
                }
            }
        }
        final List<DownloadResultItemBean> downloadedItems = this.downloadedItems;
        // Reversing puts the last record first: groups A with a1, a2 and B with b1 flatten to a1,
        // a2, b1 and then show as b1, a2, a1.
        Collections.reverse(downloadedItems);
        this.adapter = new DownloadedAdapter(this.downloadedItems, new Function1() {

            @Override
            public Object invoke(Object position) {
                // The callback receives the position boxed as a Number and turns it into an int
                // index.
                this.removeAt(((Number) position).intValue());
                return Unit.INSTANCE;
            }

            public final void removeAt(int i) {
                // The bean is removed from the shown list first, and then its group tag locates it
                // in the stored record.
                final DownloadResultItemBean bean = DownloadedFragment.this.downloadedItems.remove(i);
                DownloadRecordManager.removeItem(bean.getTag(), bean);
                // The empty flag is set before the notify call, so the placeholder matches the
                // shortened list.
                DownloadedFragment.this.getBinding().setEmpty(DownloadedFragment.this.downloadedItems.size() == 0);
                DownloadedFragment.this.adapter.notifyDataSetChanged();
            }
        });
        this.getBinding().setItems(this.adapter);
        this.getBinding().setEmpty(this.downloadedItems.size() == 0);
        this.adapter.setOnItemClickListener(new DownloadedItemListener(this));
        // Registration comes last, once the adapter exists, because COMPLETED events call
        // reloadDownloads, which uses the adapter.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Each view gets a new adapter, so this one's retriever is released with the view.
        try {
            // If release throws an IOException it is ignored, and teardown of the view still
            // finishes.
            this.adapter.retriever.release();
        } catch (IOException ignored) {
        }
    }

    public final void reloadDownloads() {
        this.downloadedItems.clear();
        final Iterator<DownloadResultBean> iterator = DownloadRecordManager.getDownloadResults().iterator();
        while (iterator.hasNext()) {
            final DownloadResultBean downloadResultBean = iterator.next();
            for (DownloadResultItemBean downloadResultItemBean : downloadResultBean.getList()) {
                // As in setupViews: missing files are skipped and each item gets its group's tag.
                if (new File(downloadResultItemBean.getUrl()).exists()) {
                    downloadResultItemBean.setTag(downloadResultBean.getTag());
                    this.downloadedItems.add(downloadResultItemBean);
                }
            }
        }
        final List<DownloadResultItemBean> downloadedItems = this.downloadedItems;
        Collections.reverse(downloadedItems);
        this.getBinding().setEmpty(this.downloadedItems.size() == 0);
        // The adapter still holds this list, so this call alone shows the rebuilt contents.
        this.adapter.notifyDataSetChanged();
    }

    public DownloadedFragment() {
        this.downloadedItems = new ArrayList<DownloadResultItemBean>();
        this.binding = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                // Inflated with no parent and not attached; the fragment's view setup is left to
                // place it.
                return DataBindingUtil.inflate(DownloadedFragment.this.getLayoutInflater(),
                        com.download.allvideo.melteria.R.layout.fragment_downloaded, null, false, null);
            }
        });
    }
}
