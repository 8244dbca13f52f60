package app.download.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import bd.p_2;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.download.allvideo.melteria.R;
import com.download.allvideo.melteria.bean.DownloadBean;

import java.util.List;

import app.download.SizeFormatter;
import app.databinding.DownloadItemBaseBinding;
import app.download.BindingQuickAdapter;
import app.download.BindingViewHolder;

import app.ui.handlers.OptionClickListener;

import pc.n_2;

import w7.hw;

/**
 * Binds in-progress downloads. A tap on the delete button passes (view, item) to onItemAction.
 */
public final class DownloadingAdapter extends BindingQuickAdapter {
    public final p_2<View, DownloadBean, n_2> onItemAction;

    public DownloadingAdapter(List<DownloadBean> list, p_2<? super View, ? super DownloadBean, n_2> onItemAction) {
        super(list);
        hw.e(list, "list");
        this.onItemAction = (p_2<View, DownloadBean, n_2>) onItemAction;
    }

    @Override
    public void n(BaseViewHolder viewHolder, Object itemData) {
        BindingViewHolder holder = (BindingViewHolder) viewHolder;
        DownloadBean item = (DownloadBean) itemData;
        hw.e(item, "item");
        DownloadItemBaseBinding binding = (DownloadItemBaseBinding) holder.binding;
        com.bumptech.glide.i_2 requestManager = com.bumptech.glide.b_2.d(o());
        String thumbnailUrl = item.getUrl();
        requestManager.k().A(thumbnailUrl).y(binding.thumbnail);
        updateStatus(binding, item);
        String fileType = "";
        String url = item.getUrl();
        hw.e(url, "content");
        boolean isMp4 = true;
        if (url.length() != 0) {
            isMp4 = false;
        }
        if (!isMp4) {
            String extensionRaw = (String) jd.n_2.H(url, new String[]{"?"}, false, 0, 6).get(0);
            fileType = extensionRaw.substring(jd.n_2.A(extensionRaw, ".", 0, false, 6));
            hw.d(fileType, "(this as java.lang.String).substring(startIndex)");
        }
        boolean isMp4Video = jd.n_2.p(fileType, "mp4", false, 2);
        if (isMp4Video) {
            // 8 and 0 are View.GONE and View.VISIBLE. mp4 items hide the pause button.
            binding.pauseButton.setVisibility(8);
        } else {
            binding.pauseButton.setVisibility(0);
        }
        if (!isMp4Video) {
            binding.titleText.setVisibility(8);
        } else {
            String duration = item.getVideoDuration();
            // The duration label shows only for mp4 items that have a non-empty duration.
            binding.titleText.setVisibility((duration == null || duration.length() == 0) ? 8 : 0);
            binding.titleText.setText(item.getVideoDuration());
        }
        // The percent field shows the item id, not a percentage.
        binding.percentText.setText(item.getId());
        binding.statusIcon.setOnClickListener(new OptionClickListener(this, item));
        binding.deleteButton.setOnClickListener(new AdapterClickListener(this, item));
    }

    @Override
    public ViewDataBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        int index = DownloadItemBaseBinding.DEFAULT_INDEX;
        androidx.databinding.e_2 component = androidx.databinding.g_2.a;
        DownloadItemBaseBinding binding = (DownloadItemBaseBinding) ViewDataBinding.v(inflater, R.layout.item_downloading, parent, false, null);
        hw.d(binding, "inflate(inflater, parent, false)");
        return binding;
    }

    // A payload carries an updated DownloadBean; only the status views are refreshed then.
    public void h(BindingViewHolder<DownloadItemBaseBinding> holder, int position, List<Object> payloads) {
        hw.e(holder, "holder");
        hw.e(payloads, "payloads");
        if (!payloads.isEmpty()) {
            DownloadBean item = (DownloadBean) payloads.get(0);
            updateStatus(holder.binding, item);
        } else {
            super.h(holder, position, payloads);
        }
    }

    public final void updateStatus(DownloadItemBaseBinding binding, DownloadBean item) {
        // The icon is chosen in priority order: stopped, then error, then started.
        binding.statusIcon.setImageResource(item.isStop() ? R.mipmap.download_download_icon : item.isError() ? R.mipmap.download_again : R.mipmap.download_start);
        if (item.isError()) {
            // An error clears the progress and the size and returns early, so the normal drawable,
            // size and speed lines below never run for it.
            binding.progressBar.setProgress(0);
            binding.sizeText.setText("");
            Object lock = e0.a_2.a;
            binding.progressBar.setProgressDrawable(e0.a_2.c_2.b(o(), R.drawable.download_progress_erro));
            binding.speedText.setText("error");
            binding.speedText.setTextColor(e0.a_2.d_2.a(o(), R.color.cr_fdda03));
            return;
        }

        // Worked as floats, so 50 of 200 gives 25. A total of 0 gives NaN or Infinity, which the
        // int cast turns into 0 or Integer.MAX_VALUE.
        int progressPercent = (int) ((float) item.getProgress() / item.getTotal() * 100);
        binding.progressBar.setProgress(progressPercent);
        Object lock = e0.a_2.a;
        binding.progressBar.setProgressDrawable(e0.a_2.c_2.b(o(), R.drawable.download_progress_));
        // A pending item shows "waiting" instead of progress/total.
        binding.sizeText.setText(item.isPending() ? "waiting" : SizeFormatter.INSTANCE.formatSize(item.getProgress()) + "/" + SizeFormatter.INSTANCE.formatSize(item.getTotal()));
        binding.speedText.setTextColor(e0.a_2.d_2.a(o(), R.color.cr_3bafff));
        // A stopped item shows a fixed zero speed instead of its last reported speed.
        binding.speedText.setText(item.isStop() ? "0 kb/s" : item.getSpeed());
    }

    // Both inherited signatures are routed to the payload-aware overload above.
    @Override
    public void h(RecyclerView.b0_2 viewHolder, int position, List payloads) {
        h((BindingViewHolder) viewHolder, position, payloads);
    }

    @Override
    public void h(BaseViewHolder viewHolder, int position, List payloads) {
        h((BindingViewHolder) viewHolder, position, payloads);
    }
}
