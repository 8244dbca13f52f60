package app.download.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import cn.jzvd.JZMediaSystem;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.download.allvideo.melteria.R;
import com.download.allvideo.melteria.download.DownloadResultItemBean;

import java.util.List;
import java.util.Objects;

import app.databinding.PhotoPreviewBinding;
import app.download.BindingQuickAdapter;
import app.download.BindingViewHolder;
import app.download.ViewUtils;

import jd.n_2;

import app.ui.handlers.k_2;

import w7.hw;

/**
 * Shows each item as a photo or an mp4 video in the item_preview layout.
 */
public final class PreviewAdapter extends BindingQuickAdapter {

    public PreviewAdapter(List list) {
        super(list);
        hw.e(list, "list");
    }

    @Override
    public void n(BaseViewHolder viewHolder, Object itemData) {
        BindingViewHolder holder = (BindingViewHolder) viewHolder;
        DownloadResultItemBean item = (DownloadResultItemBean) itemData;
        hw.e(item, "item");
        k_2.B();
        PhotoPreviewBinding binding = (PhotoPreviewBinding) holder.binding;
        // Both views are hidden first, so a recycled holder never shows both the photo and the
        // video.
        binding.photoView.setVisibility(8);
        binding.videoView.setVisibility(8);
        String targetLabel = "photoView";
        // This is a substring test on the whole URL, so any URL that contains "mp4" anywhere is
        // treated as video.
        if (!n_2.p(item.getUrl(), "mp4", false, 2)) {
            binding.photoView.setVisibility(0);
            ImageView photoView = binding.photoView;
            hw.d(photoView, targetLabel);
            ViewUtils.loadImage(photoView, item.getUrl());
            return;
        }

        binding.videoView.setVisibility(0);
        l2.n_2 video = binding.videoView;
        String videoUrl = item.getUrl();
        Objects.requireNonNull(video);
        // The item URL is the video source, played through JZMediaSystem starting at index 0.
        video.H(new l2.a_2(videoUrl, ""), 0, JZMediaSystem.class);
        ImageView poster = binding.videoView.w0;
        targetLabel = "jzVideo.posterImageView";
        hw.d(poster, targetLabel);
        // The poster shows the same URL loaded as an image, used as the video's thumbnail.
        ViewUtils.loadImage(poster, item.getUrl());
    }

    @Override
    public ViewDataBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        int index = PhotoPreviewBinding.DEFAULT_INDEX;
        androidx.databinding.e_2 component = androidx.databinding.g_2.a;
        PhotoPreviewBinding binding = (PhotoPreviewBinding) ViewDataBinding.v(inflater, R.layout.item_preview, parent, false, null);
        hw.d(binding, "inflate(inflater, parent, false)");
        return binding;
    }
}
