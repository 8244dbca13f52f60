/*
 * Abstract binding for a screen with an icon, two text views, a separator and a ViewPager2. It
 * keeps the view references and the two bound variables, while subclasses supply the setters that
 * store a variable and schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.download.allvideo.melteria.models.helper.HelperActivity;

public abstract class HelperActivityBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    /**
     * Click handler read at click time. Its activity field gives the screen to close, or the
     * screen whose pager is moved.
     */
    public HelperActivity.ClickHandler helper;
    public Boolean selected;
    public final ImageView icon;
    public final TextView text2,text1;
    public final ViewPager2 pager;
    public final View separator;

    static {
        DEFAULT_VALUE = 0;
    }

    public HelperActivityBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, TextView text1, TextView text2, ViewPager2 pager, View separator) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.text1 = text1;
        this.text2 = text2;
        this.pager = pager;
        this.separator = separator;
    }

    public abstract void setHelper(HelperActivity.ClickHandler therapyHelper);
    public abstract void setSelected(Boolean value);
}
