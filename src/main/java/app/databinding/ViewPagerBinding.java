/*
 * Binds a pager layout with an icon, two text views, a separator, a content FrameLayout and a
 * ViewPager2, extending PagerBinding and implementing its setters. setEmpty sets dirty bit 1,
 * which swaps the colors of the two text views. setClickListener sets bit 2, which puts one
 * listener on the icon and both text views. Bit 4, from the constructor or invalidateAll, runs all
 * of that plus the one-time rounded outlines, and every flag change happens under the object's
 * lock.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.download.ViewUtils;

import com.download.allvideo.melteria.R;
import com.download.allvideo.melteria.BR;

public class ViewPagerBinding extends PagerBinding {

    /**
     * Maps the pager to slot 5 and the content layout to slot 6; slots 0 to 4 come from layout
     * tags.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    // 1: empty state changed, 2: click listener changed, 4: initial bind
    public long mDirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.pager2, 5);
        VIEW_IDS.put(R.id.layout_content, 6);
    }

    public ViewPagerBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root, icon, separator, text1, text2, pager and content layout, in that
        // order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }

    private ViewPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[3], (FrameLayout) bindings[6],
                (TextView) bindings[4], (ViewPager2) bindings[5], (View) bindings[2]);
        // Clears the tags mapBindings used to find these views, then registers this binding on the
        // root.
        this.icon.setTag(null);
        this.text1.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.text2.setTag(null);
        this.separator.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 4 makes the first bind apply listeners, outlines and colors, with empty still
            // null and so treated as false.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long l;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setter called during the bind
            // triggers another pass.
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean boolean1 = this.mEmpty;
        View.OnClickListener onclicklistener = this.mClickListener;
        long l1 = l & 5L;
        int text1Background = 0;
        int text1Color;
        int text2Background;
        int text2Color;
        if (l1 != 0L) {
            // A null empty value unboxes to false.
            boolean flag = ViewDataBinding.safeUnbox(boolean1);
            if (l1 != 0L) {
                if (flag) {
                    l |= 0x100L | 1024L;
                } else {
                    l |= 0x80L | 512L;
                }
            }
            boolean flag1 = !flag;
            TextView view = this.text1;
            // Example: empty true gives text1 cr_2f2f2f on white and text2 cr_9c9ca0 on trans;
            // false or null gives the reverse.
            text1Color = flag ? ViewDataBinding.getColorFromResource(view, R.color.cr_2f2f2f)
                    : ViewDataBinding.getColorFromResource(view, R.color.cr_9c9ca0);
            text1Background = flag ? ViewDataBinding.getColorFromResource(this.text1, R.color.white)
                    : ViewDataBinding.getColorFromResource(this.text1, R.color.trans);
            if ((l & 5L) != 0L) {
                if (flag1) {
                    l |= 0x10L | 64L;
                } else {
                    l |= 8L | 32L;
                }
            }
            text2Background = flag1 ? ViewDataBinding.getColorFromResource(this.text2, R.color.white)
                    : ViewDataBinding.getColorFromResource(this.text2, R.color.trans);
            text2Color = flag1 ? ViewDataBinding.getColorFromResource(this.text2, R.color.cr_2f2f2f)
                    : ViewDataBinding.getColorFromResource(this.text2, R.color.cr_9c9ca0);
        } else {
            // These zeros are never applied, because the (l & 5) check below fails on this path.
            text2Color = 0;
            text1Color = 0;
            text2Background = 0;
        }
        // Listeners are reapplied on a listener change or a full bind. One listener serves all
        // three views and receives the clicked view to tell them apart.
        if ((6L & l) != 0L) {
            this.icon.setOnClickListener(onclicklistener);
            this.text1.setOnClickListener(onclicklistener);
            this.text2.setOnClickListener(onclicklistener);
        }
        // The outlines depend on no bound value, so they are set only on a full bind.
        if ((4L & l) != 0L) {
            ViewUtils.setRoundedOutline(this.text1, 13);
            ViewUtils.setRoundedOutline(this.text2, 13);
            ViewUtils.setRoundedOutline(this.separator, 13);
        }
        if ((l & 5L) != 0L) {
            this.text1.setBackground(new ColorDrawable(text1Background));
            this.text1.setTextColor(text1Color);
            this.text2.setBackground(new ColorDrawable(text2Background));
            this.text2.setTextColor(text2Color);
        }
    }

    /**
     * Stores the listener and sets bit 2; the colors are left alone because bit 1 stays clear.
     */
    @Override
    public void setClickListener(View.OnClickListener onclicklistener) {
        this.mClickListener = onclicklistener;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(4);
        this.requestRebind();
    }

    /**
     * Stores the flag and sets bit 1, so only the text colors and backgrounds are redone.
     */
    @Override
    public void setEmpty(Boolean boolean1) {
        this.mEmpty = boolean1;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(8);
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

    /**
     * Resets to bit 4, which reapplies listeners, outlines and colors from the current fields.
     */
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
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (BR.empty == variableId) {
            setEmpty((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }
}
