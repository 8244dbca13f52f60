/*
 * Passes each integer frame of a ValueAnimator to one of two targets chosen by the constructor:
 * the connect screen's progress view or a ProgressViewModel's progress field.
 */
package app.anim

import android.animation.ValueAnimator
import com.download.allvideo.melteria.models.connect.ConnectActivity
import progress.ProgressViewModel

class AnimatorUpdateHandler : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val intValue: Int
        when (mType) {
            0 -> {
                // When connectState.canStop is set, the value is mirrored, so an animated 30 shows
                // as 70.
                mActivity.binding.connectProgress.setConnectProgress(
                    if (ConnectActivity.connectState.canStop) 100 - valueAnimator?.animatedValue as Int
                    else valueAnimator?.animatedValue as Int
                )
                return
            }
            1 -> {
                intValue = valueAnimator?.animatedValue as Int
                mViewModel.progress.set(intValue)
            }
        }
    }

    constructor (connectActivity: ConnectActivity) : super() {
        mType = 0
        mActivity = connectActivity
    }

    constructor (progressViewModel: ProgressViewModel) : super() {
        mType = 1
        mViewModel = progressViewModel
    }

    /**
     * This field is fixed at construction: 0 uses mActivity and 1 uses mViewModel. Only that one
     * lateinit field is ever assigned.
     */
    private val mType: Int
    private lateinit var mActivity: ConnectActivity
    private lateinit var mViewModel: ProgressViewModel

}
