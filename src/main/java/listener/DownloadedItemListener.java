package listener;

import android.content.Intent;
import android.view.View;

import app.ui.download.DownloadedFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.download.allvideo.melteria.download.DownloadResultItemBean;
import com.download.allvideo.melteria.models.PreviewActivity;

/**
 * Opens the tapped finished download in the preview screen.
 */
public final class DownloadedItemListener implements OnItemClickListener {
    public final DownloadedFragment fragment;

    public DownloadedItemListener(DownloadedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // position indexes fragment.downloadedItems, so that list must match the adapter's data
        // order.
        DownloadResultItemBean item = fragment.downloadedItems.get(position);
        Intent intent = new Intent(fragment.requireContext(), PreviewActivity.class);
        // Passing the item as an extra needs DownloadResultItemBean to be Parcelable or
        // Serializable.
        intent.putExtra("data", item);
        fragment.startActivity(intent);
    }
}
