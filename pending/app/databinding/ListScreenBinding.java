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

public abstract class ListScreenBinding extends ViewDataBinding {
  public static final int DEFAULT_ID;
  
  public HotListAdapter item;
  
  public View.OnClickListener clickListener;
  
  public final ImageView icon;
  
  public final ImageView image;
  
  public final TextView title;
  
  public final ImageView badge;
  
  public final ImageView thumb;
  
  public final FrameLayout container;
  
  public final RelativeLayout header;
  
  public final TextView subtitle;
  
  public final ProgressBar progress;
  
  public final RecyclerView list;
  
  public final TextView count;
  
  public final View divider1;
  
  public final View divider2;
  
  public final View divider3;
  
  public final View divider4;
  
  public final View divider5;
  
  public final View divider6;
  
  public ResultViewModel viewModel;
  
  public ListScreenBinding(Object paramObject, View paramView, int paramInt, ImageView paramImageView1, ImageView paramImageView2, TextView paramTextView1, ImageView paramImageView3, ImageView paramImageView4, FrameLayout paramFrameLayout, RelativeLayout paramRelativeLayout, ShadowLayout paramShadowLayout, TextView paramTextView2, ProgressBar paramProgressBar, RecyclerView paramRecyclerView, TextView paramTextView3, TextView paramTextView4, TextView paramTextView5, View paramView1, View paramView2, View paramView3, View paramView4, View paramView5, View paramView6) {
    super(paramObject, paramView, paramInt);
    this.icon = paramImageView1;
    this.image = paramImageView2;
    this.title = paramTextView1;
    this.badge = paramImageView3;
    this.thumb = paramImageView4;
    this.container = paramFrameLayout;
    this.header = paramRelativeLayout;
    this.subtitle = paramTextView2;
    this.progress = paramProgressBar;
    this.list = paramRecyclerView;
    this.count = paramTextView5;
    this.divider1 = paramView1;
    this.divider2 = paramView2;
    this.divider3 = paramView3;
    this.divider4 = paramView4;
    this.divider5 = paramView5;
    this.divider6 = paramView6;
  }
  
  public abstract void setClickListener(View.OnClickListener paramOnClickListener);
  
  public abstract void setItem(HotListAdapter paramHotListAdapter);
  
  public abstract void setViewModel(ResultViewModel paramResultViewModel);
  
  static {
    DEFAULT_ID = 0;
  }
}
