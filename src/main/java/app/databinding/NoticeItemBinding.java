/*
 * Holds the notice item layout's views, keeping only the background view; the icon and the four
 * text views are accepted by the constructor but not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class NoticeItemBinding extends ViewDataBinding {
  public final View bgView;

  public NoticeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, TextView tvClose, TextView tvContent, TextView tvSafe, TextView tvTitle,
      View viewBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = viewBg;
  }
}
