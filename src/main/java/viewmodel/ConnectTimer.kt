package viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.Continuation

/**
 * The connected-time clock of the connect screen: shows the time since [startMillis] in [holder]'s
 * timeText as "HH:mm:ss", once a second, until its job is cancelled. Started with
 * `BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ConnectTimer(holder, time, null))`.
 */
class ConnectTimer(
    private val holder: StateHolder,
    private val startMillis: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            // For example 3725000 ms elapsed is 3725 s, shown as 01:02:05.
            val seconds = (System.currentTimeMillis() - startMillis) / 1000
            // Hours do not wrap at 24, so a long session shows 25:00:00 and beyond.
            holder.timeText.set(String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60))
            // delay is cancellable, so a cancelled job ends the loop here.
            delay(1000)
        }
    }
}
