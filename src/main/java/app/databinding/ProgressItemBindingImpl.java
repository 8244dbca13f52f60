/*
 * Binds a progress item layout that has no variables or observables. The constructor maps its
 * three views by id, sets one dirty bit and requests a rebind, and executeBindings clears that bit
 * without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.download.allvideo.melteria.R;

public class ProgressItemBindingImpl extends ProgressItemBinding {
public static final SparseIntArray VIEW_IDS
;
    static {
        VIEW_IDS = new SparseIntArray();
        // Slot 0 is the root. The background, the progress bar and the title are found by id into
        // slots 1 to 3 of the 4-slot array.
        VIEW_IDS.put(R.id.layout_bg, 1);
        VIEW_IDS.put(R.id.progress_bar, 2);
        VIEW_IDS.put(R.id.tv_title, 3);
    }

public long mDirtyFlags = -1L;

public ProgressItemBindingImpl(DataBindingComponent bindingComponent, View root) {
this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
}
private ProgressItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.ProgressBar) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
// Storing the binding on the root lets the library find it again from the view.
root.setTag(R.id.dataBinding, this);
synchronized(this) {
        // Bit 0x1 only means pending. hasPendingBindings reports true until the first pass clears
        // it.
        mDirtyFlags = 0x1L;
}
requestRebind();
}

@Override
public void executeBindings() {
synchronized(this) {
    mDirtyFlags = 0;
}
}

@Override
public boolean hasPendingBindings() {
synchronized(this) {
if (mDirtyFlags != 0) {
return true;
}
}
return false;
}

@Override
public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
return false;
}

@Override
public void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
}

/**
 * No ids are accepted, so every call returns false and nothing changes.
 */
@Override
public boolean setVariable(int variableId, Object variable) {
    return false;
}
}
