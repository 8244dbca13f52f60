package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

import app.download.adapter.DownloadedAdapter;
import com.download.allvideo.melteria.R;

/**
 * Binding for the downloaded list; empty controls the empty group and items becomes the adapter.
 */
public class GroupListBindingImpl extends GroupListBinding {
public static final SparseIntArray VIEW_IDS
;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.iv_no_data, 3);
        VIEW_IDS.put(R.id.tv_no_data, 4);
    }

// dirty bits: 0x1 empty, 0x2 items, 0x4 initial bind
public long mDirtyFlags = -1L;

public GroupListBindingImpl(f_2 bindingComponent, View root) {
// 5 slots: root 0, list 1, empty group 2, and the two no-data views 3 and 4.
this(bindingComponent, root, ViewDataBinding.y(bindingComponent, root, 5, VIEW_IDS));
}
private GroupListBindingImpl(f_2 bindingComponent, View root, Object[] bindings) {
super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (androidx.constraintlayout.widget.Group) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.TextView) bindings[4]
        );
        this.emptyGroup.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.list.setTag(null);
root.setTag(R.id.dataBinding, this);
synchronized(this) {
        // Initial-bind bit 0x4 is in both masks, so the first pass sets visibility and adapter.
        mDirtyFlags = 0x4L;
}
C();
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
public void setEmpty(java.lang.Boolean Empty) {
    this.empty = Empty;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // 7 is the field id reported for empty.
    e(7);
    C();
}
@Override
public void setItems(DownloadedAdapter Items) {
    this.items = Items;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    // 1 is the field id reported for items.
    e(1);
    C();
}

@Override
public boolean z(int localFieldId, Object object, int fieldId) {
return false;
}

@Override
public void i() {
long dirtyFlags = 0;
boolean emptyGet = false;
synchronized(this) {
// Copied and cleared under the lock so setter calls during the pass are not lost.
dirtyFlags = mDirtyFlags;
    mDirtyFlags = 0;
}
        java.lang.Boolean empty = this.empty;
        int emptyEmptyViewVISIBLEEmptyViewGONE = 0;
        DownloadedAdapter items = this.items;

        // 0x5 means empty changed or initial bind.
        if ((dirtyFlags & 0x5L) != 0) {

                    // read empty ? View.VISIBLE : View.GONE
                    emptyGet = androidx.databinding.ViewDataBinding.D(empty);
                if((dirtyFlags & 0x5L) != 0) {
                    if(emptyGet) {
                            // 0x10 and 0x8 only mark which branch was taken; they are never read
                            // later.
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                    emptyEmptyViewVISIBLEEmptyViewGONE = ((emptyGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.emptyGroup.setVisibility(emptyEmptyViewVISIBLEEmptyViewGONE);
        }
        // 0x6 means items changed or initial bind; a null adapter clears the list.
        if ((dirtyFlags & 0x6L) != 0) {
            this.list.setAdapter(items);
        }
}
}
