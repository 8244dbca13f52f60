/*
 * Abstract binding with no bound variables for a layout with two image views and nine text views.
 * The constructor forwards component, root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBottomBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public ItemBottomBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivTop1, ImageView ivTop2,
            TextView tvBottom1, TextView tvBottom1Alt, TextView tvBottom2, TextView tvBottom2Alt, TextView tvBottom3,
            TextView tvBottom3Alt, TextView tvTop1, TextView tvTop2, TextView tvTop3) {
        super(bindingComponent, root, localFieldCount);
    }
}
