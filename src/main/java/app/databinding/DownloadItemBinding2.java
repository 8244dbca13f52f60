/*
 * Binds a download row that has no data variables: it locates the views and, once per
 * invalidation, applies rounded outlines to the thumbnail and title. The public constructor maps
 * the view tree into a ten-slot array. The private constructor hands those slots to the base
 * fields, marks the binding dirty and requests a rebind, so executeBindings runs on the next
 * frame. Bit 0x4 is the only state; the constructor and invalidateAll set it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.download.allvideo.melteria.R;

import app.download.ViewUtils;

public class DownloadItemBinding2 extends DownloadItemBaseBinding {

    /**
     * Maps view ids to slots in the array from mapBindings. Slots 1 and 2 come from tagged views,
     * and slot 0 holds the root layout.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(R.id.iv_img, 3);
        sViewIds.put(R.id.tv_title, 4);
        sViewIds.put(R.id.tv_speed, 5);
        sViewIds.put(R.id.tv_size, 6);
        sViewIds.put(R.id.progress_bar, 7);
        sViewIds.put(R.id.iv_status, 8);
        sViewIds.put(R.id.iv_delete, 9);
    }

    public DownloadItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewIds));
    }

    /**
     * Slots are wired by position. For example, ivPause takes slot 3, the view with id iv_img, and
     * txtPercent takes slot 4, the view with id tv_title. Clearing the tags removes the binding
     * markers once the views are found, and tagging the root with this binding lets it be looked
     * up from the view.
     */
    private DownloadItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[9],
                (ImageView) bindings[1],
                (ImageView) bindings[3],
                (ImageView) bindings[8],
                (ProgressBar) bindings[7],
                (TextView) bindings[6],
                (TextView) bindings[5],
                (TextView) bindings[2],
                (TextView) bindings[4]);
        this.iconThumbnail.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.txtTitle.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x4L;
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
        // Bit 0x4 is set only by the constructor and invalidateAll, so the outlines are reapplied
        // after construction and after each invalidateAll.
        if ((flags & 0x4L) != 0L) {
            ViewUtils.setRoundedOutline(this.iconThumbnail, 13);
            ViewUtils.setRoundedOutline(this.txtTitle, 3);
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
        return false;
    }
}
