/*
 * Declares the views of the connection screen and its two variables, a click listener and a
 * StateHolder. HomeBindingImpl fills these from the activity_connect layout and binds them.
 * Callers get an instance through the static inflate, then supply the state and the listener
 * through the abstract setters. The impl reads the observable fields from the state and updates
 * these views whenever those fields change.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.download.allvideo.melteria.views.ConnectProgress;
import com.lihang.ShadowLayout;

import viewmodel.StateHolder;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.download.allvideo.melteria.R;

public abstract class HomeBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * The impl attaches this one listener to four views. A null value removes their listeners on the
   * next binding pass.
   */
  public View.OnClickListener clickListener;

  /**
   * The impl registers on four ObservableFields read from this holder. Replacing it moves those
   * registrations to the new holder's fields.
   */
  public StateHolder state;

  public final ImageView ivTopBg;

  public final ImageView ivNav;

  public final ConnectProgress connectProgress;

  public final FrameLayout layoutContent;

  public final ConstraintLayout rootLayout;

  public final ShadowLayout layoutUpload;

  public final View viewDownloadBg;

  public final TextView tvDownloadSpeed;

  public final TextView tvUploadSpeed;

  public final View viewNav;

  public final View viewProgressBg;

  public final View viewBottom;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Twelve of the seventeen view arguments are kept as fields. ivExit, layoutDownload,
   * shadowUpload, tvDownloadTitle and tvUploadTitle are accepted but not stored.
   */
  public HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTopBg, ImageView ivNav, ConnectProgress connectProgress, ImageView ivExit,
      FrameLayout layoutContent, ShadowLayout layoutDownload, ConstraintLayout rootLayout,
      ShadowLayout layoutUpload, ShadowLayout shadowUpload, View viewDownloadBg,
      TextView tvDownloadTitle, TextView tvDownloadSpeed, TextView tvUploadSpeed,
      TextView tvUploadTitle, View viewNav, View viewProgressBg, View viewBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTopBg = ivTopBg;
    this.ivNav = ivNav;
    this.connectProgress = connectProgress;
    this.layoutContent = layoutContent;
    this.rootLayout = rootLayout;
    this.layoutUpload = layoutUpload;
    this.viewDownloadBg = viewDownloadBg;
    this.tvDownloadSpeed = tvDownloadSpeed;
    this.tvUploadSpeed = tvUploadSpeed;
    this.viewNav = viewNav;
    this.viewProgressBg = viewProgressBg;
    this.viewBottom = viewBottom;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  public abstract void setState(StateHolder state);

  /**
   * Inflates activity_connect and binds it, as the generated binding class does.
   */
  public static HomeBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToParent false means the caller must add the returned binding's
    // root to its window or container itself. The default component supplies any custom binding
    // adapters.
    return ViewDataBinding.<HomeBinding>inflateInternal(inflater, R.layout.activity_connect, null, false,
        DataBindingUtil.getDefaultComponent());
  }
}
