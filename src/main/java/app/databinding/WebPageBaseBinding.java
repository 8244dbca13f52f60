/*
 * Base for the web page screen binding. It exposes the back button, a shade view and the WebView
 * as final fields, each set once from views a subclass has located. It binds no data.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class WebPageBaseBinding extends ViewDataBinding {
    public static final int defaultIndex = 0;
    public final ImageView backButton;
    public final View shadeView;
    public final WebView webView;

    public WebPageBaseBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView backButton, View shadeView, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.shadeView = shadeView;
        this.webView = webView;
    }
}
