/*
 * Binds the list layout from two variables. setEmpty and setItems each store their value, set a
 * dirty bit under the object's lock and request a rebind. executeBindings later takes and clears
 * those bits and pushes only the changed values into the group and the list. The lock guards
 * mDirtyFlags, which the setters, invalidateAll and the binding pass all share, so the bits are
 * swapped out in one step before any view is touched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.download.adapter.DownloadingAdapter;
import com.download.allvideo.melteria.R;
import com.download.allvideo.melteria.BR;

public class EmptyListBindingImpl extends EmptyListBinding {
/**
 * The no-data image and text have no binding tag and are found by id into slots 3 and 4. Slots 0
 * to 2 hold the root, the list and the group, whose tags the constructor clears.
 */
public static final SparseIntArray VIEW_IDS
;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.iv_no_data, 3);
        VIEW_IDS.put(R.id.tv_no_data, 4);
    }

// dirty bits: 0x1 empty, 0x2 items, 0x4 initial bind
public long mDirtyFlags = -1L;

public EmptyListBindingImpl(DataBindingComponent bindingComponent, View root) {
// mapBindings walks the root's views into a 5-slot array, one slot for each index read in the
// constructor below.
this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
}
private EmptyListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (androidx.constraintlayout.widget.Group) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.TextView) bindings[4]
        );
        // Clearing these tags once mapping is done leaves the views' tag slots free for other use.
        this.emptyGroup.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.list.setTag(null);
// Storing this binding on the root under R.id.dataBinding lets the library find the binding again
// from the view.
root.setTag(R.id.dataBinding, this);
synchronized(this) {
        // Only the initial-bind bit is set. 0x4 passes both the 0x5 and the 0x6 masks, so the
        // first pass sets the group's visibility and the adapter even if no setter was called; a
        // still-null empty gives GONE.
        mDirtyFlags = 0x4L;
}
requestRebind();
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

/**
 * Stores the value before setting bit 0x1, so a pass that sees the bit also sees the new value. A
 * null flag is accepted and binds the same as false.
 */
@Override
public void setEmpty(java.lang.Boolean Empty) {
    this.empty = Empty;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    requestRebind();
}
/**
 * Bit 0x2 reaches only the adapter mask 0x6, so a new adapter leaves the group's visibility as it
 * is.
 */
@Override
public void setItems(DownloadingAdapter Items) {
    this.items = Items;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    requestRebind();
}

@Override
public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
return false;
}

/**
 * Copies and clears the bits under the lock, then works only from the copy, so a setter that runs
 * during the pass sets a fresh bit and gets its own rebind. Example: after setEmpty(true) alone,
 * the copy is 0x1. That passes 0x5 but not 0x6, so the group becomes VISIBLE and setAdapter is not
 * called.
 */
@Override
public void executeBindings() {
long dirtyFlags = 0;
boolean emptyGet = false;
synchronized(this) {
dirtyFlags = mDirtyFlags;
    mDirtyFlags = 0;
}
        int emptyEmptyViewVISIBLEEmptyViewGONE = 0;
        java.lang.Boolean empty = this.empty;
        DownloadingAdapter items = this.items;

        // Runs for an empty change or the initial bind. Unboxing turns null into false, so a null
        // flag hides the group.
        if ((dirtyFlags & 0x5L) != 0) {

                    // read empty ? View.VISIBLE : View.GONE
                    emptyGet = androidx.databinding.ViewDataBinding.safeUnbox(empty);
                if((dirtyFlags & 0x5L) != 0) {
                    if(emptyGet) {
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
        // Runs for an items change or the initial bind, and hands the current adapter to the list,
        // null included.
        if ((dirtyFlags & 0x6L) != 0) {
            this.list.setAdapter(items);
        }
}

/**
 * Replaces any pending bits with 0x4, which every mask below includes, so the next pass redoes
 * both bindings.
 */
@Override
public void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
}

/**
 * Routes BR ids to the typed setters and returns false for any other id. A value of the wrong type
 * fails the cast with ClassCastException.
 */
@Override
public boolean setVariable(int variableId, Object variable) {
    if (BR.empty == variableId) {
        setEmpty((Boolean) variable);
    } else if (BR.items == variableId) {
        setItems((DownloadingAdapter) variable);
    } else {
        return false;
    }
    return true;
}
}
