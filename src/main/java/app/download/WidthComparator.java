package app.download;

import com.download.allvideo.melteria.bean.DownloadItemBean;

import java.util.Comparator;

/**
 * Orders DownloadItemBean widest first. Widths must parse as int, or compare throws
 * NumberFormatException.
 */
public final class WidthComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return Integer.compare(Integer.parseInt(((DownloadItemBean) b).getWidth()), Integer.parseInt(((DownloadItemBean) a).getWidth()));
    }
}
