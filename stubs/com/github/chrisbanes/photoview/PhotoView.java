// Stand-in for PhotoView (com.github.chrisbanes.photoview.PhotoView, chrisbanes/PhotoView): the
// project inflates it from item_preview and uses it only as an ImageView (visibility, Glide target),
// so it is a plain image view without pinch zoom.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A photo is shown whole inside the page, as PhotoView does before any zoom.
        setScaleType(ScaleType.FIT_CENTER);
    }
}
