package com.download.allvideo.melteria.models.helper;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.base.BaseFragment;

import com.download.allvideo.melteria.R;

/**
 * The help screen's page on Instagram downloads (fragment_ins_help).
 */
public final class InsHelpFragment extends BaseFragment {
    private ViewDataBinding binding;

    @Override
    public ViewDataBinding getBinding() {
        // Inflated with no parent on the first call and kept, so every call returns the same view
        // tree.
        if (binding == null) {
            binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_ins_help, null, false);
        }
        return binding;
    }

    @Override
    public void setupViews() {
    }
}
