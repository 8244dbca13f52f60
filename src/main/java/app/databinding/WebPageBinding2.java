/*
 * Declares the views of a web page screen and two variables, a WebViewModel and a click listener,
 * whose setters are left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import viewmodel.WebViewModel;

public abstract class WebPageBinding2 extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final ImageView backButton;

  public final ImageView downloadIcon;

  public final ImageView closeButton;

  public final ProgressBar loadingBar;

  public final View topDivider;

  public final View bottomDivider;

  public final WebView webView;

  public WebViewModel mWebModel;

  public View.OnClickListener mClickListener;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * All seven views are stored, with ivBack as backButton, ivRefresh as downloadIcon, ivClose as
   * closeButton and pbLoading as loadingBar.
   */
  public WebPageBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivRefresh, ImageView ivClose, ProgressBar pbLoading,
      View viewTopDivider, View viewBottomDivider, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = ivBack;
    this.downloadIcon = ivRefresh;
    this.closeButton = ivClose;
    this.loadingBar = pbLoading;
    this.topDivider = viewTopDivider;
    this.bottomDivider = viewBottomDivider;
    this.webView = webView;
  }

  public abstract void setWebModel(WebViewModel webModel);

  public abstract void setClickListener(View.OnClickListener clickListener);
}
