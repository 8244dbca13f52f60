package helperpages;

import androidx.viewpager2.widget.ViewPager2;

import com.download.allvideo.melteria.models.helper.HelperActivity;

/**
 * Keeps the help screen's tabs in step with its pager: the first tab is highlighted (selected)
 * while the first page shows.
 */
public final class HelperPageCallback extends ViewPager2.OnPageChangeCallback {
    public final HelperActivity activity;

    public HelperPageCallback(HelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Runs for swipes and for programmatic page changes alike; any page but the first clears
        // the highlight.
        activity.getBinding().setSelected(position == 0);
    }
}
