package app.download.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.VersionIconBinding;
import app.download.BindingQuickAdapter;
import app.download.BindingViewHolder;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.download.allvideo.melteria.R;

import java.util.List;

/**
 * Shows a row of icons (drawable ids) in the item_ins layout.
 */
public final class HotListAdapter extends BindingQuickAdapter {
    public HotListAdapter(List<Integer> icons) {
        super(icons);
    }

    @Override
    public void convert(BaseViewHolder viewHolder, Object itemData) {
        VersionIconBinding binding = (VersionIconBinding) ((BindingViewHolder) viewHolder).binding;
        binding.setValue((Integer) itemData);
        // Binds now rather than on the next frame, so a recycled row never shows the previous
        // icon.
        binding.executePendingBindings();
    }

    @Override
    public ViewDataBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        // attachToParent is false; the recycler adds the row view itself.
        return DataBindingUtil.inflate(inflater, R.layout.item_ins, parent, false);
    }
}
