/*
 * Holds the nine views of one download row as final fields, so callers reach them directly instead
 * of looking them up. Each field is assigned once, in the constructor, from views a subclass has
 * already located. The class binds no data itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DownloadItemBaseBinding extends ViewDataBinding {
    public static final int defaultIndex = 0;
    public final ImageView iconDelete;
    public final ImageView iconThumbnail;
    public final ImageView ivPause;
    public final ImageView ivStatus;
    public final ProgressBar progressBar;
    public final TextView txtSize;
    public final TextView txtSpeed;
    public final TextView txtTitle;
    public final TextView txtPercent;

    /**
     * localFieldCount goes to ViewDataBinding, which sizes its table of observable listeners from
     * it; a subclass that observes nothing passes 0.
     */
    public DownloadItemBaseBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView iconDelete, ImageView iconThumbnail, ImageView ivPause, ImageView ivStatus,
            ProgressBar progressBar, TextView txtSize, TextView txtSpeed, TextView txtTitle, TextView txtPercent) {
        super(bindingComponent, root, localFieldCount);
        this.iconDelete = iconDelete;
        this.iconThumbnail = iconThumbnail;
        this.ivPause = ivPause;
        this.ivStatus = ivStatus;
        this.progressBar = progressBar;
        this.txtSize = txtSize;
        this.txtSpeed = txtSpeed;
        this.txtTitle = txtTitle;
        this.txtPercent = txtPercent;
    }
}
