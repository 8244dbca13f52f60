/*
 * Binding for a layout with no variables. The constructor locates twelve views, clears the root's
 * tag, registers itself on the root and sets dirty bit 1. executeBindings only clears that flag,
 * so the first bind does no view work and hasPendingBindings turns false afterwards; invalidateAll
 * restores bit 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.download.allvideo.melteria.R;

public class ItemBottomBindingImpl extends ItemBottomBinding {

    /**
     * Maps view ids to slots 1 to 11 of the bindings array; slot 0 is the NestedScrollView root.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.tv_top1, 1);
        VIEW_IDS.put(R.id.tv_top2, 2);
        VIEW_IDS.put(R.id.tv_top3, 3);
        VIEW_IDS.put(R.id.iv_top1, 4);
        VIEW_IDS.put(R.id.tv_bottom1, 5);
        VIEW_IDS.put(R.id.tv_bottom2, 6);
        VIEW_IDS.put(R.id.tv_bottom3, 7);
        VIEW_IDS.put(R.id.iv_top2, 8);
        VIEW_IDS.put(R.id.tv_bottom_1, 9);
        VIEW_IDS.put(R.id.tv_bottom_2, 10);
        VIEW_IDS.put(R.id.tv_bottom_3, 11);
    }

    public ItemBottomBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, VIEW_IDS));
    }

    private ItemBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order: slot 4 (iv_top1) comes first, and
        // slot 9 (tv_bottom_1) is the second bottom text view.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (ImageView) bindings[8], (TextView) bindings[5],
                (TextView) bindings[9], (TextView) bindings[6], (TextView) bindings[10], (TextView) bindings[7],
                (TextView) bindings[11], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);

        ((NestedScrollView) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 1 only marks that a first bind is pending; nothing reads it except
            // hasPendingBindings.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Nothing is observed, so this always reports no change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * This layout has no variables, so every id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
