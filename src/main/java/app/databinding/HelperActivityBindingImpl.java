/*
 * Binds the helper layout. The constructor maps views, wires three click dispatchers and marks
 * everything dirty, then executeBindings applies only what the dirty bits ask for. Bit 1 follows
 * setSelected and recolors the two text views, bit 2 follows setHelper, and bit 4 means a full
 * bind that also adds rounded outlines and click listeners. Each dispatcher is built with this
 * listener and an id that onClick switches on, and onClick reads the helper at that moment. Every
 * change to mDirtyFlags is made under the object's lock.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import callback.ClickDispatcher;
import app.download.ViewUtils;

import com.download.allvideo.melteria.R;
import com.download.allvideo.melteria.models.helper.HelperActivity;
import com.download.allvideo.melteria.BR;

public class HelperActivityBindingImpl extends HelperActivityBinding implements ClickDispatcher.Listener {
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener mCallback7;

    /**
     * Maps the pager's view id to slot 5 of the bindings array; the other slots are filled from
     * the layout's binding tags.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Dirty bits; the constructor overwrites the initial -1 with 4 before any bind runs.
     */
    public long mDirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.pager2, 5);
    }

    // 1: close the screen, 2: show the first page, 3: show the second page
    @Override
    public final void onClick(final int viewId, final View view) {
        if(viewId == 1) {
            // Copying the helper into a local keeps the null check and the use on the same
            // reference, even if setHelper runs in between.
            final HelperActivity.ClickHandler therapyHelper1 = this.helper;
            if(therapyHelper1 != null) {
                HelperActivity activity = therapyHelper1.activity;
                activity.finish();
                // Passing 0, 0 right after finish turns off the exit animation for this close.
                activity.overridePendingTransition(0, 0);
            }
        }
        else if(viewId == 2) {
            final HelperActivity.ClickHandler therapyHelper2 = this.helper;
            if(therapyHelper2 != null) {
               therapyHelper2.activity.getBinding().pager.setCurrentItem(0);
            }
        }
        else if(viewId == 3) {
            final HelperActivity.ClickHandler therapyHelper3 = this.helper;
            if(therapyHelper3 != null) {
                therapyHelper3.activity.getBinding().pager.setCurrentItem(1);
            }
        }
    }

    public HelperActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a six-slot array: slot 0 is the root layout, 1 is the icon, 2 the
        // separator, 3 and 4 the text views, and 5 the pager found through VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    private HelperActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[4],
                (ViewPager2) bindings[5], (View) bindings[2]);
        // Clears the tags mapBindings used to find these views.
        this.icon.setTag(null);
        this.text1.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.text2.setTag(null);
        this.separator.setTag(null);

        // Registers this binding on the root, so data binding lookups starting from the root view
        // return it.
        root.setTag(R.id.dataBinding, this);
        // Dispatcher ids pair with onClick: mCallback5 goes on text1 (id 2), mCallback6 on text2
        // (id 3) and mCallback7 on the icon (id 1).
        this.mCallback5 = new ClickDispatcher(this, 2);
        this.mCallback6 = new ClickDispatcher(this, 3);
        this.mCallback7 = new ClickDispatcher(this, 1);
        synchronized (this) {
            // Bit 4 requests the one-time setup. Because the mask 5 includes 4, it also applies
            // the colors, with selected still null and so treated as false.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long l;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a setter that runs during this bind
            // marks fresh work instead of being lost.
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean boolean1 = this.selected;
        // Colors are recomputed when selected changed (bit 1) or on a full bind (bit 4).
        long l1 = l & 5L;
        int text1Background = 0;
        int text1Color;
        int text2Background;
        int text2Color;
        if (l1 != 0L) {
            // safeUnbox turns a null selected into false.
            boolean flag = ViewDataBinding.safeUnbox(boolean1);
            if (l1 != 0L) {
                if (flag) {
                    l |= 0x100L | 1024L;
                } else {
                    l |= 0x80L | 512L;
                }
            }
            boolean flag2 = !flag;
            TextView view = this.text1;
            // Example: with selected true, text1 gets cr_2f2f2f on white and text2 gets cr_9c9ca0
            // on trans; false swaps the two.
            text1Color = flag ? ViewDataBinding.getColorFromResource(view, R.color.cr_2f2f2f)
                    : ViewDataBinding.getColorFromResource(view, R.color.cr_9c9ca0);
            text1Background = flag ? ViewDataBinding.getColorFromResource(this.text1, R.color.white)
                    : ViewDataBinding.getColorFromResource(this.text1, R.color.trans);
            if ((l & 5L) != 0L) {
                if (flag2) {
                    l |= 0x10L | 64L;
                } else {
                    l |= 8L | 32L;
                }
            }
            text2Background = flag2 ? ViewDataBinding.getColorFromResource(this.text2, R.color.white)
                    : ViewDataBinding.getColorFromResource(this.text2, R.color.trans);
            text2Color = flag2 ? ViewDataBinding.getColorFromResource(this.text2, R.color.cr_2f2f2f)
                    : ViewDataBinding.getColorFromResource(this.text2, R.color.cr_9c9ca0);
        } else {
            // These zeros only satisfy definite assignment. They are never applied, because the
            // later (l & 5) check fails on this path.
            text2Color = 0;
            text1Color = 0;
            text2Background = 0;
        }
        // Runs on bit 4 only. The dispatchers never change and read the helper at click time, so a
        // helper change (bit 2) needs no view work.
        if ((4L & l) != 0L) {
            this.icon.setOnClickListener(this.mCallback7);
            ViewUtils.setRoundedOutline(this.text1, 13);
            this.text1.setOnClickListener(this.mCallback5);
            ViewUtils.setRoundedOutline(this.text2, 13);
            this.text2.setOnClickListener(this.mCallback6);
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
     * Stores the handler and sets bit 2. executeBindings does no view work for this bit, because
     * clicks read the field directly.
     */
    @Override
    public void setHelper(HelperActivity.ClickHandler therapyHelper) {
        this.helper = therapyHelper;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(5);
        this.requestRebind();
    }

    /**
     * Stores the flag and sets bit 1, so the next bind recolors both text views; null counts as
     * false.
     */
    @Override
    public void setSelected(Boolean boolean1) {
        this.selected = boolean1;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(8);
        this.requestRebind();
    }

    /**
     * True while any dirty bit still awaits executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * No observable fields are tracked, so a field change never triggers a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets to bit 4, which redoes setup and colors; dropping bit 2 loses nothing, since that bit
     * drives no view update.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Routes a variable by its BR id. A value of the wrong type throws ClassCastException, and an
     * unknown id returns false without changing anything.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.helper == variableId) {
            setHelper((HelperActivity.ClickHandler) variable);
        } else if (BR.selected == variableId) {
            setSelected((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }
}
