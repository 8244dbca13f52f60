package app.crash

import android.app.Application
import com.facebook.FacebookSdk
import java.util.concurrent.atomic.AtomicBoolean

/** Starts the real Facebook SDK on a test's application. */
object FacebookTestSdk {
    const val APP_ID = "1234567890"

    fun start(app: Application) {
        // The SDK starts once per JVM; each test brings a new application, so it is started anew.
        val started = FacebookSdk::class.java.getDeclaredField("sdkInitialized").apply { isAccessible = true }
        (started.get(null) as AtomicBoolean).set(false)
        // The SDK's background work (settings fetch, uploads) would go to the network: it is not run.
        FacebookSdk.setExecutor { }
        // sdkInitialize reads the application id and client token, so both are set before it runs.
        FacebookSdk.setApplicationId(APP_ID)
        FacebookSdk.setClientToken("client-token")
        FacebookSdk.sdkInitialize(app)
    }
}
