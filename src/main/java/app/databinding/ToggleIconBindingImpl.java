/*
 * Switches the background of a single root view on a checked flag. setChecked stores the Boolean
 * in the inherited mChecked and marks bit 0x1. executeBindings then uses shape_strip when checked
 * is true and shape_circular otherwise. Bit 0x2 is the full-rebind bit from construction and
 * invalidateAll, and it also triggers the background choice.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.download.allvideo.melteria.R;

import androidx.appcompat.content.res.AppCompatResources;
import com.download.allvideo.melteria.BR;

public class ToggleIconBindingImpl extends ToggleBaseBinding {

  public final android.view.View mboundView0;

  public ToggleIconBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The one-slot array holds only the root view, at slot 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
  }
  private ToggleIconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      );
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Replaces the all-ones field initializer so the first pass runs as a full rebind.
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
  public void setChecked(java.lang.Boolean Checked) {
    this.mChecked = Checked;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.Boolean checked = mChecked;
    boolean checkedBoolean0 = false;
    Drawable viewAndroidBackgroundViewConstantsSHAPE = null;

    // Mask 0x3 is checked or full rebind. safeUnbox maps null to false, so before setChecked runs
    // the view gets shape_circular.
    if ((dirtyFlags & 0x3L) != 0) {

            // read ViewDataBinding.safeUnbox(checked)
            checkedBoolean0 = ViewDataBinding.safeUnbox(checked);
        if((dirtyFlags & 0x3L) != 0) {
            if(checkedBoolean0) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }

        // read checked ? @drawable/shape_strip : @drawable/shape_circular
        viewAndroidBackgroundViewConstantsSHAPE = checkedBoolean0 ? AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.shape_strip) :
            AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.shape_circular);
    }
    // Both drawables are resolved with the view's own context through AppCompatResources, and the
    // chosen one replaces any earlier background.
    if ((dirtyFlags & 0x3L) != 0) {
        this.mboundView0.setBackground(viewAndroidBackgroundViewConstantsSHAPE);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): checked
      flag 1 (0x2L): null
      flag 2 (0x4L): checked ? @drawable/shape_strip : @drawable/shape_circular == false
      flag 3 (0x8L): checked ? @drawable/shape_strip : @drawable/shape_circular == true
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
    // Returns true only for BR.checked; other ids are refused.
    if (BR.checked == variableId) {
      setChecked((Boolean) variable);
    } else {
      return false;
    }
    return true;
  }
}
