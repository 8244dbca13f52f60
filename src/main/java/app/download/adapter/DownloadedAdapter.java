/*
 * Binds finished downloads into item_downloaded rows. For each DownloadResultItemBean, convert
 * derives a file type from the URL and marks the row selected when that type contains "mp4". For
 * those files that exist on disk it reads a duration through one MediaMetadataRetriever that all
 * rows share. Taps on the delete icon go through DownloadedClickListener to onPositionClick with
 * the row's position.
 */
package app.download.adapter;

import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function1;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.download.allvideo.melteria.R;
import com.download.allvideo.melteria.download.DownloadResultItemBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import app.databinding.DownloadItemBindingBase;
import app.download.BindingQuickAdapter;
import app.download.BindingViewHolder;

import kotlin.Unit;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadedAdapter extends BindingQuickAdapter {
    /**
     * One retriever is reused for every bind instead of one per row; convert points it at each
     * file in turn with setDataSource before reading.
     */
    public final MediaMetadataRetriever retriever;
    public final Function1<Integer, Unit> onPositionClick;

    public DownloadedAdapter(List<DownloadResultItemBean> list, Function1<? super Integer, Unit> onPositionClick) {
        super(list);
        Intrinsics.checkNotNullParameter(list, "list");
        this.onPositionClick = (Function1<Integer, Unit>) onPositionClick;
        this.retriever = new MediaMetadataRetriever();
    }

    @Override
    public void convert(BaseViewHolder viewHolder, Object itemData) {
        BindingViewHolder holder = (BindingViewHolder) viewHolder;
        DownloadResultItemBean item = (DownloadResultItemBean) itemData;
        Intrinsics.checkNotNullParameter(item, "item");
        DownloadItemBindingBase binding = (DownloadItemBindingBase) holder.binding;
        binding.setBean(item);
        String fileType = "";
        boolean isMp4 = true;
        String url = item.getUrl();
        Intrinsics.checkNotNullParameter(url, "content");
        // An empty URL leaves fileType empty, so the row is treated as not mp4 and the extension
        // parsing below is skipped.
        if (url.length() != 0) {
            isMp4 = false;
        }
        if (!isMp4) {
            // The type is the text before the first "?", starting at its first dot; for example
            // "/sdcard/clip.mp4?x=1" gives ".mp4". The "mp4" check on the next line is
            // case-sensitive, so ".MP4" does not match.
            String extensionRaw = StringsKt.split(url, new String[]{"?"}, false, 0).get(0);
            fileType = extensionRaw.substring(StringsKt.indexOf(extensionRaw, ".", 0, false));
            Intrinsics.checkNotNullExpressionValue(fileType, "(this as java.lang.String).substring(startIndex)");
        }
        boolean isMp4Video = StringsKt.contains(fileType, "mp4", false);
        binding.setSelected(isMp4Video);
        String durationText = "";
        if (isMp4Video) {
            // Mp4 rows show "unknown" unless the file exists and yields a value; rows of other
            // types keep an empty text.
            durationText = "unknown";
            if (new File(item.getUrl()).exists()) {
                try {
                    this.retriever.setDataSource(item.getUrl());
                    String rawDuration = this.retriever.extractMetadata(9);
                    if (!(rawDuration == null || rawDuration.length() == 0)) {
                        // The value read is parsed as milliseconds and formatted as a time of day
                        // in GMT, so no local offset is added: 3,725,000 ms shows as 01:02:05. A
                        // value that fails to parse, or a failing setDataSource, is caught below
                        // and shows "unknown".
                        long durationMs = Long.parseLong(rawDuration);
                        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                        durationText = formatter.format(new Date(durationMs));
                        Intrinsics.checkNotNullExpressionValue(durationText, "simpleDateFormat.format(Date(time))");
                    }
                } catch (Exception e) {
                    durationText = "unknown";
                }
            }
        }
        binding.setText(durationText);
        binding.deleteIcon.setOnClickListener(new DownloadedClickListener(this, holder));
        binding.executePendingBindings();
    }

    @Override
    public ViewDataBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        int index = DownloadItemBindingBase.LAYOUT_INDEX;
        DownloadItemBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.item_downloaded, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
        return binding;
    }
}
