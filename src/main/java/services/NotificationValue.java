package services;

import android.content.Context;

import utils.Preference;

/** Timing of the app-usage alarm. */
public class NotificationValue {

    private static final long HOUR_MS = 60L * 60 * 1000;

    /** Milliseconds from now to the next app-usage alarm: the stored interval in hours. */
    public static long getAlarmDelay(Context context) {
        long hours = new Preference(context).getAlarmInterval();
        if (hours <= 0) hours = Preference.DEFAULT_ALARM_INTERVAL;
        return hours * HOUR_MS;
    }

    public static long getAlarmInterval(Context context) {
        return getAlarmDelay(context);
    }
}
