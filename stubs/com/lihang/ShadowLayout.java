// Stand-in for ShadowLayout (com.lihang.ShadowLayout, lihangleo2/ShadowLayout): the project's
// layouts use it as a container that the bindings cast, click, show/hide and enable, so it is a
// FrameLayout; the shadow itself is left to the view's elevation (none unless the layout sets it).
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // Shadow attributes are ignored here, unlike ShadowLayout, which draws them.
        super(context, attrs, defStyleAttr);
    }
}
