/*
 * Holds the video preview view and the photo view of a preview layout. The layout has no bindable
 * variables, so the Impl only locates these views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.download.allvideo.melteria.views.JzvdPreView;
import com.github.chrisbanes.photoview.PhotoView;

public abstract class PhotoPreviewBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * Filled from slot 2 of the bindings array in PhotoPreviewBindingImpl.
   */
  public final JzvdPreView videoView;

  public final PhotoView photoView;

  static {
    DEFAULT_VALUE = 0;
  }

  public PhotoPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JzvdPreView jzVideo, PhotoView photoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoView = jzVideo;
    this.photoView = photoView;
  }
}
