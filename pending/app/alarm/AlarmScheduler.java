package app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.work.impl.WorkDatabase;

import e2.d_2;
import e2.e_2;
import e2.f_2;
import e2.i_2;

import f2.g_2;

import v1.k_2;

import w1.j_2;

public class AlarmScheduler {
    public static final String TAG = k_2.e("Alarms");

    public static void scheduleAlarm(Context context, j_2 workManager, String workSpecId, long triggerAtMillis) {
        int alarmId;
        WorkDatabase db = workManager.c;
        e2.k_2 dao = (e2.k_2) db.s();
        i_2 systemIdInfo = dao.a(workSpecId);
        if (systemIdInfo != null) {
            alarmId = systemIdInfo.b;
            cancelAlarm(context, workSpecId, alarmId);
            setExactAlarm(context, workSpecId, alarmId, triggerAtMillis);
            return;
        }
        synchronized (g_2.class) {
            db.a();
            db.i();
            try {
                Long nextId = ((f_2) db.q()).a("next_alarm_manager_id");
                int i = 0;
                alarmId = nextId != null ? nextId.intValue() : 0;
                if (alarmId != Integer.MAX_VALUE) {
                    i = alarmId + 1;
                }
                e_2 dao2 = db.q();
                d_2 preference = new d_2("next_alarm_manager_id", i);
                ((f_2) dao2).b(preference);
                db.n();
            } finally {
                db.j();
            }
        }
        dao.b(new i_2(workSpecId, alarmId));
        setExactAlarm(context, workSpecId, alarmId, triggerAtMillis);
    }

    public static void cancelAlarm(Context context, String workSpecId, int alarmId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        PendingIntent pendingIntent = PendingIntent.getService(context, alarmId,
                androidx.work.impl.background.systemalarm.a_2.c(context, workSpecId), 603979776);
        if (pendingIntent != null && alarmManager != null) {
            k_2 logger = k_2.c();
            String tag = TAG;
            logger.a(tag, String.format("Cancelling existing alarm with (workSpecId, systemId) (%s, %s)", new Object[]{workSpecId, Integer.valueOf(alarmId)}));
            alarmManager.cancel(pendingIntent);
        }
    }

    public static void setExactAlarm(Context context, String workSpecId, int alarmId, long triggerAtMillis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        PendingIntent pendingIntent = PendingIntent.getService(context, alarmId,
                androidx.work.impl.background.systemalarm.a_2.c(context, workSpecId), 201326592);
        if (alarmManager != null) {
            alarmManager.setExact(0, triggerAtMillis, pendingIntent);
        }
    }
}
