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

import u0.d_2;
import app.download.ViewUtils;

public class DownloadItemBinding extends DownloadItemBindingBase {
  public static final SparseIntArray sViewsWithIds;
  
  public long mDirtyFlags = -1L;
  
  public DownloadItemBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
    this(paramDataBindingComponent, paramView, ViewDataBinding.y(paramDataBindingComponent, paramView, 7, sViewsWithIds));
  }
  
  private DownloadItemBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] arrayOfObject) {
    super(paramDataBindingComponent, paramView, 0, (ImageView)arrayOfObject[6], (ImageView)arrayOfObject[1], (ImageView)arrayOfObject[2], (TextView)arrayOfObject[5], (TextView)arrayOfObject[3], (TextView)arrayOfObject[4]);
    this.thumbIcon.setTag(null);
    this.sizeIcon.setTag(null);
    ((ConstraintLayout)arrayOfObject[0]).setTag(null);
    this.sizeText.setTag(null);
    this.nameText.setTag(null);
    this.urlText.setTag(null);
    paramView.setTag(R.id.dataBinding, this);
    synchronized (this) {
      this.mDirtyFlags = 8L;
    } 
    C();
  }
  
  @Override
  public void setBean(DownloadResultItemBean paramDownloadResultItemBean) {
    this.bean = paramDownloadResultItemBean;
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
    } 
    e(6);
    C();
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
    e(10);
    C();
  }
  
  @Override
  public void setText(String paramString) {
    this.text = paramString;
    synchronized (this) {
      this.mDirtyFlags |= 0x4L;
    } 
    e(13);
    C();
  }
  
  @Override
  public void i() {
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
    if ((l & 0xAL) != 0L && downloadResultItemBean != null) {
      str2 = downloadResultItemBean.getUrl();
      str3 = downloadResultItemBean.getSize();
      str4 = downloadResultItemBean.getName();
    } 
    if ((l & 0x8L) != 0L) {
      ViewUtils.setRoundedOutline(this.thumbIcon, 13);
      ViewUtils.setRoundedOutline(this.nameText, 3);
    } 
    if ((l & 0xAL) != 0L) {
      ViewUtils.loadImage(this.thumbIcon, str2);
      d_2.a(this.sizeText, str3);
      d_2.a(this.urlText, str4);
    } 
    if ((l & 0x9L) != 0L) {
      this.sizeIcon.setVisibility(i);
      this.nameText.setVisibility(j);
    } 
    if ((l & 0xCL) != 0L)
      d_2.a(this.nameText, str1); 
  }
  
  @Override
  public boolean u() {
    synchronized (this) {
      return (this.mDirtyFlags != 0L);
    } 
  }
  
  static {
    (sViewsWithIds = new SparseIntArray()).put(R.id.iv_delete, 6);
  }
}
