/*
 * Shows in-progress downloads in item_downloading rows. A full bind loads the thumbnail, draws the
 * status through updateStatus and wires the status and delete icons. It also hides the pause icon
 * and shows a duration title only for URLs whose type part contains "mp4". A bind with a
 * DownloadBean payload redraws only the status views, so a row can refresh its progress without
 * reloading the thumbnail. Taps on the delete icon reach onItemAction through
 * AdapterClickListener.
 */
package app.download.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function2;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.download.allvideo.melteria.R;
import com.download.allvideo.melteria.bean.DownloadBean;

import java.util.List;

import app.download.SizeFormatter;
import app.databinding.DownloadItemBaseBinding;
import app.download.BindingQuickAdapter;
import app.download.BindingViewHolder;

import app.ui.handlers.OptionClickListener;

import kotlin.Unit;
import kotlin.text.StringsKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadingAdapter extends BindingQuickAdapter {
    /**
     * Called with the tapped delete icon and the row's DownloadBean; the adapter only forwards the
     * tap, and the caller decides what the action does.
     */
    public final Function2<View, DownloadBean, Unit> onItemAction;

    public DownloadingAdapter(List<DownloadBean> list, Function2<? super View, ? super DownloadBean, Unit> onItemAction) {
        super(list);
        Intrinsics.checkNotNullParameter(list, "list");
        this.onItemAction = (Function2<View, DownloadBean, Unit>) onItemAction;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, Object itemData) {
        BindingViewHolder holder = (BindingViewHolder) viewHolder;
        DownloadBean item = (DownloadBean) itemData;
        Intrinsics.checkNotNullParameter(item, "item");
        DownloadItemBaseBinding binding = (DownloadItemBaseBinding) holder.binding;
        RequestManager requestManager = Glide.with(getContext());
        String thumbnailUrl = item.getUrl();
        requestManager.asDrawable().load(thumbnailUrl).into(binding.iconThumbnail);
        updateStatus(binding, item);
        String fileType = "";
        String url = item.getUrl();
        Intrinsics.checkNotNullParameter(url, "content");
        boolean isMp4 = true;
        if (url.length() != 0) {
            isMp4 = false;
        }
        if (!isMp4) {
            String extensionRaw = StringsKt.split(url, new String[]{"?"}, false, 0).get(0);
            // As in the downloaded list, fileType is the part before the first "?", starting at
            // its first dot, and it stays empty for an empty URL. The "mp4" match below is
            // case-sensitive.
            fileType = extensionRaw.substring(StringsKt.indexOf(extensionRaw, ".", 0, false));
            Intrinsics.checkNotNullExpressionValue(fileType, "(this as java.lang.String).substring(startIndex)");
        }
        boolean isMp4Video = StringsKt.contains(fileType, "mp4", false);
        if (isMp4Video) {
            binding.ivPause.setVisibility(View.GONE);
        } else {
            binding.ivPause.setVisibility(View.VISIBLE);
        }
        if (!isMp4Video) {
            binding.txtTitle.setVisibility(View.GONE);
        } else {
            String duration = item.getVideoDuration();
            // For mp4 rows the title is hidden when the bean has no duration text, so an empty
            // label takes no space.
            binding.txtTitle.setVisibility((duration == null || duration.length() == 0) ? View.GONE : View.VISIBLE);
            binding.txtTitle.setText(item.getVideoDuration());
        }
        binding.txtPercent.setText(item.getId());
        binding.ivStatus.setOnClickListener(new OptionClickListener(this, item));
        binding.iconDelete.setOnClickListener(new AdapterClickListener(this, item));
    }

    @Override
    public ViewDataBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        DownloadItemBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_downloading, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
        return binding;
    }

    // A payload carries an updated DownloadBean; only the status views are refreshed then.
    public void h(BindingViewHolder<DownloadItemBaseBinding> holder, int position, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Only the first payload is read, and it must be a DownloadBean. An empty list falls back
        // to the inherited full bind.
        if (!payloads.isEmpty()) {
            DownloadBean item = (DownloadBean) payloads.get(0);
            updateStatus(holder.binding, item);
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    public final void updateStatus(DownloadItemBaseBinding binding, DownloadBean item) {
        // The icon follows a fixed priority in which stopped comes before error. A stopped item
        // that also has an error shows download_download_icon; only an item that is not stopped
        // and has an error shows download_again.
        binding.ivStatus.setImageResource(item.isStop() ? R.mipmap.download_download_icon : item.isError() ? R.mipmap.download_again : R.mipmap.download_start);
        if (item.isError()) {
            binding.progressBar.setProgress(0);
            binding.txtSize.setText("");
            // The error branch swaps the progress drawable and the speed text color, so the normal
            // branch below must set both again. Rows are recycled, and a reused row would
            // otherwise keep the error look.
            binding.progressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.download_progress_erro));
            binding.txtSpeed.setText("error");
            binding.txtSpeed.setTextColor(ContextCompat.getColor(getContext(), R.color.cr_fdda03));
            return;
        }

        // The cast to float keeps the fraction: with progress 512 and total 2048 the ratio is
        // 0.25, which gives 25 after the int cast.
        int progressPercent = (int) ((float) item.getProgress() / item.getTotal() * 100);
        binding.progressBar.setProgress(progressPercent);
        binding.progressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.download_progress_));
        // Pending items show "waiting" instead of sizes; other items show both values through
        // SizeFormatter as "done/total". Stopped items show a speed of "0 kb/s" instead of the
        // last speed they reported.
        binding.txtSize.setText(item.isPending() ? "waiting" : SizeFormatter.INSTANCE.formatSize(item.getProgress()) + "/" + SizeFormatter.INSTANCE.formatSize(item.getTotal()));
        binding.txtSpeed.setTextColor(ContextCompat.getColor(getContext(), R.color.cr_3bafff));
        binding.txtSpeed.setText(item.isStop() ? "0 kb/s" : item.getSpeed());
    }

    // Both inherited signatures are routed to the payload-aware overload above.
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        h((BindingViewHolder) viewHolder, position, payloads);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position, List payloads) {
        h((BindingViewHolder) viewHolder, position, payloads);
    }
}
