/*
 * Declares the icon view and the Integer value variable of a small icon layout.
 * VersionIconBindingImpl loads that value into the icon with Glide.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class VersionIconBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final ImageView iconView;

  /**
   * Boxed, so it can be null; the Impl then uses 0.
   */
  public Integer mValue;

  static {
    DEFAULT_VALUE = 0;
  }

  public VersionIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
  }

  public abstract void setValue(Integer value);
}
