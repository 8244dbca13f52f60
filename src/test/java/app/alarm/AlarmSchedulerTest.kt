package app.alarm

import android.app.AlarmManager
import android.app.Application
import androidx.work.Configuration
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.systemalarm.SystemAlarmService
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.Executor

/** WorkManager exact alarms: an alarm id per work spec, kept in the WorkDatabase, set and cancelled. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlarmSchedulerTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A direct executor runs database and work tasks on the calling thread, so each call is
     * finished before the asserts.
     */
    private val direct = Executor { it.run() }
    /**
     * true gives an in-memory database, so nothing is kept between tests.
     */
    private val db = WorkDatabase.create(app, direct, true)
    private val workManager = WorkManagerImpl(
        app, Configuration.Builder().setExecutor(direct).build(), WorkManagerTaskExecutor(direct), db
    )

    /** The work-spec alarms set, as (spec id, trigger time). */
    private fun specAlarms() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        .map { it to shadowOf(it.operation).savedIntent }
        .filter { it.second.component?.className == SystemAlarmService::class.java.name }
        .map { (alarm, intent) ->
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
            // The alarm fires SystemAlarmService for the spec named in the extra, with the action
            // saying its delay is met.
            assertEquals("ACTION_DELAY_MET", intent.action)
            intent.getStringExtra("KEY_WORKSPEC_ID") to alarm.triggerAtTime
        }.toSet()

    @Test
    fun schedulesReusesAndCancelsAlarmIds() {
        listOf("a", "b").forEach { db.workSpecDao().insertWorkSpec(WorkSpec(it, "Worker")) }
        AlarmScheduler.scheduleAlarm(app, workManager, "a", 1_000L)
        AlarmScheduler.scheduleAlarm(app, workManager, "b", 2_000L)
        val idOfA = db.systemIdInfoDao().getSystemIdInfo("a")!!.systemId
        // Ids come from one increasing sequence, so b gets the id after a's.
        assertEquals(idOfA + 1, db.systemIdInfoDao().getSystemIdInfo("b")!!.systemId)
        assertEquals(setOf("a" to 1_000L, "b" to 2_000L), specAlarms())

        // A second schedule of "a" keeps its id and replaces its alarm.
        AlarmScheduler.scheduleAlarm(app, workManager, "a", 3_000L)
        assertEquals(idOfA, db.systemIdInfoDao().getSystemIdInfo("a")!!.systemId)
        assertEquals(setOf("a" to 3_000L, "b" to 2_000L), specAlarms())

        // Cancelling takes the stored id; only a's alarm goes, and b's stays set.
        AlarmScheduler.cancelAlarm(app, "a", idOfA)
        assertEquals(setOf("b" to 2_000L), specAlarms())
    }
}
