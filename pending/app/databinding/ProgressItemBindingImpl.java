package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

import com.download.allvideo.melteria.R;

/**
 * Progress item binding with no bound expressions; it only indexes views and tracks one dirty bit.
 */
public class ProgressItemBindingImpl extends ProgressItemBinding {
public static final SparseIntArray VIEW_IDS
;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.layout_bg, 1);
        VIEW_IDS.put(R.id.progress_bar, 2);
        VIEW_IDS.put(R.id.tv_title, 3);
    }

public long mDirtyFlags = -1L;

public ProgressItemBindingImpl(f_2 bindingComponent, View root) {
// 4 is the slot count: the root at 0 plus the three ids in VIEW_IDS.
this(bindingComponent, root, ViewDataBinding.y(bindingComponent, root, 4, VIEW_IDS));
}
private ProgressItemBindingImpl(f_2 bindingComponent, View root, Object[] bindings) {
super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.ProgressBar) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
// Lets the root view be mapped back to this binding.
root.setTag(R.id.dataBinding, this);
synchronized(this) {
        mDirtyFlags = 0x1L;
}
// Schedules the first pass so the initial-bind bit is consumed.
C();
}

@Override
public void i() {
synchronized(this) {
    mDirtyFlags = 0;
}
}

@Override
public boolean u() {
synchronized(this) {
if (mDirtyFlags != 0) {
return true;
}
}
return false;
}

@Override
public boolean z(int localFieldId, Object object, int fieldId) {
return false;
}
}
