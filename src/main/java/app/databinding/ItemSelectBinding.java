/*
 * Abstract binding for a selectable row with a selected flag and a text variable; subclasses
 * supply both setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemSelectBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    /**
     * Null is allowed; the implementation binds it as unselected.
     */
    public Boolean selected;
    public String text;

    static {
        DEFAULT_VALUE = 0;
    }

    public ItemSelectBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setSelected(Boolean value);

    public abstract void setText(String value);

}
