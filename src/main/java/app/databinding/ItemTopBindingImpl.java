/*
 * Binding for a layout with no variables. The constructor maps eight views, clears the root's tag,
 * registers on the root and sets dirty bit 1, which executeBindings simply clears.
 * hasPendingBindings is therefore true only until the first bind, and again after invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.download.allvideo.melteria.R;

public class ItemTopBindingImpl extends ItemTopBinding {

    /**
     * Maps view ids to slots 1 to 7; slot 0 is the ConstraintLayout root.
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
    }

    public ItemTopBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
    }

    private ItemTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in its parameter order: image slot 4, then bottom texts 5 to
        // 7, then top texts 1 to 3.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (TextView) bindings[5], (TextView) bindings[6],
                (TextView) bindings[7], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        // With no variables, a bind has no view work beyond clearing the flag.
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
