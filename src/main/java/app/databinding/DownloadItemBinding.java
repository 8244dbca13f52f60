/*
 * Binds one download result row by keeping three variables: a selection flag, a result bean and a
 * text string. Each setter stores its value, sets its own bit in mDirtyFlags and requests a
 * rebind. executeBindings later reads and clears the bits under the object lock and writes only
 * the affected views. Bit 0x8 means a full refresh; the constructor and invalidateAll set it, and
 * it is in every mask, so a first pass writes every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.download.allvideo.melteria.R;
import com.download.allvideo.melteria.download.DownloadResultItemBean;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.download.ViewUtils;
import com.download.allvideo.melteria.BR;

public class DownloadItemBinding extends DownloadItemBindingBase {
  /**
   * Maps the delete icon's layout id to slot 6 of the array that mapBindings fills, which the
   * private constructor hands on as deleteIcon.
   */
  public static final SparseIntArray sViewsWithIds;
  
  /**
   * Bits: 0x1 selected, 0x2 bean, 0x4 text, 0x8 full refresh; zero means nothing is pending.
   */
  public long mDirtyFlags = -1L;
  
  public DownloadItemBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
    // mapBindings fills an array of 7 views, and the slot order decides which view each base-class
    // field receives in the private constructor.
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 7, null, sViewsWithIds));
  }
  
  private DownloadItemBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] arrayOfObject) {
    super(paramDataBindingComponent, paramView, 0, (ImageView)arrayOfObject[6], (ImageView)arrayOfObject[1], (ImageView)arrayOfObject[2], (TextView)arrayOfObject[5], (TextView)arrayOfObject[3], (TextView)arrayOfObject[4]);
    this.thumbIcon.setTag(null);
    this.sizeIcon.setTag(null);
    ((ConstraintLayout)arrayOfObject[0]).setTag(null);
    this.sizeText.setTag(null);
    this.nameText.setTag(null);
    this.urlText.setTag(null);
    // Tagging the root with this binding lets the binding be looked up again from the view.
    paramView.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // Only the full-refresh bit is set, so the first executeBindings applies the outlines and
      // writes every variable-driven view.
      this.mDirtyFlags = 8L;
    } 
    requestRebind();
  }
  
  @Override
  public void setBean(DownloadResultItemBean paramDownloadResultItemBean) {
    this.bean = paramDownloadResultItemBean;
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
    } 
    notifyPropertyChanged(6);
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    return false;
  }
  
  @Override
  public void setSelected(Boolean paramBoolean) {
    this.selected = paramBoolean;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(10);
    requestRebind();
  }
  
  @Override
  public void setText(String paramString) {
    this.text = paramString;
    synchronized (this) {
      this.mDirtyFlags |= 0x4L;
    } 
    notifyPropertyChanged(13);
    requestRebind();
  }
  
  @Override
  public void executeBindings() {
    long l;
    synchronized (this) {
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    Boolean bool;
    DownloadResultItemBean downloadResultItemBean;
    String str1;
    String str2 = null;
    String str3 = null;
    String str4 = null;
    int i = 0;
    int j = 0;
    bool = this.selected;
    downloadResultItemBean = this.bean;
    str1 = this.text;
    // selected drives two views in opposite ways: safeUnbox turns null into false, so with true
    // nameText is VISIBLE (0) and sizeIcon GONE (8), and with false or null the reverse.
    if ((l & 0x9L) != 0L) {
      boolean bool1 = ViewDataBinding.safeUnbox(bool);
      if ((l & 0x9L) != 0L)
        if (bool1) {
          l |= 0x20L;
          l |= 0x80L;
        } else {
          l |= 0x10L;
          l |= 0x40L;
        }  
      j = bool1 ? 0 : 8;
      i = bool1 ? 8 : 0;
    } 
    // The bean getters are read only when the bean or full-refresh bit is set; a null bean leaves
    // all three strings null, and those nulls are still passed to the views below.
    if ((l & 0xAL) != 0L && downloadResultItemBean != null) {
      str2 = downloadResultItemBean.getUrl();
      str3 = downloadResultItemBean.getSize();
      str4 = downloadResultItemBean.getName();
    } 
    // The rounded outlines depend on no variable, so they are applied only on a full refresh.
    if ((l & 0x8L) != 0L) {
      ViewUtils.setRoundedOutline(this.thumbIcon, 13);
      ViewUtils.setRoundedOutline(this.nameText, 3);
    } 
    if ((l & 0xAL) != 0L) {
      ViewUtils.loadImage(this.thumbIcon, str2);
      TextViewBindingAdapter.setText(this.sizeText, str3);
      // urlText receives the bean's name and sizeText its size, while the URL only feeds the
      // thumbnail.
      TextViewBindingAdapter.setText(this.urlText, str4);
    } 
    if ((l & 0x9L) != 0L) {
      this.sizeIcon.setVisibility(i);
      this.nameText.setVisibility(j);
    } 
    // nameText shows the text variable, independently of the bean.
    if ((l & 0xCL) != 0L)
      TextViewBindingAdapter.setText(this.nameText, str1); 
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit, including one left by a setter after the last pass, counts as pending.
      return (this.mDirtyFlags != 0L);
    } 
  }
  
  static {
    (sViewsWithIds = new SparseIntArray()).put(R.id.iv_delete, 6);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // An unknown id returns false so the caller can tell the variable does not belong to this
    // layout; a value of the wrong type fails the cast with ClassCastException.
    if (BR.bean == variableId) {
      setBean((DownloadResultItemBean) variable);
    } else if (BR.selected == variableId) {
      setSelected((Boolean) variable);
    } else if (BR.text == variableId) {
      setText((String) variable);
    } else {
      return false;
    }
    return true;
  }
}
