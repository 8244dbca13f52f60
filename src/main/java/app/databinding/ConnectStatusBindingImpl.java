/*
 * Shows one connection entry. setInfo and setIsSelected store a value, set bit 0x2 or 0x1 and
 * request a rebind, and executeBindings applies only the parts whose bits are set. The info name
 * drives both the left flag image, through ViewUtils.setCountryFlag, and the middle text, while
 * isSelected picks the right icon. Bit 0x4 is the full-rebind bit, used at construction and by
 * invalidateAll. It is part of every mask, so it refreshes all views and is the only bit that
 * applies the rounded outline.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.download.allvideo.melteria.R;

import server.ConnectInfo;
import androidx.core.content.ContextCompat;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.download.ViewUtils;
import com.download.allvideo.melteria.BR;

public class ConnectStatusBindingImpl extends ConnectStatusBinding {

  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  public final android.widget.TextView mboundView2;

  public ConnectStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
    // With no id map, all four slots are found by mapBindings: the root at 0, the left icon at 1,
    // the text at 2 and the right icon at 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
  }
  private ConnectStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      , (android.widget.ImageView) bindings[3]
      );
    this.leftIcon.setTag(null);
    this.rightIcon.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Replaces the all-ones field initializer, leaving only the full-rebind bit for the first
        // pass.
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
    return false;
  }

  @Override
  public void setInfo(ConnectInfo Info) {
    this.mInfo = Info;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  @Override
  public void setIsSelected(java.lang.Boolean IsSelected) {
    this.mIsSelected = IsSelected;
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
    java.lang.Boolean isSelected = mIsSelected;
    java.lang.String infoGetCountryName = null;
    int isSelectedEqualsTrueMipmapConnectSelectIconMipmapConnectUnselect = 0;
    ConnectInfo info = mInfo;
    android.graphics.drawable.Drawable isSelectedEqualsTrueMipmapConnectSelectIconMipmapConnectUnselectConnectSelectIconAndroidDrawableMipmapConnectUnselect = null;
    boolean isSelectedBoolean0 = false;

    // Mask 0x5 is isSelected or full rebind. safeUnbox turns a null Boolean into false, so an
    // unset isSelected shows connect_unselect_icon.
    if ((dirtyFlags & 0x5L) != 0) {

            // read ViewDataBinding.safeUnbox(isSelected)
            isSelectedBoolean0 = ViewDataBinding.safeUnbox(isSelected);
        if((dirtyFlags & 0x5L) != 0) {
            if(isSelectedBoolean0) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }

        // read isSelected ? @mipmap/connect_select_icon : @mipmap/connect_unselect_icon
        isSelectedEqualsTrueMipmapConnectSelectIconMipmapConnectUnselect = (isSelectedBoolean0) ? (R.mipmap.connect_select_icon) : (R.mipmap.connect_unselect_icon);

        // The icon is resolved through ContextCompat using the root view's context.
        Context context = getRoot().getContext();
        isSelectedEqualsTrueMipmapConnectSelectIconMipmapConnectUnselectConnectSelectIconAndroidDrawableMipmapConnectUnselect = ContextCompat.getDrawable(context, isSelectedEqualsTrueMipmapConnectSelectIconMipmapConnectUnselect);
    }
    // Mask 0x6 is info or full rebind. A null info leaves the name null, and both the flag and the
    // text are then set from null.
    if ((dirtyFlags & 0x6L) != 0) {

                if (info != null) {
                    // read info.countryName
                    infoGetCountryName = info.name;
                }
    }
    // The same name feeds both views, so the flag and the label are always updated together.
    if ((dirtyFlags & 0x6L) != 0) {
        ViewUtils.setCountryFlag(this.leftIcon,infoGetCountryName,false);
        TextViewBindingAdapter.setText(this.mboundView2, infoGetCountryName);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        this.rightIcon.setImageDrawable(isSelectedEqualsTrueMipmapConnectSelectIconMipmapConnectUnselectConnectSelectIconAndroidDrawableMipmapConnectUnselect);
    }
    // Only the full-rebind bit reaches here. With flags 0x3 from both setters, 0x3 & 0x4 is 0, so
    // the outline is not reapplied.
    if ((dirtyFlags & 0x4L) != 0) {
        ViewUtils.setRoundedOutline(this.mboundView0,12);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): isSelected
      flag 1 (0x2L): info
      flag 2 (0x4L): null
      flag 3 (0x8L): isSelected ? @mipmap/connect_select_icon : @mipmap/connect_unselect_icon == false
      flag 4 (0x10L): isSelected ? @mipmap/connect_select_icon : @mipmap/connect_unselect_icon == true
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
    // Sends each known variable id to its setter and returns false for any id this layout does not
    // have.
    if (BR.info == variableId) {
      setInfo((ConnectInfo) variable);
    } else if (BR.isSelected == variableId) {
      setIsSelected((Boolean) variable);
    } else {
      return false;
    }
    return true;
  }
}
