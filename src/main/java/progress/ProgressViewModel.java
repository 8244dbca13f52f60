package progress;

import android.animation.ValueAnimator;

import androidx.databinding.ObservableInt;

import app.ui.base.BaseViewModel;

/**
 * The splash screen's progress: the bar (activity_splash) follows progress, which the animator runs
 * from 0 to 100 over duration, the longest the splash waits for its opening ad.
 */
public final class ProgressViewModel extends BaseViewModel {
    public final ObservableInt progress = new ObservableInt(0);
    public final ValueAnimator anim = ValueAnimator.ofInt(0, 100);
    /**
     * In milliseconds: ten seconds for the whole 0 to 100 run.
     */
    public final long duration = 10000L;
}
