/*
 * Binds the pager screen's list adapter and shared click listener, and pads the top spacer for the
 * status bar. Each setter stores its value, sets a dirty bit, notifies the property and requests a
 * rebind. executeBindings then applies only the parts whose bits are set. The bits are 0x1 for the
 * adapter, 0x2 for the click listener and 0x4 for a full refresh from the constructor or
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.download.allvideo.melteria.R;

import app.download.ViewUtils;
import app.download.adapter.MultiTypeSelectAdapter;
import com.download.allvideo.melteria.BR;

public class MainPagerBinding extends MainPagerBaseBinding {

    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        // Untagged views are placed by id into slots 6 and 7. Slots 1 to 5 hold tagged views and
        // slot 0 holds the root.
        sViewIds.put(R.id.view_page, 6);
        sViewIds.put(R.id.view_nav, 7);
    }

    public MainPagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewIds));
    }

    /**
     * Eight slots are mapped, and the base constructor takes them by position, so changing the
     * layout's tags or this id map shifts which view lands in which field.
     */
    private MainPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[2],
                (ImageView) bindings[4],
                (ImageView) bindings[3],
                (RecyclerView) bindings[5],
                (View) bindings[7],
                (ViewPager2) bindings[6],
                (View) bindings[1]);
        this.backButton.setTag(null);
        this.forwardButton.setTag(null);
        this.refreshButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        this.topView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setAdapter(MultiTypeSelectAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener listener) {
        this.mClickListener = listener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        MultiTypeSelectAdapter adapter = this.adapter;
        View.OnClickListener clickListener = this.mClickListener;
        // Both masks include bit 0x4, so a full refresh rebinds everything: 0x6 covers the
        // listener or a refresh, and 0x5 covers the adapter or a refresh. For example, after only
        // setClickListener the flags are 0x2, so the three buttons get the listener and the
        // RecyclerView keeps its adapter.
        long adapterFlags = 0x5L & flags;
        if ((0x6L & flags) != 0L) {
            this.backButton.setOnClickListener(clickListener);
            this.forwardButton.setOnClickListener(clickListener);
            this.refreshButton.setOnClickListener(clickListener);
        }
        if (adapterFlags != 0L) {
            this.recyclerView.setAdapter(adapter);
        }
        // Padding is applied only on a full refresh, so plain setter changes never call it.
        if ((flags & 0x4L) != 0L) {
            ViewUtils.addStatusBarTopPadding(this.topView, true);
        }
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only the adapter and clickListener ids. Any other id returns false, telling the
        // caller the variable was not taken.
        if (BR.adapter == variableId) {
            setAdapter((MultiTypeSelectAdapter) variable);
        } else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }
}
