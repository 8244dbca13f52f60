/*
 * Declares the left and right icons and the info and isSelected variables of a connection row.
 * ConnectStatusBindingImpl supplies the setters and the view updates.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import server.ConnectInfo;

public abstract class ConnectStatusBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public ConnectInfo mInfo;

  /**
   * Boxed, so it can be null; the Impl treats null as false.
   */
  public Boolean mIsSelected;

  static {
    DEFAULT_VALUE = 0;
  }

  public ConnectStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLeft, ImageView ivRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = ivLeft;
    this.rightIcon = ivRight;
  }

  public abstract void setInfo(ConnectInfo info);

  public abstract void setIsSelected(Boolean isSelected);
}
