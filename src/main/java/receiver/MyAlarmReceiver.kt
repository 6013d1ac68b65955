package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import com.drametix.versionupdate.AppPackageManager
import com.drametix.versionupdate.listener.AppVersionListener
import utils.Preference
import utils.UpdateUtils

/**
 * The daily update-check alarm. When update notifications are on, it checks the installed apps
 * against their store versions as the update check does, saves the result, and lets
 * ForceNotificationActivity post the update notification when any app has an update. It then
 * sets the next alarm at the chosen frequency.
 */
class MyAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        val appContext = context.applicationContext
        val preference = Preference(appContext)
        UpdateUtils.scheduleNotification(appContext, preference.notificationFrequencyTime)
        if (!preference.isAppNotificationEnabled) return
        val pendingResult = goAsync()
        checkApps(appContext, preference, checkedPackages(appContext)) { pendingResult?.finish() }
    }

    /** Updated system apps and user apps, as the update check lists them. */
    private fun checkedPackages(context: Context): List<String> =
        context.packageManager.getInstalledApplications(0)
            .filter {
                it.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP != 0 ||
                        it.flags and ApplicationInfo.FLAG_SYSTEM == 0
            }
            .map { it.packageName }
            .filter { it != context.packageName }

    private fun checkApps(context: Context, preference: Preference, packages: List<String>, done: () -> Unit) {
        val updateAvailable = ArrayList<String>()
        val upToDate = ArrayList<String>()
        val serverVersions = ArrayList<String>()

        fun next(index: Int) {
            if (index >= packages.size) {
                preference.setUpdateAvailableApps(updateAvailable)
                preference.setUpdateCheckApps(upToDate)
                preference.setServerVersions(serverVersions)
                if (updateAvailable.isNotEmpty()) showUpdateNotification(context)
                done()
                return
            }
            val packageName = packages[index]
            AppPackageManager.fetchAppVersion(context, packageName, object : AppVersionListener {
                override fun onVersionFetched(version: String?, pkgName: String?, appSize: Long, extra: String?, flag: Boolean) {
                    if (!version.isNullOrEmpty()) {
                        // A matching version or "Varies with device" counts as up to date.
                        if (version == UpdateUtils.getAppCurrentVersion(context, packageName) || version == "Varies with device") {
                            upToDate.add(packageName)
                        } else {
                            updateAvailable.add(packageName)
                            serverVersions.add(version)
                        }
                    }
                    next(index + 1)
                }
            })
        }
        next(0)
    }

    /**
     * ForceNotificationActivity builds and posts the notification from the saved lists, then
     * closes. From Android 10 on, this start from the background is allowed only while the app may
     * draw over other apps.
     */
    private fun showUpdateNotification(context: Context) {
        val intent = Intent().setClassName(context, FORCE_NOTIFICATION_ACTIVITY)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    companion object {
        const val FORCE_NOTIFICATION_ACTIVITY = "mtools.appupdate.v2.ForceNotificationActivity"
    }
}
