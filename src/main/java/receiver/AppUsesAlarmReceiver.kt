package receiver

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.usage.UsageStatsManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import services.NotificationValue
import utils.NotificationUtils
import utils.PermissionUtils
import utils.Preference
import java.util.Calendar

/**
 * The app-usage alarm. When the usage alert is on and usage access is granted, it posts the usage
 * notification with the apps used most once today's phone use reaches the chosen hours, and sets
 * the next alarm.
 */
class AppUsesAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        val preference = Preference(context)
        if (!preference.isAppUsageAlarmEnabled || !PermissionUtils.isUsageAccessGranted(context)) return

        val usage = todayUsage(context)
        val total = usage.values.sum()
        if (total >= preference.appUsageLimitHours * HOUR_MS) {
            val top = usage.entries.sortedByDescending { it.value }.take(TOP_APPS).map { it.key }
            NotificationUtils(context).showAppUsageNotification(total, top)
        }
        schedule(context)
    }

    /** Foreground time per package since midnight, this app left out. */
    private fun todayUsage(context: Context): Map<String, Long> {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val manager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val stats = manager.queryUsageStats(
            UsageStatsManager.INTERVAL_DAILY, calendar.timeInMillis, System.currentTimeMillis()
        ) ?: return emptyMap()
        val usage = HashMap<String, Long>()
        for (stat in stats) {
            if (stat.packageName == context.packageName || stat.totalTimeInForeground <= 0) continue
            usage[stat.packageName] = (usage[stat.packageName] ?: 0L) + stat.totalTimeInForeground
        }
        return usage
    }

    companion object {
        private const val HOUR_MS = 60L * 60 * 1000
        private const val TOP_APPS = 3

        /** Sets the next usage alarm, NotificationValue's delay from now (the same PendingIntent MainActivity uses). */
        fun schedule(context: Context) {
            val intent = Intent(context, AppUsesAlarmReceiver::class.java)
            val flags = if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, flags)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val triggerAt = System.currentTimeMillis() + NotificationValue.getAlarmDelay(context)
            if (Build.VERSION.SDK_INT >= 31 && !alarmManager.canScheduleExactAlarms()) {
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent)
            } else {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent)
            }
        }
    }
}
