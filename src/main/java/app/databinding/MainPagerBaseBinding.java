/*
 * Base for the pager screen binding. It exposes the navigation buttons, list, pager and spacer
 * views as final fields and holds the adapter and click listener that a subclass binds. The
 * inflate helper inflates the activity_preview layout without attaching it to a parent and returns
 * the binding the library creates for it, so callers get the views and the binding in one call.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.download.adapter.MultiTypeSelectAdapter;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.download.allvideo.melteria.R;

public abstract class MainPagerBaseBinding extends ViewDataBinding {
    public static final int defaultIndex = 0;
    /**
     * Set through setClickListener; the subclass attaches this one listener to the back, forward
     * and refresh buttons.
     */
    public View.OnClickListener mClickListener;
    public MultiTypeSelectAdapter adapter;
    public final ImageView backButton;
    public final ImageView forwardButton;
    public final ImageView refreshButton;
    public final RecyclerView recyclerView;
    public final View navView;
    public final ViewPager2 pager;
    public final View topView;

    public MainPagerBaseBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView backButton, ImageView forwardButton, ImageView refreshButton, RecyclerView recyclerView,
            View navView, ViewPager2 pager, View topView) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.forwardButton = forwardButton;
        this.refreshButton = refreshButton;
        this.recyclerView = recyclerView;
        this.navView = navView;
        this.pager = pager;
        this.topView = topView;
    }

    public abstract void setClickListener(View.OnClickListener switected);

    public abstract void setAdapter(MultiTypeSelectAdapter switected);

    /**
     * Inflates activity_preview and binds it, as the generated binding class does.
     */
    public static MainPagerBaseBinding inflate(LayoutInflater inflater) {
        // The data-binding mapper for that layout chooses the concrete class of the returned
        // binding, using the default component if one was set.
        return ViewDataBinding.<MainPagerBaseBinding>inflateInternal(inflater, R.layout.activity_preview, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
