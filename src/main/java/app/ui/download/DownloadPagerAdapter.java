/*
 * Backs a ViewPager2 with a fragment list the caller supplies: the page count follows the list
 * size, and each position maps to the fragment stored there.
 */
package app.ui.download;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.download.allvideo.melteria.models.download.DownloadActivity;

import java.util.ArrayList;

import app.ui.base.BaseFragment;

public final class DownloadPagerAdapter extends FragmentStateAdapter {
    public final ArrayList<BaseFragment> fragments;

    @Override
    public Fragment createFragment(int i) {
        // The stored instance itself is returned, not a new one, so asking for the same position
        // again yields the same fragment object.
        final BaseFragment baseFragment = this.fragments.get(i);
        return baseFragment;
    }

    @Override
    public int getItemCount() {
        return this.fragments.size();
    }

    public DownloadPagerAdapter(ArrayList<BaseFragment> fragments, FragmentActivity activity) {
        super(activity);
        this.fragments = fragments;
    }
}
