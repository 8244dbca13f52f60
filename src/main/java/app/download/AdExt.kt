package app.download

import android.util.Log
import android.view.View

/**
 * Debug log of the ad code, at error level with a fixed tag; never throws.
 * Java: AdExtKt.logE(msg).
 */
fun logE(msg: String) {
    // Any exception from Log is swallowed, so logging cannot break ad handling.
    runCatching { Log.e("AllSaverAd", msg) }
}

/**
 * Rounds the view's outline to radiusDp, as ViewUtils.setRoundedOutline does.
 */
fun View.setConfigRoundedOutline(radiusDp: Int) = ViewUtils.setRoundedOutline(this, radiusDp)
