// Stand-in for AdMob's com.google.android.gms.ads.nativead.MediaView: the view that shows a native
// ad's media (an empty frame here: the stand-in's ads carry no media).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Nothing to draw: the stand-in's native ads carry no media. */
    public void setMediaContent(MediaContent mediaContent) {
    }
}
