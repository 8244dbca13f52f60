/*
 * Keeps a SplashProgress view in step with viewModel.progress. setViewModel marks bit 0x2, and
 * executeBindings reads the model's ObservableInt, registers it in observer slot 0 and sends its
 * value to the view. When that observable later changes, onFieldChange sets bit 0x1, which leads
 * to another pass. Bit 0x4 is the full-rebind bit used at construction and by invalidateAll.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.download.allvideo.melteria.R;
import com.download.allvideo.melteria.views.SplashProgress;

import progress.ProgressViewModel;
import com.download.allvideo.melteria.BR;

public class ProgressBindingImpl extends ProgressBinding {

  public final com.download.allvideo.melteria.views.SplashProgress mboundView1;

  public ProgressBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }
  private ProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves the single observer slot that viewModel.progress uses.
    super(bindingComponent, root, 1
      );
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.mboundView1 = (com.download.allvideo.melteria.views.SplashProgress) bindings[1];
    this.mboundView1.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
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

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only registered observable; any other slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelProgress((androidx.databinding.ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelProgress(androidx.databinding.ObservableInt ViewModelProgress, int fieldId) {
    // Only field id 0 counts as a change here; other ids return false and mark nothing.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(ProgressViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    int viewModelProgressInt0 = 0;
    androidx.databinding.ObservableInt viewModelProgress1 = null;
    ProgressViewModel viewModel = mViewModel;

    // Mask 0x7 spans all three bits, so any change, whether the observable, the model or a full
    // rebind, re-reads the progress.
    if ((dirtyFlags & 0x7L) != 0) {

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.progress
                    viewModelProgress1 = viewModel.progress;
                }
                // This runs even when the observable is null, so moving to a null model drops the
                // listener on the previous ObservableInt.
                updateRegistration(0, viewModelProgress1);

                // read viewModel.progress.get()
                viewModelProgressInt0 = (viewModelProgress1 != null) ? viewModelProgress1.get() : 0;
        }
    }
    // A null model or null progress leaves the value at 0, so the view is set to 0 rather than
    // keeping its old progress.
    if ((dirtyFlags & 0x7L) != 0) {
        this.mboundView1.setProgress(viewModelProgressInt0);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.progress
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only BR.viewModel is accepted; any other id returns false.
    if (BR.viewModel == variableId) {
      setViewModel((ProgressViewModel) variable);
    } else {
      return false;
    }
    return true;
  }
}
