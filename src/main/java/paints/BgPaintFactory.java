package paints;

import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.download.allvideo.melteria.R;
import com.download.allvideo.melteria.views.SplashProgress;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The paint of the background line, grey: a round-capped stroke as thick as the view. Created on the first draw,
 * so the view's height is known.
 */
public final class BgPaintFactory extends Lambda<Paint> implements Function0<Paint> {
    public final SplashProgress view;

    public BgPaintFactory(SplashProgress view) {
        super(0);
        this.view = view;
    }

    @Override
    public Paint invoke() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is as thick as the view is high, so height must be measured by now; a zero
        // height draws a hairline.
        paint.setStrokeWidth(view.height);
        // The grey of the background line; ProgressPaintFactory swaps only this colour.
        paint.setColor(ContextCompat.getColor(view.getContext(), R.color.cr_9c9ca0));
        return paint;
    }
}
