/*
 * Sets the download screen's empty flag to true when page 0 is selected and to false on any other
 * page.
 */
package app.ui.download;

import androidx.viewpager2.widget.ViewPager2;

import com.download.allvideo.melteria.models.download.DownloadActivity;

/**
 * onPageSelected reads the activity's binding on each page change, so the binding must exist by
 * the time pages change.
 */
public final class DownloadPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final DownloadActivity activity;

    @Override
    public void onPageSelected(int i) {
        this.activity.getBinding().setEmpty(i == 0);
    }

    public DownloadPageChangeListener(DownloadActivity activity) {
        super();
        this.activity = activity;
    }
}
