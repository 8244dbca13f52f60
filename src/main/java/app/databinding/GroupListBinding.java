/*
 * Holds the views and variables of a list screen with an empty state: a RecyclerView fed by a
 * DownloadedAdapter and a Group shown only when the empty flag is true. GroupListBindingImpl
 * implements the two abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.download.adapter.DownloadedAdapter;

public abstract class GroupListBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public DownloadedAdapter items;

  public Boolean empty;

  public final Group emptyGroup;

  public final RecyclerView list;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * ivNoData and tvNoData are accepted but not kept. Only the group and the list are stored as
   * fields.
   */
  public GroupListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNoData, Group emptyGroup, RecyclerView list, TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyGroup = emptyGroup;
    this.list = list;
  }

  public abstract void setItems(DownloadedAdapter items);

  public abstract void setEmpty(Boolean empty);
}
