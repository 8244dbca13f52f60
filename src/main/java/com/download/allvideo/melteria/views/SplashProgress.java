/*
 * Draws a horizontal progress bar as two lines at the view's vertical center: a full-width
 * background track, and a progress line over it from the left. Both paints are created by their
 * factories on first use. onSizeChanged stores the size and a scale that maps progress 0–100 to
 * pixels; onDraw reads both.
 */
package com.download.allvideo.melteria.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import kotlin.jvm.internal.Intrinsics;

import kotlin.LazyKt;

import paints.BgPaintFactory;
import paints.ProgressPaintFactory;

import kotlin.Lazy;

public final class SplashProgress extends ProgressBar {

    public int height;
    public int width;
    /**
     * Lazy holder whose paint is built by BgPaintFactory the first time onDraw asks for it.
     */
    public final Lazy bgPaintLazy;
    public final Lazy pbPaintLazy;
    public float scale;

    public SplashProgress(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        this.bgPaintLazy = LazyKt.lazy(new BgPaintFactory(this));
        this.pbPaintLazy = LazyKt.lazy(new ProgressPaintFactory(this));
    }

    private final Paint getBgPaint() {
        return (Paint) this.bgPaintLazy.getValue();
    }

    private final Paint getPbPaint() {
        return (Paint) this.pbPaintLazy.getValue();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (canvas != null) {
            float progress = getProgress();
            int i = this.height;
            // Both lines start half the height in from the left edge. Integer division rounds odd
            // heights down.
            canvas.drawLine(i / 2, i / 2, this.width - (i / 2), i / 2, getBgPaint());
            canvas.drawLine(i / 2, i / 2, (progress * this.scale) + (i / 2), i / 2, getPbPaint());
        }
    }

    @Override
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        this.height = i2;
        this.width = i;
        // Pixels per progress unit, assuming a range of 0–100. Example: width 400 and height 20
        // give 3.8, so progress 100 ends at 380 + 10 = 390, the same end point as the track.
        this.scale = (i - i2) / 100.0f;
    }
}
