/*
 * Binds a notice item layout that has no variables or observables. The constructor maps its six
 * views by id, marks one dirty bit and requests a rebind, and executeBindings only clears that
 * bit. hasPendingBindings therefore reports true until that pass has run, and again after
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.download.allvideo.melteria.R;

public class NoticeItemBindingImpl extends NoticeItemBinding {
  /**
   * Each non-root view is reached by id here, in slots 1 to 6 of the 7-slot array. Slot 0 is the
   * root.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  public long mDirtyFlags = -1L;

  static {
    VIEW_IDS.put(R.id.view_bg, 1);
    VIEW_IDS.put(R.id.iv_icon, 2);
    VIEW_IDS.put(R.id.tv_title, 3);
    VIEW_IDS.put(R.id.tv_content, 4);
    VIEW_IDS.put(R.id.tv_safe, 5);
    VIEW_IDS.put(R.id.tv_close, 6);
  }

  public NoticeItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
  }

  private NoticeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[1]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // 1L is the only bit this class uses. Any nonzero value counts as pending.
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  /**
   * No view is updated here. The pass only clears the pending bit, so the views keep whatever the
   * layout inflated.
   */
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
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  /**
   * Accepts no variable: every id returns false and nothing is stored.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
