/*
 * Declares the views and the view model variable of a traffic home screen, and builds it from
 * R.layout.activity_result through inflate. TrafficHomeBindingImpl feeds upload and download
 * figures and the connect state from HomeViewModel into the text and icon fields declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

import viewmodel.HomeViewModel;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.download.allvideo.melteria.R;

public abstract class TrafficHomeBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final ImageView arrowIcon;

  public final ImageView connectIcon;

  public final FrameLayout contentLayout;

  public final TextView downloadUnit;

  public final TextView downloadValue;

  public final TextView connectText;

  public final TextView uploadValue;

  public final TextView uploadUnit;

  public final View navBar;

  public final View topBgView;

  public HomeViewModel mViewModel;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Takes fifteen views but stores ten. ivTopBg, both ShadowLayouts and the two title text views
   * are not kept, and viewStatusDivider is stored as topBgView.
   */
  public TrafficHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowIcon, ImageView connectIcon, ImageView ivTopBg, FrameLayout contentLayout,
      ShadowLayout layoutDownload, ShadowLayout layoutUpload, TextView tvDownloadValue,
      TextView tvDownloadTitle, TextView tvDownloadUnit, TextView tvStatus, TextView tvUploadValue,
      TextView tvUploadTitle, TextView tvUploadUnit, View viewNav, View viewStatusDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIcon = arrowIcon;
    this.connectIcon = connectIcon;
    this.contentLayout = contentLayout;
    this.downloadValue = tvDownloadValue;
    this.downloadUnit = tvDownloadUnit;
    this.connectText = tvStatus;
    this.uploadValue = tvUploadValue;
    this.uploadUnit = tvUploadUnit;
    this.navBar = viewNav;
    this.topBgView = viewStatusDivider;
  }

  /**
   * Implemented in TrafficHomeBindingImpl, where it marks the view model bit and schedules a
   * rebind.
   */
  public abstract void setViewModel(HomeViewModel viewModel);

  /**
   * Inflates activity_result and binds it, as the generated binding class does.
   */
  public static TrafficHomeBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToParent false, the returned root is not attached anywhere, so
    // the caller decides where binding.getRoot() goes.
    return ViewDataBinding.<TrafficHomeBinding>inflateInternal(inflater, R.layout.activity_result, null, false,
        DataBindingUtil.getDefaultComponent());
  }
}
