/*
 * Holds the views and variables of a list screen with an empty state: a RecyclerView fed by a
 * DownloadingAdapter, a Group that is shown only when the empty flag is true, and the abstract
 * setters that EmptyListBindingImpl implements.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.download.adapter.DownloadingAdapter;

public abstract class EmptyListBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public DownloadingAdapter items;

  public Boolean empty;

  public final Group emptyGroup;

  public final RecyclerView list;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * The no-data image and text are taken as arguments but not stored. Only the group and the list
   * become fields.
   */
  public EmptyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNoData, Group emptyGroup, RecyclerView list, TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyGroup = emptyGroup;
    this.list = list;
  }

  public abstract void setItems(DownloadingAdapter items);

  public abstract void setEmpty(Boolean empty);
}
