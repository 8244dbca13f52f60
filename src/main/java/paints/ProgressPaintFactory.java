package paints;

import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.download.allvideo.melteria.R;
import com.download.allvideo.melteria.views.SplashProgress;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The paint of the progress line: the background line's paint in the accent colour.
 */
public final class ProgressPaintFactory extends Lambda<Paint> implements Function0<Paint> {
    public final SplashProgress view;

    public ProgressPaintFactory(SplashProgress view) {
        super(0);
        this.view = view;
    }

    @Override
    public Paint invoke() {
        // A fresh paint, not a shared one, so setting its colour leaves the grey paint alone;
        // width and cap match.
        Paint paint = new BgPaintFactory(view).invoke();
        // The only difference from the background paint is this accent colour.
        paint.setColor(ContextCompat.getColor(view.getContext(), R.color.cr_3bafff));
        return paint;
    }
}
