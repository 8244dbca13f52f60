package app.download;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base adapter whose rows are data-binding layouts. Subclasses only supply createBinding.
 */
public abstract class BindingQuickAdapter<T, VB extends ViewDataBinding> extends BaseQuickAdapter<T, BaseViewHolder> {
    public abstract VB createBinding(LayoutInflater inflater, ViewGroup parent);

    public BindingQuickAdapter(List<T> list) {
        // Layout id 0 is used because onCreateDefViewHolder builds each row from the binding and
        // never inflates a layout resource.
        super(0, list);
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        Intrinsics.checkNotNullExpressionValue(inflater, "from(context)");
        VB binding = createBinding(inflater, parent);
        View view = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
        return new BindingViewHolder<>(binding, view);
    }
}
