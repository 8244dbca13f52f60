/*
 * Looks for a not-responding error entry belonging to this app's uid and saves the main thread's
 * current stack as instrument data. AnrCheckTask gets an ActivityManager from the SDK application
 * context and hands it to reportAnr. The lastStackTrace field is shared between checks. Both paths
 * return early when CrashShield reports them as ignored.
 */
package app.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import app.crash.CrashShield
import com.facebook.FacebookSdk
import org.json.JSONArray
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AnrDetector {

    class AnrCheckTask : Runnable {
        override fun run() {
            if (CrashShield.isIgnored(this)) {
                return
            }

            try {
                val am = FacebookSdk.getApplicationContext()
                    .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                reportAnr(am)
            } catch (ignore: Exception) {
            } catch (ignore: Throwable) {
                // Only Throwables that are not Exceptions, such as Errors, reach this line.
                // Ordinary exceptions are dropped silently by the catch above.
                CrashShield.reportCrash(ignore, this)
            }
        }

        companion object {
            val instance = AnrCheckTask()
        }
    }

    /**
     * This uid is used to skip error entries that belong to other apps' processes.
     */
    val uid = Process.myUid()
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    /**
     * This holds the last saved stack JSON, so an unchanged main-thread stack is saved once rather
     * than on every check.
     */
    var lastStackTrace = ""
    val anrCheckTask: Runnable = AnrCheckTask.instance

    fun reportAnr(am: ActivityManager) {
        if (CrashShield.isIgnored(AnrDetector::class.java)) {
            return
        }

        try {
            val errorProcesses = am.processesInErrorState
            if (errorProcesses != null) {
                for (process in errorProcesses) {
                    if (process.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING
                    ) {
                        if (process.uid != uid) {
                            continue
                        }

                        // The stack is read at check time, with one string per frame collected
                        // into a JSON array.
                        val mainThread = Looper.getMainLooper().thread
                        val stackTraceElements = mainThread.stackTrace
                        val stackTrace = JSONArray()
                        for (element in stackTraceElements) {
                            stackTrace.put(element.toString())
                        }
                        val currentStackTrace = stackTrace.toString()
                        // Both conditions must hold: the stack differs from the last saved one,
                        // and InstrumentUtility treats the main thread as SDK-related. Otherwise
                        // nothing is saved and lastStackTrace keeps its old value.
                        if (currentStackTrace != lastStackTrace
                            && InstrumentUtility.isSDKRelatedThread(mainThread)
                        ) {
                            lastStackTrace = currentStackTrace
                            // The system's short message for the entry becomes the report message,
                            // stored together with the stack.
                            InstrumentData.Builder.build(process.shortMsg, currentStackTrace).save()
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            CrashShield.reportCrash(e, AnrDetector::class.java)
        }
    }


}
