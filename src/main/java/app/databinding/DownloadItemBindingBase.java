/*
 * Declares the view fields and bindable variables of a download result row, and leaves to a
 * subclass the setters that store each variable and schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.download.allvideo.melteria.download.DownloadResultItemBean;

public abstract class DownloadItemBindingBase extends ViewDataBinding {
  public static final int LAYOUT_INDEX;
  
  public final ImageView deleteIcon;
  
  public final ImageView thumbIcon;
  
  public final ImageView sizeIcon;
  
  public final TextView sizeText;
  
  public final TextView nameText;
  
  public final TextView urlText;
  
  /**
   * Assigning these three fields directly sets no dirty bit, so the views only update when the
   * value goes through the setters.
   */
  public Boolean selected;
  
  public DownloadResultItemBean bean;
  
  public String text;
  
  /**
   * Views are taken by position: three image views, then three text views, in the order the fields
   * are assigned.
   */
  public DownloadItemBindingBase(Object paramObject, View paramView, int paramInt, ImageView paramImageView1, ImageView paramImageView2, ImageView paramImageView3, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3) {
    super(paramObject, paramView, paramInt);
    this.deleteIcon = paramImageView1;
    this.thumbIcon = paramImageView2;
    this.sizeIcon = paramImageView3;
    this.sizeText = paramTextView1;
    this.nameText = paramTextView2;
    this.urlText = paramTextView3;
  }
  
  public abstract void setSelected(Boolean paramBoolean);
  
  public abstract void setBean(DownloadResultItemBean paramDownloadResultItemBean);
  
  public abstract void setText(String paramString);
  
  static {
    LAYOUT_INDEX = 0;
  }
}
