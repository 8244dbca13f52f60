/*
 * Binds the web page screen: it locates the back button, shade view and WebView, and on each full
 * refresh adds status-bar top padding to the shade view. There are no variables or observables, so
 * bit 0x1 is the only state; the constructor and invalidateAll set it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.download.allvideo.melteria.R;

import app.download.ViewUtils;

public class WebPageBinding extends WebPageBaseBinding {

    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        // The back button and WebView are placed by id into slots 2 and 3. Slot 1 is the tagged
        // shade view and slot 0 is the root.
        sViewIds.put(R.id.back, 2);
        sViewIds.put(R.id.web_view, 3);
    }

    public WebPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewIds));
    }

    private WebPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[2],
                (View) bindings[1],
                (WebView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.shadeView.setTag(null);
        // Tagging the root with this binding lets the binding be found again from the view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x1L;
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
        if ((flags & 0x1L) != 0L) {
            ViewUtils.addStatusBarTopPadding(this.shadeView, true);
        }
    }

    /**
     * Stays true from construction or invalidateAll until executeBindings clears the bit.
     */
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
