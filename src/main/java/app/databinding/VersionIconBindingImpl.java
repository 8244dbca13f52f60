/*
 * Loads a drawable into iconView from the Integer in mValue. setValue stores it, sets bit 0x1 and
 * requests a rebind, and executeBindings passes the number to Glide as a resource id with a
 * center-crop transform. Bit 0x2 is the full-rebind bit from construction and invalidateAll, so a
 * load also runs on the first pass. No observables are registered.
 */
package app.databinding;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.download.allvideo.melteria.R;

import java.util.UUID;
import java.util.concurrent.ConcurrentMap;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.download.allvideo.melteria.BR;

public class VersionIconBindingImpl extends VersionIconBinding {

  public VersionIconBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Two slots: the root layout at 0 and the icon at 1, with no id map.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }
  private VersionIconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      );
    this.iconView.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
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
  public void setValue(java.lang.Integer Value) {
    this.mValue = Value;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.Integer value = mValue;
    // Mask 0x3 is value or full rebind.
    long valueDirtyFlags = dirtyFlags & 0x3L;

    // read ViewDataBinding.safeUnbox(value)
    int valueInt0 = valueDirtyFlags != 0 && value != null ? value.intValue() : 0;

    // When the mask is set, a null value becomes 0, so a first pass that runs before setValue
    // requests resource id 0.
    if (valueDirtyFlags != 0) {
        // load the drawable resource into the icon, keyed by the app version and the night mode bits
        ImageView img = this.iconView;
        // Each pass starts a new request from the view's context, and into(img) replaces any
        // request already attached to that ImageView.
        RequestManager requestManager = Glide.with(img.getContext());
        Integer resourceId = valueInt0;
        RequestBuilder requestBuilder = requestManager.asDrawable();
        // load(Integer) keys the request by the app version and the night mode bits itself.
        RequestBuilder loadRequest = requestBuilder.load(resourceId);
        CenterCrop transformation = new CenterCrop();
        // CenterCrop scales the image to fill the view and crops what overflows.
        loadRequest.apply(RequestOptions.bitmapTransform(transformation)).into(img);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): value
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
    // Only BR.value is accepted; other ids return false.
    if (BR.value == variableId) {
      setValue((Integer) variable);
    } else {
      return false;
    }
    return true;
  }
}
