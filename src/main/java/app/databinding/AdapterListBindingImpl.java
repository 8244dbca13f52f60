/*
 * Binds a list layout. The constructor finds the views through mapBindings, and setAdapter and
 * invalidateAll only set bits in mDirtyFlags and request a rebind. executeBindings later reads and
 * clears those bits and does only the matching work. Bit 0x1 marks a new adapter and bit 0x2 marks
 * a full rebind, which sets the adapter and also adds the status bar padding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.download.allvideo.melteria.R;

import app.download.adapter.MultiTypeSelectAdapter;
import app.download.ViewUtils;
import com.download.allvideo.melteria.BR;

public class AdapterListBindingImpl extends AdapterListBinding {

  /**
   * Maps three layout ids to their slots in the six-slot bindings array that mapBindings returns,
   * where the root is slot 0.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_top_bg, 3);
    sViewsWithIds.put(R.id.view_nav, 4);
    sViewsWithIds.put(R.id.iv_arrow, 5);
  }

  public AdapterListBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private AdapterListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[5]
      , (android.widget.ImageView) bindings[3]
      , (androidx.recyclerview.widget.RecyclerView) bindings[2]
      , (android.view.View) bindings[4]
      , (android.view.View) bindings[1]
      );
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.recyclerView.setTag(null);
    this.secondDivider.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // The field initializer sets every bit before this body runs, so this line leaves only the
        // full-rebind bit for the first pass.
        mDirtyFlags = 0x2L;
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

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setAdapter(MultiTypeSelectAdapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so a setAdapter call made during the pass
    // sets its bit again and gets another pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    MultiTypeSelectAdapter adapter = mAdapter;
    // Mask 0x3 covers both bits. After construction the flags are 0x2, so the first pass still
    // hands mAdapter, null until setAdapter runs, to the RecyclerView.
    if ((dirtyFlags & 0x3L) != 0) {
        this.recyclerView.setAdapter(adapter);
    }
    // Only a full rebind reapplies the padding; a later setAdapter (flags 0x1) skips it.
    if ((dirtyFlags & 0x2L) != 0) {
        ViewUtils.addStatusBarTopPadding(this.secondDivider, true);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): adapter
      flag 1 (0x2L): null
    flag mapping end*/

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true only for BR.adapter, and any other id gives false. A value of the wrong type
    // for that id throws ClassCastException.
    if (BR.adapter == variableId) {
      setAdapter((MultiTypeSelectAdapter) variable);
    } else {
      return false;
    }
    return true;
  }
}
