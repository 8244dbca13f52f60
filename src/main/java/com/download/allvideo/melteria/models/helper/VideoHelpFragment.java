package com.download.allvideo.melteria.models.helper;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.base.BaseFragment;

import com.download.allvideo.melteria.R;

/**
 * The help screen's page on video downloads (fragment_video_help).
 */
public final class VideoHelpFragment extends BaseFragment {
    private ViewDataBinding binding;

    @Override
    public ViewDataBinding getBinding() {
        // Built once with no parent and kept afterwards; later calls get the same binding and
        // views.
        if (binding == null) {
            binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_video_help, null, false);
        }
        return binding;
    }

    @Override
    public void setupViews() {
    }
}
