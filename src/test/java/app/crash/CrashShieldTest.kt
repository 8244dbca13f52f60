package app.crash

import android.app.Application
import com.facebook.internal.instrument.InstrumentUtility
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrashShieldTest {
    @After
    fun disable() {
        // A shared flag, reset so later tests start disabled.
        CrashShield.enabled = false
    }

    @Test
    fun remembersCrashingObjectsOnceEnabledAndSavesAReport() {
        FacebookTestSdk.start(RuntimeEnvironment.getApplication())
        val before = Any()
        // While disabled, a crash neither marks the object nor writes a report.
        CrashShield.reportCrash(Error("ignored while disabled"), before)
        assertFalse(CrashShield.isIgnored(before))

        CrashShield.enabled = true
        val crashing = Any()
        CrashShield.reportCrash(Error("boom"), crashing)
        assertTrue(CrashShield.isIgnored(crashing))
        // Exactly one report: the crash while disabled wrote none.
        val reports = InstrumentUtility.getInstrumentReportDir()!!.list()!!.filter { it.startsWith("shield_log_") }
        assertEquals(1, reports.size)
    }
}
