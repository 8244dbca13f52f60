/*
 * Shows a HotBean's icon and title in a list item. setHotBean, or setVariable with the hotBean id,
 * stores the bean and sets dirty bit 0x1; the constructor and invalidateAll set bit 0x2. Either
 * bit makes executeBindings read the bean and push both values to the views on the next frame. The
 * bean is not observed, so changes inside it appear only after setHotBean or invalidateAll.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.download.allvideo.melteria.R;
import com.download.allvideo.melteria.bean.HotBean;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.download.allvideo.melteria.BR;

public class HotItemBinding extends HotItemBaseBinding {

    public final TextView titleText;

    public HotItemBinding(DataBindingComponent bindingComponent, View root) {
        // No id map is passed, so all three slots come from tagged views: slot 0 is the root, slot
        // 1 the image and slot 2 the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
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
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        String hotBeanTitle = null;
        HotBean hotBean = this.hotBean;
        int hotBeanIcon = 0;
        // Either bit is enough because both lead to the same two updates. With a null bean, the
        // image gets resource 0 and the title gets null.
        long beanFlags = flags & 0x3L;
        if (beanFlags != 0L && hotBean != null) {
            hotBeanTitle = hotBean.getTitle();
            hotBeanIcon = hotBean.getIcon();
        }
        if (beanFlags != 0L) {
            ImageView view = this.imageView;
            view.setImageResource(hotBeanIcon);
            TextViewBindingAdapter.setText(this.titleText, hotBeanTitle);
        }
    }

    @Override
    public void setHotBean(HotBean hotBean) {
        this.hotBean = hotBean;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the hotBean variable id and refuses any other id. A value of the
        // wrong type fails the cast.
        if (BR.hotBean == variableId) {
            setHotBean((HotBean) variable);
        } else {
            return false;
        }
        return true;
    }
}
