/*
 * Binds preview pages of downloaded items into item_preview, each holding a photo view and a Jzvd
 * player. convert first stops every Jzvd player, gives both views visibility 8, and then gives
 * visibility 0 to only one of them. When the URL contains "mp4" that is the player, set up with
 * the URL and a poster loaded from the same URL; otherwise it is the photo view.
 */
package app.download.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.jzvd.JZDataSource;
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

import kotlin.text.StringsKt;

import cn.jzvd.Jzvd;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewAdapter extends BindingQuickAdapter {

    public PreviewAdapter(List list) {
        super(list);
        Intrinsics.checkNotNullParameter(list, "list");
    }

    @Override
    public void convert(BaseViewHolder viewHolder, Object itemData) {
        BindingViewHolder holder = (BindingViewHolder) viewHolder;
        DownloadResultItemBean item = (DownloadResultItemBean) itemData;
        Intrinsics.checkNotNullParameter(item, "item");
        // releaseAllVideos is static, so binding any page also stops whatever player was active on
        // other pages.
        Jzvd.releaseAllVideos();
        PhotoPreviewBinding binding = (PhotoPreviewBinding) holder.binding;
        binding.photoView.setVisibility(8);
        binding.videoView.setVisibility(8);
        String targetLabel = "photoView";
        // Unlike the list adapters, this searches the whole URL, case-sensitively, so "mp4"
        // anywhere in a path or query also selects the player.
        if (!StringsKt.contains(item.getUrl(), "mp4", false)) {
            binding.photoView.setVisibility(0);
            ImageView photoView = binding.photoView;
            Intrinsics.checkNotNullExpressionValue(photoView, targetLabel);
            ViewUtils.loadImage(photoView, item.getUrl());
            return;
        }

        binding.videoView.setVisibility(0);
        Jzvd video = binding.videoView;
        String videoUrl = item.getUrl();
        Objects.requireNonNull(video);
        // The source is built from the URL with an empty second argument and the normal screen
        // mode, and it plays through JZMediaSystem.
        video.setUp(new JZDataSource(videoUrl, ""), Jzvd.SCREEN_NORMAL, JZMediaSystem.class);
        ImageView poster = binding.videoView.posterImageView;
        targetLabel = "jzVideo.posterImageView";
        Intrinsics.checkNotNullExpressionValue(poster, targetLabel);
        ViewUtils.loadImage(poster, item.getUrl());
    }

    @Override
    public ViewDataBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        PhotoPreviewBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_preview, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
        return binding;
    }
}
