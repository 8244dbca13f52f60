/*
 * Binds the host search layout from two variables. setItems and setClickListener each store their
 * value, set a dirty bit under the lock and request a rebind. executeBindings then copies and
 * clears the bits and updates only the views whose mask matches. No observables are registered, so
 * the views change only through these setters, invalidateAll or the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.download.adapter.HotAdapter;
import com.download.allvideo.melteria.R;
import app.download.ViewUtils;
import com.download.allvideo.melteria.BR;

public class HostSearchBindingImpl extends HostSearchBinding {
/**
 * Untagged views are found by id into slots 5 to 8 of the 9-slot array. Slots 0 to 4 are the root,
 * viewNav, ivBack, etHost and rvHosts.
 */
public static final SparseIntArray VIEW_IDS
;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.view_top_bg, 5);
        VIEW_IDS.put(R.id.view_nav, 6);
        VIEW_IDS.put(R.id.tv_host, 7);
        VIEW_IDS.put(R.id.layout_content, 8);
    }

// dirty bits: 0x1 items, 0x2 click listener, 0x4 initial bind
public long mDirtyFlags = -1L;

public HostSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
}
private HostSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
// A local field count of 0, because this layout watches no observable fields.
super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.FrameLayout) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[5]
        );
        this.etHost.setTag(null);
        this.ivBack.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.rvHosts.setTag(null);
        this.viewNav.setTag(null);
root.setTag(R.id.dataBinding, this);
synchronized(this) {
        // 0x4 lies inside the 0x6 and 0x5 masks and is the only bit in the 0x4 check. The first
        // pass therefore applies the one-time styling and attaches both the listener and the
        // adapter.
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
 * Bit 0x1 matches only the adapter mask 0x5, so a new adapter does not reattach the back listener.
 */
@Override
public void setItems(HotAdapter Items) {
    this.items = Items;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    requestRebind();
}
/**
 * Bit 0x2 matches only the listener mask 0x6.
 */
@Override
public void setClickListener(android.view.View.OnClickListener ClickListener) {
    this.clickListener = ClickListener;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.clickListener);
    requestRebind();
}

@Override
public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
return false;
}

/**
 * Example: setItems followed by setClickListener before the frame runs leaves 0x3 in the copy.
 * That passes 0x6 and 0x5 but not 0x4, so the listener and the adapter are set, while the outline
 * and the padding are skipped.
 */
@Override
public void executeBindings() {
long dirtyFlags = 0;
synchronized(this) {
dirtyFlags = mDirtyFlags;
    mDirtyFlags = 0;
}
        HotAdapter items = this.items;
        android.view.View.OnClickListener clickListener = this.clickListener;

        // Only the first pass or invalidateAll reaches this block, so the outline and the padding
        // are applied once for each full bind.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewUtils.setRoundedOutline(this.etHost, (13));
            ViewUtils.addStatusBarTopPadding(this.viewNav, (true));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.ivBack.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.rvHosts.setAdapter(items);
        }
}

/**
 * Resets to 0x4, which every mask in executeBindings includes, so all three blocks run next time.
 */
@Override
public void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
}

/**
 * Dispatches BR.items and BR.clickListener to their setters and returns false for any other id.
 */
@Override
public boolean setVariable(int variableId, Object variable) {
    if (BR.items == variableId) {
        setItems((HotAdapter) variable);
    } else if (BR.clickListener == variableId) {
        setClickListener((android.view.View.OnClickListener) variable);
    } else {
        return false;
    }
    return true;
}
}
