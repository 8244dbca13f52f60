package vpn

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import kotlin.reflect.KClass

/**
 * The VPN core's configureIntent: the PendingIntent (of the service notification) that brings the
 * given screen, the connect screen, back to the front.
 */
class ConfigureIntentFactory(private val activity: KClass<*>) : (Context) -> PendingIntent {
    /**
     * Request code 0 means each call returns the same PendingIntent; FLAG_IMMUTABLE is required
     * from Android 12 on.
     */
    override fun invoke(context: Context): PendingIntent = PendingIntent.getActivity(
        context, 0, Intent(context, activity.java).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT),
        PendingIntent.FLAG_IMMUTABLE
    )
}
