package progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Leaves the splash bar full when its animation ends.
 */
public final class ProgressAnimatorListener extends AnimatorListenerAdapter {
    public final ProgressViewModel viewModel;

    public ProgressAnimatorListener(ProgressViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // onAnimationEnd follows a cancel too, so the bar is left full either way.
        viewModel.progress.set(100);
    }
}
