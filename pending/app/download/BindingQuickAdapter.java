package app.download;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import o3.b_2;

import w7.hw;

public abstract class BindingQuickAdapter<T, VB extends ViewDataBinding> extends b_2<T, BaseViewHolder> {
    public abstract VB createBinding(LayoutInflater inflater, ViewGroup parent);

    public BindingQuickAdapter(List<T> list) {
        super(0, list);
    }

    @Override
    public BaseViewHolder s(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(o());
        hw.d(inflater, "from(context)");
        VB binding = createBinding(inflater, parent);
        View view = binding.v;
        hw.d(view, "binding.root");
        return new BindingViewHolder<>(binding, view);
    }
}
