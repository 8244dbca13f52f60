/*
 * Base for a binding whose only state is a boxed Boolean, mChecked, which can be null; subclasses
 * implement setChecked.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ToggleBaseBinding extends ViewDataBinding {
    public static final int defaultIndex = 0;
    public Boolean mChecked;

    public ToggleBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setChecked(Boolean switched);
}
