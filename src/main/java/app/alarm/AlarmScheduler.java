package app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.SystemAlarmService;

import androidx.work.impl.model.Preference;
import androidx.work.impl.model.SystemIdInfoDao;
import androidx.work.impl.model.SystemIdInfo;

import androidx.work.impl.utils.IdGenerator;

import androidx.work.Logger;

import androidx.work.impl.WorkManagerImpl;

/**
 * Schedules exact alarms that start SystemAlarmService for a work spec, keeping one alarm id per
 * work spec in the database.
 */
public class AlarmScheduler {
    public static final String TAG = Logger.tagWithPrefix("Alarms");

    /**
     * A work spec that already has an id reuses it, so rescheduling replaces its alarm instead of
     * adding a second one.
     */
    public static void scheduleAlarm(Context context, WorkManagerImpl workManager, String workSpecId, long triggerAtMillis) {
        int alarmId;
        WorkDatabase db = workManager.getWorkDatabase();
        SystemIdInfoDao dao = db.systemIdInfoDao();
        SystemIdInfo systemIdInfo = dao.getSystemIdInfo(workSpecId);
        if (systemIdInfo != null) {
            alarmId = systemIdInfo.systemId;
            // The stored id is cancelled before being set again, so the old trigger time cannot
            // fire as well.
            cancelAlarm(context, workSpecId, alarmId);
            setExactAlarm(context, workSpecId, alarmId, triggerAtMillis);
            return;
        }
        // The lock and the transaction keep the read-increment-write of the counter atomic;
        // without them two callers could get the same alarm id.
        synchronized (IdGenerator.class) {
            // Database access must happen off the main thread; this throws otherwise.
            db.assertNotMainThread();
            db.beginTransaction();
            try {
                Long nextId = db.preferenceDao().getLongValue("next_alarm_manager_id");
                int i = 0;
                alarmId = nextId != null ? nextId.intValue() : 0;
                // The counter wraps: a stored Integer.MAX_VALUE is handed out and the next value
                // is 0, so ids never go negative. For example, stored 5 gives alarm id 5 and
                // stores 6.
                if (alarmId != Integer.MAX_VALUE) {
                    i = alarmId + 1;
                }
                db.preferenceDao().insertPreference(new Preference("next_alarm_manager_id", (long) i));
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        // The work spec to id mapping is written after the counter transaction and outside the
        // lock.
        dao.insertSystemIdInfo(new SystemIdInfo(workSpecId, alarmId));
        setExactAlarm(context, workSpecId, alarmId, triggerAtMillis);
    }

    /**
     * FLAG_NO_CREATE returns null when no matching PendingIntent exists, and then nothing is
     * cancelled. Matching uses the request code and the intent's action and component; extras are
     * not compared.
     */
    public static void cancelAlarm(Context context, String workSpecId, int alarmId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        PendingIntent pendingIntent = PendingIntent.getService(context, alarmId,
                delayMetIntent(context, workSpecId), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pendingIntent != null && alarmManager != null) {
            String tag = TAG;
            Logger.get().debug(tag, String.format("Cancelling existing alarm with (workSpecId, systemId) (%s, %s)", workSpecId, alarmId));
            alarmManager.cancel(pendingIntent);
        }
    }

    public static void setExactAlarm(Context context, String workSpecId, int alarmId, long triggerAtMillis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        PendingIntent pendingIntent = PendingIntent.getService(context, alarmId,
                delayMetIntent(context, workSpecId), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (alarmManager != null) {
            // Type 0 is RTC_WAKEUP, so triggerAtMillis is wall-clock time and the alarm wakes the
            // device.
            alarmManager.setExact(0, triggerAtMillis, pendingIntent);
        }
    }

    /** The intent that tells SystemAlarmService the delay of the work spec is over. */
    private static Intent delayMetIntent(Context context, String workSpecId) {
        return new Intent(context, SystemAlarmService.class)
                .setAction("ACTION_DELAY_MET")
                .putExtra("KEY_WORKSPEC_ID", workSpecId);
    }
}
