/*
 * Declares a paged layout's views and two variables, a click listener and an empty flag, which are
 * set through the abstract setters. The views are a ViewPager2, an icon, two text views, a content
 * frame and a background view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class PagerBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public View.OnClickListener mClickListener;

  public Boolean mEmpty;

  public final ImageView icon;

  public final TextView text1;

  public final FrameLayout layoutContent;

  public final TextView text2;

  public final ViewPager2 pager;

  public final View separator;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Parameter names differ from field names: ivIcon becomes icon, tvTitle becomes text1, tvContent
   * becomes text2 and viewBg becomes separator. All six views are kept.
   */
  public PagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, TextView tvTitle, FrameLayout layoutContent, TextView tvContent,
      ViewPager2 pager, View viewBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = ivIcon;
    this.text1 = tvTitle;
    this.layoutContent = layoutContent;
    this.text2 = tvContent;
    this.pager = pager;
    this.separator = viewBg;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  public abstract void setEmpty(Boolean empty);
}
