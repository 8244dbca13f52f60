package melteria.ad

import com.download.allvideo.melteria.bean.AllSaverAdResultBean
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Resumes waitAd's suspended getAd with its result, once: after a timeout the continuation is no
 * longer active and a late result is dropped.
 */
class ResumeCallback(
    private val cont: CancellableContinuation<AllSaverAdResultBean?>,
) : (AllSaverAdResultBean?) -> Unit {

    override fun invoke(result: AllSaverAdResultBean?) {
        // Resuming twice would throw; the check drops a result that comes after the timeout or a
        // first result.
        if (cont.isActive) cont.resume(result)
    }
}
