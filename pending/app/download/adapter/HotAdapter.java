package app.download.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.databinding.HotItemBaseBinding;
import app.download.BindingQuickAdapter;
import app.download.BindingViewHolder;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.download.allvideo.melteria.R;
import com.download.allvideo.melteria.bean.HotBean;

import java.util.List;

import w7.hw;

/**
 * Shows HotBean items. All the display is done by the item_hot binding through setHotBean.
 */
public final class HotAdapter extends BindingQuickAdapter {
    public HotAdapter(List list) {
        super(list);
        hw.e(list, "list");
    }

    @Override
    public void n(BaseViewHolder viewHolder, Object itemData) {
        BindingViewHolder holder = (BindingViewHolder) viewHolder;
        HotBean item = (HotBean) itemData;
        hw.e(item, "item");
        HotItemBaseBinding binding = (HotItemBaseBinding) holder.binding;
        binding.setHotBean(item);
        // Applies the binding at once so a recycled row does not briefly show the previous bean.
        binding.o();
    }

    @Override
    public ViewDataBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        int index = HotItemBaseBinding.DEFAULT_INDEX;
        androidx.databinding.e_2 component = androidx.databinding.g_2.a;
        HotItemBaseBinding binding = (HotItemBaseBinding) ViewDataBinding.v(inflater, R.layout.item_hot, parent, false, null);
        hw.d(binding, "inflate(inflater,parent,false)");
        return binding;
    }
}
