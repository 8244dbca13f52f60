/*
 * Abstract binding for the home screen layout, which holds a drawer, an overlay view, several
 * FrameLayout containers and three text views, plus a click handler variable. The constructor
 * passes component, root and local field count to ViewDataBinding and then assigns the view
 * references to final fields, so they stay fixed for the binding's lifetime. Subclasses supply
 * setHandler.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.download.allvideo.melteria.models.home.HomeActivity;

public abstract class HomeActivityBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    /**
     * Current click handler. It is public and non-final, so it can be read directly and replaced
     * through setHandler.
     */
    public HomeActivity.ClickHandler handler;
    public final ConstraintLayout content;
    public final FrameLayout leftContainer;
    public final FrameLayout rightContainer;
    public final FrameLayout bottomContainer;
    public final DrawerLayout drawer;
    public final View overlay;
    public final FrameLayout bottomNav;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView countText;
    public final FrameLayout toolbarContainer;

    static {
        DEFAULT_VALUE = 0;
    }

    public HomeActivityBinding(Object bindingComponent, View root, int localFieldCount, View overlay, ImageView navIconLeft,
                                  ImageView navIconRight, FrameLayout leftContainer, FrameLayout rightContainer, ImageView actionIcon1,
                                  ImageView actionIcon2, FrameLayout bottomContainer, DrawerLayout drawer, ConstraintLayout content,
                                  FrameLayout bottomNav, TextView titleText, TextView subtitleText, TextView countText, FrameLayout toolbarContainer) {

        // The superclass constructor must run before any field assignment, as Java requires.
        super(bindingComponent, root, localFieldCount);

        this.overlay = overlay;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.bottomContainer = bottomContainer;
        this.drawer = drawer;
        this.content = content;
        this.bottomNav = bottomNav;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.toolbarContainer = toolbarContainer;
    }

    /**
     * Abstract, so each concrete binding decides how a new handler reaches the views and whether a
     * rebind is scheduled.
     */
    public abstract void setHandler(HomeActivity.ClickHandler clickHandler);

}
