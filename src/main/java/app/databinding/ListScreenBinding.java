/*
 * Declares the views that a concrete binding for the activity_instagram layout must supply, along
 * with three bindable variables: an adapter, a click listener and a view model. The setters for
 * those variables are left abstract. A static inflate creates the binding from a layout inflater.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;

import app.download.adapter.HotListAdapter;
import viewmodel.ResultViewModel;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.download.allvideo.melteria.R;

public abstract class ListScreenBinding extends ViewDataBinding {
  public static final int DEFAULT_ID;
  
  /**
   * These variables are plain fields; the views only reflect them when a subclass setter stores
   * them and schedules a rebind.
   */
  public HotListAdapter item;
  
  public View.OnClickListener clickListener;
  
  public final ImageView primaryButton;
  
  public final ImageView coverImage;
  
  public final TextView pathText;
  
  public final ImageView toggleIcon;
  
  public final ImageView secondaryButton;
  
  public final FrameLayout layoutContent;
  
  public final RelativeLayout progressLayout;
  
  public final TextView actionText;
  
  public final ProgressBar progressBar;
  
  public final RecyclerView recyclerView;
  
  public final TextView tvSpeed;
  
  public final View tapArea;
  
  public final View roundedBackground;
  
  public final View overlayArea;
  
  public final View divider4;
  
  public final View divider5;
  
  public final View statusBarView;
  
  public ResultViewModel viewModel;
  
  /**
   * Arguments are matched to fields by position, so passing views of the same type in a different
   * order would wire the wrong view to a field without any error.
   */
  public ListScreenBinding(Object paramObject, View paramView, int paramInt, ImageView paramImageView1, ImageView paramImageView2, TextView paramTextView1, ImageView paramImageView3, ImageView paramImageView4, FrameLayout paramFrameLayout, RelativeLayout paramRelativeLayout, ShadowLayout paramShadowLayout, TextView paramTextView2, ProgressBar paramProgressBar, RecyclerView paramRecyclerView, TextView paramTextView3, TextView paramTextView4, TextView paramTextView5, View paramView1, View paramView2, View paramView3, View paramView4, View paramView5, View paramView6) {
    super(paramObject, paramView, paramInt);
    this.primaryButton = paramImageView1;
    this.coverImage = paramImageView2;
    this.pathText = paramTextView1;
    this.toggleIcon = paramImageView3;
    this.secondaryButton = paramImageView4;
    this.layoutContent = paramFrameLayout;
    this.progressLayout = paramRelativeLayout;
    this.actionText = paramTextView2;
    this.progressBar = paramProgressBar;
    this.recyclerView = paramRecyclerView;
    this.tvSpeed = paramTextView5;
    this.tapArea = paramView1;
    this.roundedBackground = paramView2;
    this.overlayArea = paramView3;
    this.divider4 = paramView4;
    this.divider5 = paramView5;
    this.statusBarView = paramView6;
  }
  
  public abstract void setClickListener(View.OnClickListener paramOnClickListener);
  
  public abstract void setItem(HotListAdapter paramHotListAdapter);
  
  public abstract void setViewModel(ResultViewModel paramResultViewModel);
  
  static {
    DEFAULT_ID = 0;
  }

  /**
   * Inflates activity_instagram and binds it, as the generated binding class does.
   */
  public static ListScreenBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root gets no layout params from a container
    // and is not attached, so the caller must add binding.getRoot() to a hierarchy or set it as
    // content. getDefaultComponent supplies whichever DataBindingComponent was set globally, which
    // may be null.
    return ViewDataBinding.<ListScreenBinding>inflateInternal(inflater, R.layout.activity_instagram, null, false,
        DataBindingUtil.getDefaultComponent());
  }
}
