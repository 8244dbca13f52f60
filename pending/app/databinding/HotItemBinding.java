package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.download.allvideo.melteria.R;
import com.download.allvideo.melteria.bean.HotBean;

import app.bindingadapter.TextBinder;
import w7.hw;

/**
 * Binds one hot list item: bit 0x1 is the bean, 0x2 the first bind.
 */
public class HotItemBinding extends HotItemBaseBinding {

    public final TextView titleText;

    public HotItemBinding(DataBindingComponent bindingComponent, View root) {
        // No extra views are mapped, so null is passed for the id array; 3 slots hold the root,
        // image and title.
        this(bindingComponent, root, ViewDataBinding.y(bindingComponent, root, 3, null));
    }

    private HotItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[1]);
        this.imageView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        C();
    }

    @Override
    public void i() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        String hotBeanTitle = null;
        HotBean hotBean = this.hotBean;
        int hotBeanIcon = 0;
        long beanFlags = flags & 0x3L;
        // With a null bean the image resource becomes 0 and the title null, so the item is cleared
        // rather than left stale.
        if (beanFlags != 0L && hotBean != null) {
            hotBeanTitle = hotBean.getTitle();
            hotBeanIcon = hotBean.getIcon();
        }
        if (beanFlags != 0L) {
            ImageView view = this.imageView;
            hw.e(view, "img");
            view.setImageResource(hotBeanIcon);
            TextBinder.setText(this.titleText, hotBeanTitle);
        }
    }

    @Override
    public void setHotBean(HotBean hotBean) {
        this.hotBean = hotBean;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        e(6);
        C();
    }

    @Override
    public boolean u() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean z(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public long dirtyFlags = -1L;
}
