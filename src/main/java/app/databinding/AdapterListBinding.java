/*
 * Declares the views and the adapter variable for a list screen. AdapterListBindingImpl fills
 * these fields from the inflated layout and applies setAdapter to the RecyclerView on a later
 * binding pass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.download.adapter.MultiTypeSelectAdapter;

public abstract class AdapterListBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final ImageView topIcon;

  public final RecyclerView recyclerView;

  public final View firstDivider;

  public final View secondDivider;

  public MultiTypeSelectAdapter mAdapter;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Of the five views passed in, ivTopBg is not stored. The other four go to fields: ivArrow to
   * topIcon, viewNav to firstDivider and viewStatusDivider to secondDivider.
   */
  public AdapterListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrow, ImageView ivTopBg, RecyclerView recyclerView, View viewNav,
      View viewStatusDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topIcon = ivArrow;
    this.recyclerView = recyclerView;
    this.firstDivider = viewNav;
    this.secondDivider = viewStatusDivider;
  }

  public abstract void setAdapter(MultiTypeSelectAdapter adapter);
}
