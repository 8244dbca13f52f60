/*
 * Fills item_hot rows from HotBean items. createBinding inflates the layout for each holder, and
 * convert hands the row's bean to the binding, which draws it through the layout's bindings.
 */
package app.download.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.HotItemBaseBinding;
import app.download.BindingQuickAdapter;
import app.download.BindingViewHolder;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.download.allvideo.melteria.R;
import com.download.allvideo.melteria.bean.HotBean;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HotAdapter extends BindingQuickAdapter {
    public HotAdapter(List list) {
        super(list);
        Intrinsics.checkNotNullParameter(list, "list");
    }

    @Override
    public void convert(BaseViewHolder viewHolder, Object itemData) {
        BindingViewHolder holder = (BindingViewHolder) viewHolder;
        HotBean item = (HotBean) itemData;
        Intrinsics.checkNotNullParameter(item, "item");
        HotItemBaseBinding binding = (HotItemBaseBinding) holder.binding;
        binding.setHotBean(item);
        // Applying the bindings now, not on the next frame, keeps a recycled row from briefly
        // showing the previous bean.
        binding.executePendingBindings();
    }

    @Override
    public ViewDataBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        HotItemBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_hot, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater,parent,false)");
        return binding;
    }
}
