package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import br.com.solvenex.android.shareapps.R;
import br.com.solvenex.android.shareapps.services.CheckForUpdatesService;

/**
 * Schedules the repeating update check.
 */
public class UpdateAlarmScheduler {
    /**
     * Given by the activity's getUpdateInterval when it is created.
     */
    static long updateIntervalMillis;

    public static long getUpdateIntervalMillis() {
        return updateIntervalMillis;
    }

    /**
     * Starts CheckForUpdatesService once every interval, the first time one interval from now;
     * scheduling again replaces the earlier alarm.
     */
    public static void scheduleUpdateCheck(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent check = PendingIntent.getService(context, 0,
                CheckForUpdatesService.buildIntent(context, context.getString(R.string.updates_server_url)),
                PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + updateIntervalMillis,
                updateIntervalMillis, check);
    }
}
