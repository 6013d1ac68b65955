/*
 * Builds and posts the usage notification from a RemoteViews layout after making sure its channel
 * exists. The constructor creates the channel and pushes the stored update-check and alarm
 * intervals into a LiveData shared by all instances, so intervalData observers get them once any
 * instance is made. showAppUsageNotification fills the layout with the total time, app names and
 * up to three icons, and wires a tap back to this app's launch activity.
 */
package utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.quantum.supdate.R

/**
 * Builds the app's own notifications (RemoteViews layouts) and their channel. Creating it also
 * publishes the intervals the alarms use.
 */
class NotificationUtils(private val context: Context) {

    init {
        // Runs before any notify call, so on Android O and later the channel exists when posting.
        createChannel()
        val preference = Preference(context)
        // postValue hands the update to the main thread, so this constructor may run on any
        // thread. These are the raw stored values, milliseconds first and then hours.
        mutableIntervalData.postValue(listOf(preference.notificationFrequencyTime, preference.alarmInterval))
    }

    private fun createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.description = context.getString(R.string.usage_notification_channel)
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
        }
    }

    /**
     * Posts the usage notification: today's phone-use time and the icons of the apps used most.
     * A tap opens the app with the "DL_APP_USAGE" click value.
     */
    fun showAppUsageNotification(totalTime: Long, topPackages: List<String>) {
        val views = RemoteViews(context.packageName, R.layout.notification_appusage)
        val title = context.getString(R.string.usage_notification_title, formatDuration(totalTime))
        views.setTextViewText(R.id.notification_title, title)
        val names = topPackages.map { UpdateUtils.getAppName(context, it) }
        views.setTextViewText(R.id.notification_text, context.getString(R.string.usage_notification_text, names.joinToString(", ")))
        val iconIds = intArrayOf(R.id.notification_icon1, R.id.notification_icon2, R.id.notification_icon3)
        for (i in iconIds.indices) {
            // The names cover every given package, but only the first three get an icon. With
            // fewer than three, the remaining icon views keep what the layout sets.
            if (i < topPackages.size) {
                views.setImageViewBitmap(iconIds[i], toBitmap(UpdateUtils.getAppIcon(context, topPackages[i])))
            }
        }

        // If the app has no launch activity, an empty intent is used instead, and setPackage keeps
        // it aimed at this app.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent()
        launch.setPackage(context.packageName)
        // Needed because the context need not be an activity.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        launch.putExtra("click_type", "deeplink")
        launch.putExtra("click_value", "DL_APP_USAGE")
        // Using the notification ID as the request code together with FLAG_UPDATE_CURRENT reuses
        // one PendingIntent and refreshes its extras on every post.
        val contentIntent = PendingIntent.getActivity(
            context, USAGE_NOTIFICATION_ID, launch,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_popup_reminder)
            .setContentTitle(title)
            .setCustomContentView(views)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The fixed ID makes each post replace the previous usage notification instead of adding
        // another.
        manager.notify(USAGE_NOTIFICATION_ID, notification)
    }

    private fun toBitmap(drawable: Drawable): Bitmap {
        val size = 96
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, size, size)
        drawable.draw(canvas)
        return bitmap
    }

    private fun formatDuration(millis: Long): String {
        val minutes = millis / 60000L
        // Truncates to whole minutes. For example, 5,400,000 ms is 90 minutes, giving "1h 30m",
        // and anything under a minute gives "0h 0m".
        return "${minutes / 60}h ${minutes % 60}m"
    }

    companion object {
        const val CHANNEL_ID = "app_usage_channel"
        const val USAGE_NOTIFICATION_ID = 1203

        /**
         * Lives in the companion object, so every instance posts into the same holder and the
         * latest post wins.
         */
        private val mutableIntervalData = MutableLiveData<List<Long>>()

        /** Intervals (ms between update checks, hours between usage alarms), sent once a NotificationUtils is made. */
        val intervalData: LiveData<List<Long>>
            get() = mutableIntervalData
    }
}
