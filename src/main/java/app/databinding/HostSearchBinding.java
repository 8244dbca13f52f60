/*
 * Declares the host search screen's views, including a text input, a back button and a
 * RecyclerView of hosts fed by a HotAdapter. It also declares two variables, the adapter and a
 * click listener, which HostSearchBindingImpl binds into those views.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.download.adapter.HotAdapter;

public abstract class HostSearchBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * In the implementation, only the back button receives this listener.
   */
  public View.OnClickListener clickListener;

  public HotAdapter items;

  public final EditText etHost;

  public final ImageView ivBack;

  public final FrameLayout layoutContent;

  public final RecyclerView rvHosts;

  public final View viewTopBg;

  public final View viewNav;

  public final View viewProgressBg;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * tvHost is accepted but not stored. Each of the other seven view arguments becomes a field.
   */
  public HostSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etHost, ImageView ivBack, FrameLayout layoutContent, RecyclerView rvHosts,
      TextView tvHost, View viewTopBg, View viewNav, View viewProgressBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etHost = etHost;
    this.ivBack = ivBack;
    this.layoutContent = layoutContent;
    this.rvHosts = rvHosts;
    this.viewTopBg = viewTopBg;
    this.viewNav = viewNav;
    this.viewProgressBg = viewProgressBg;
  }

  public abstract void setItems(HotAdapter items);

  public abstract void setClickListener(View.OnClickListener clickListener);
}
