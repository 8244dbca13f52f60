/*
 * Shows traffic figures and connect state from a HomeViewModel. setViewModel sets bit 0x4, and
 * executeBindings reads two observables from the model, registering trafficState in observer slot
 * 0 and selectedState in slot 1. When either later fires, onFieldChange sets bit 0x1 or 0x2 and
 * another pass follows. The traffic bean fills four text views, and the negated selected state
 * picks both the connect icon and the status string. Bit 0x8 is the full-rebind bit, and only it
 * applies the status bar padding.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.download.allvideo.melteria.R;
import com.download.allvideo.melteria.bean.TrafficStateBean;
import com.lihang.ShadowLayout;

import app.download.ViewUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.core.content.ContextCompat;
import viewmodel.HomeViewModel;
import com.download.allvideo.melteria.BR;

public class TrafficHomeBindingImpl extends TrafficHomeBinding {

  /**
   * Assigns slots 8 to 15 of the sixteen-slot array to views found by layout id; slots 0 to 7 are
   * found without this map.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_top_bg, 8);
    sViewsWithIds.put(R.id.view_nav, 9);
    sViewsWithIds.put(R.id.iv_arrow, 10);
    sViewsWithIds.put(R.id.layout_upload, 11);
    sViewsWithIds.put(R.id.tv_upload_title, 12);
    sViewsWithIds.put(R.id.layout_download, 13);
    sViewsWithIds.put(R.id.tv_download_title, 14);
    sViewsWithIds.put(R.id.layout_content, 15);
  }

  public TrafficHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
  }
  private TrafficHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 2 reserves the two observer slots for trafficState and selectedState.
    super(bindingComponent, root, 2
      , (ImageView) bindings[10]
      , (ImageView) bindings[2]
      , (ImageView) bindings[8]
      , (FrameLayout) bindings[15]
      , (ShadowLayout) bindings[13]
      , (ShadowLayout) bindings[11]
      , (TextView) bindings[6]
      , (TextView) bindings[14]
      , (TextView) bindings[7]
      , (TextView) bindings[3]
      , (TextView) bindings[4]
      , (TextView) bindings[12]
      , (TextView) bindings[5]
      , (View) bindings[9]
      , (View) bindings[1]
      );
    this.connectIcon.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.downloadValue.setTag(null);
    this.downloadUnit.setTag(null);
    this.connectText.setTag(null);
    this.uploadValue.setTag(null);
    this.uploadUnit.setTag(null);
    this.topBgView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Replaces the all-ones initializer, so the first pass sees only the full-rebind bit,
        // which every mask below includes.
        mDirtyFlags = 0x8L;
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
    // Slot 0 is trafficState and slot 1 is selectedState, matching the updateRegistration calls in
    // executeBindings; other slots return false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTrafficState((androidx.databinding.ObservableField) object, fieldId);
      case 1 :
        return onChangeViewModelSelectedState((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelTrafficState(androidx.databinding.ObservableField ViewModelTrafficState, int fieldId) {
    // Only field id 0 sets the traffic bit; other ids leave the flags alone.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSelectedState(androidx.databinding.ObservableBoolean ViewModelSelectedState, int fieldId) {
    // Follows the same rule for the selected state, setting bit 0x2.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(HomeViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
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
    HomeViewModel viewModel = mViewModel;
    androidx.databinding.ObservableBoolean viewModelSelectedState = null;
    Drawable connectIconDrawable = null;
    java.lang.String viewModelTrafficStateValueGetDownload = null;
    java.lang.String viewModelTrafficStateValueGetDownloadUnit = null;
    java.lang.String viewModelTrafficStateValueGetUpload = null;
    java.lang.String viewModelTrafficStateValueGetUploadUnit = null;
    java.lang.String connectTextString = null;

    // 0xf covers every input bit. The two inner masks split the work, so a traffic change does not
    // redo the icon and text choice.
    if ((dirtyFlags & 0xfL) != 0) {

        // Mask 0xd is trafficState, viewModel or full rebind (0x1 | 0x4 | 0x8).
        if ((dirtyFlags & 0xdL) != 0) {
                androidx.databinding.ObservableField viewModelTrafficState1 = null;
                if (viewModel != null) {
                    // read viewModel.trafficState
                    viewModelTrafficState1 = viewModel.trafficState;
                }
                // Registering even a null observable drops the listener held for the previous view
                // model.
                updateRegistration(0, viewModelTrafficState1);

                // read viewModel.trafficState.get()
                TrafficStateBean viewModelTrafficStateGetValue = (viewModelTrafficState1 != null) ? (TrafficStateBean) viewModelTrafficState1.get() : null;

                // With no model, no observable or a null bean, all four strings stay null and the
                // text views are set to null.
                if (viewModelTrafficStateGetValue != null) {
                    viewModelTrafficStateValueGetDownloadUnit = viewModelTrafficStateGetValue.getDownloadUnit();
                    viewModelTrafficStateValueGetUploadUnit = viewModelTrafficStateGetValue.getUploadUnit();
                    viewModelTrafficStateValueGetUpload = viewModelTrafficStateGetValue.getUpload();
                    viewModelTrafficStateValueGetDownload = viewModelTrafficStateGetValue.getDownload();
                }
        }
        // Mask 0xe is selectedState, viewModel or full rebind (0x2 | 0x4 | 0x8).
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectedState
                    viewModelSelectedState = viewModel.selectedState;
                }
                updateRegistration(1, viewModelSelectedState);

                // read !viewModel.selectedState.get()
                boolean notSelected = !((viewModelSelectedState != null) ? viewModelSelectedState.get() : false);
            if((dirtyFlags & 0xeL) != 0) {
                if(notSelected) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

                // read !viewModel.selectedState.get() ? @string/result_connect_text : @string/result_disconnect_text
                connectTextString = connectText.getResources().getString(notSelected ? R.string.result_connect_text : R.string.result_disconnect_text);

                // read !viewModel.selectedState.get() ? @mipmap/connect_connect_bg : @mipmap/connect_disconnect_bg
                int connectIconResource = notSelected ? R.mipmap.connect_connect_bg : R.mipmap.connect_disconnect_bg;
                // For example, selectedState.get() true gives notSelected false, so the screen
                // shows result_disconnect_text and connect_disconnect_bg. A null observable counts
                // as false and gives result_connect_text with connect_connect_bg.
                Context context = getRoot().getContext();
                connectIconDrawable = ContextCompat.getDrawable(context, connectIconResource);
        }
    }
    // Both values come from the same mask and the same notSelected, so the icon and the text
    // always change together.
    if ((dirtyFlags & 0xeL) != 0) {
        this.connectIcon.setImageDrawable(connectIconDrawable);
        TextViewBindingAdapter.setText(this.connectText, connectTextString);
    }
    // The four traffic texts update together, and only when the traffic mask is set.
    if ((dirtyFlags & 0xdL) != 0) {
        TextViewBindingAdapter.setText(this.downloadValue, viewModelTrafficStateValueGetDownload);
        TextViewBindingAdapter.setText(this.downloadUnit, viewModelTrafficStateValueGetDownloadUnit);
        TextViewBindingAdapter.setText(this.uploadValue, viewModelTrafficStateValueGetUpload);
        TextViewBindingAdapter.setText(this.uploadUnit, viewModelTrafficStateValueGetUploadUnit);
    }
    // Runs only on the full-rebind bit, that is, on the first pass and after invalidateAll.
    if ((dirtyFlags & 0x8L) != 0) {
        ViewUtils.addStatusBarTopPadding(this.topBgView, true);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.trafficState
      flag 1 (0x2L): viewModel.selectedState
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
      flag 4 (0x10L): !viewModel.selectedState.get() == false
      flag 5 (0x20L): !viewModel.selectedState.get() == true
      flag 6 (0x40L): !viewModel.selectedState.get() == false
      flag 7 (0x80L): !viewModel.selectedState.get() == true
    flag mapping end*/

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only BR.viewModel is accepted; any other id returns false.
    if (BR.viewModel == variableId) {
      setViewModel((HomeViewModel) variable);
    } else {
      return false;
    }
    return true;
  }
}
