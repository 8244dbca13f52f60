package app.download;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Row holder of the binding adapters: keeps the row's data binding next to its root view.
 */
public class BindingViewHolder<VB extends ViewDataBinding> extends BaseViewHolder {
    /**
     * Adapters cast this to their own binding type; a binding of another layout fails with
     * ClassCastException there.
     */
    public final VB binding;

    public BindingViewHolder(VB binding, View itemView) {
        super(itemView);
        this.binding = binding;
    }
}
