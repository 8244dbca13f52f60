/*
 * Base for a list item binding that shows one HotBean in an image view. Subclasses keep the bean
 * in hotBean and implement setHotBean.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.download.allvideo.melteria.bean.HotBean;

public abstract class HotItemBaseBinding extends ViewDataBinding {
    public static final int defaultIndex = 0;
    public HotBean hotBean;
    public final ImageView imageView;

    public HotItemBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setHotBean(HotBean switched);
}
