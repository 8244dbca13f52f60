/*
 * Binds a selectable row made of a container, a label and an icon. setSelected sets dirty bit 1
 * and setText sets bit 2, while bit 4 marks a full bind from the constructor or invalidateAll.
 * executeBindings applies the selection colors and icon on bits 1 or 4, the text on bits 2 or 4,
 * and the rounded outline only on bit 4.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.download.ViewUtils;

import com.download.allvideo.melteria.R;
import androidx.core.content.ContextCompat;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.download.allvideo.melteria.BR;

public class ItemSelectBindingImpl extends ItemSelectBinding {

    public final ImageView icon;
    public final ConstraintLayout container;
    public final TextView label;

    public long mDirtyFlags = -1L;

    public ItemSelectBindingImpl(DataBindingComponent bindingComponent, View root) {
        // With no id map, mapBindings finds all three views by their layout tags: slot 0 is the
        // container, 1 the label and 2 the icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.label = (TextView) bindings[1];
        this.label.setTag(null);
        this.icon = (ImageView) bindings[2];
        this.icon.setTag(null);

        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 4 forces a full first bind. Because the masks 5 and 6 both include 4, colors and
            // text are applied too, with selected null treated as false.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long l;
        synchronized (this) {
            // Flags are taken and cleared under the lock, so a setter running during the bind
            // schedules another pass.
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Drawable drawable = null;
        Boolean boolean1 = this.selected;
        String text1 = this.text;
        long l1 = l & 5L;
        int backgroundColor = 0;
        int textColor;
        if (l1 != 0L) {
            boolean flag = ViewDataBinding.safeUnbox(boolean1);
            if (l1 != 0L) {
                if (flag) {
                    l |= 0x10L | 0x40L | 256L;
                } else {
                    l |= 8L | 0x20L | 128L;
                }
            }
            // Selected picks the select icon, a cr_3bafff background and white text; unselected
            // picks the unselect icon, a white background and cr_2f2f2f text.
            int iconRes = flag ? R.mipmap.download_select_icon : R.mipmap.download_unselect_icon;
            int colorRes = R.color.white;
            ConstraintLayout layout = this.container;
            backgroundColor = flag ? ViewDataBinding.getColorFromResource(layout, R.color.cr_3bafff)
                    : ViewDataBinding.getColorFromResource(layout, R.color.white);
            TextView view;
            if (flag) {
                view = this.label;
            } else {
                view = this.label;
                colorRes = R.color.cr_2f2f2f;
            }
            textColor = ViewDataBinding.getColorFromResource(view, colorRes);
            // The drawable is loaded from the root's context only on the path where it will be
            // applied.
            Context context = getRoot().getContext();
            drawable = ContextCompat.getDrawable(context, iconRes);
        } else {
            textColor = 0;
        }
        // Example: setText alone leaves l at 2. Then l & 5 is 0, so the null drawable and zero
        // colors are never applied, while l2 is 2 and only the label text is set.
        long l2 = 6L & l;
        if ((4L & l) != 0L) {
            ViewUtils.setRoundedOutline(this.container, 10);
        }
        if ((l & 5L) != 0L) {
            this.container.setBackground(new ColorDrawable(backgroundColor));
            this.label.setTextColor(textColor);
            this.icon.setImageDrawable(drawable);
        }
        if (l2 != 0L) {
            TextViewBindingAdapter.setText(this.label, text1);
        }
    }

    /**
     * Sets bit 1, so the next bind changes the colors and icon but leaves the text alone.
     */
    @Override
    public void setSelected(Boolean selected) {
        this.selected = selected;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(9);
        this.requestRebind();
    }

    /**
     * Sets bit 2, so only the label text is rebound.
     */
    @Override
    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(14);
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Dispatches by BR id. An unknown id returns false, and a wrong-typed value throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.selected == variableId) {
            setSelected((Boolean) variable);
        } else if (BR.text == variableId) {
            setText((String) variable);
        } else {
            return false;
        }
        return true;
    }
}
