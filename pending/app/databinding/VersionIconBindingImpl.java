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

import cache.CacheKey;
import request.LoadOptions;
import signature.ResourceSignature;
import signature.VersionKey;
import signature.VersionSignatureCache;
import transform.ImageTransformation;

/**
 * Loads the value resource into iconView with Glide, with a cache signature built from app version
 * and night mode.
 */
public class VersionIconBindingImpl extends VersionIconBinding {

  public VersionIconBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Two slots: 0 is the root LinearLayout, 1 the ImageView.
    this(bindingComponent, root, ViewDataBinding.y(bindingComponent, root, 2, null));
  }
  private VersionIconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      );
    this.iconView.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Initial flag; the first pass loads even if setValue was never called, using id 0.
        mDirtyFlags = 0x2L;
    }
    C();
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
    // 15 is the property id for value.
    notifyPropertyChanged(15);
    super.C();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.Integer value = mValue;
    // 0x3 covers a setValue call and the initial pass.
    long valueDirtyFlags = dirtyFlags & 0x3L;

    // read ViewDataBinding.safeUnbox(value)
    int valueInt0 = valueDirtyFlags != 0 && value != null ? value.intValue() : 0;

    if (valueDirtyFlags != 0) {
        // load the drawable resource into the icon, keyed by the app version and the night mode bits
        ImageView img = this.iconView;
        RequestManager requestManager = Glide.with(img.getContext());
        Integer resourceId = valueInt0;
        RequestBuilder requestBuilder = requestManager.k();
        RequestBuilder loadRequest = requestBuilder.load(resourceId);
        Context context = com.download.allvideo.melteria.R;
        ConcurrentMap<String, CacheKey> keysByPackage = VersionSignatureCache.keysByPackage;
        String packageName = context.getPackageName();
        // One version key is kept per package name, so the package lookup runs at most once per
        // package unless two threads race.
        CacheKey versionKey = VersionSignatureCache.keysByPackage.get(packageName);
        if (versionKey == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppVersionSignature",
                        android.support.v4.media.a_2.a("Cannot resolve info for").append(context.getPackageName())
                        .toString(), e);
                packageInfo = null;
            }
            // If the package cannot be found, a random UUID is used instead, so cached images are
            // never reused across process starts in that case.
            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            versionKey = new VersionKey(version);
            // putIfAbsent lets the first writer win; a racing thread adopts the stored key so all
            // requests share one signature.
            CacheKey existingKey = VersionSignatureCache.keysByPackage.putIfAbsent(packageName, versionKey);
            if (existingKey != null) {
                versionKey = existingKey;
            }
        }
        // 0x30 keeps the night mode bits of uiMode, so light and dark variants of a resource are
        // cached apart.
        int nightMode = context.getResources().getConfiguration().uiMode & 0x30;
        ResourceSignature signature = new ResourceSignature(nightMode, versionKey);
        RequestBuilder signedRequest = loadRequest.apply((LoadOptions) new LoadOptions().setSignature(signature));
        ImageTransformation transformation = new ImageTransformation();
        // The transformation is applied after the signature; into starts the load on img.
        signedRequest.apply((LoadOptions) new LoadOptions().applyTransform(transformation, true)).into(img);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): value
      flag 1 (0x2L): null
    flag mapping end*/
}
