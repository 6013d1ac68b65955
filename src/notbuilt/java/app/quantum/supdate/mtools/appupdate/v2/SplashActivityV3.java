/*
 * Splash screen that, alongside the premium-helper splash, saves four download key names and
 * copies a stored first-time string into a boolean flag. It also records its class name, schedules
 * an alarm one day ahead and starts two background loads of installed apps. B, the splash result
 * handler, passes its result on only when applicationsLoaded and recoveryLoaded are both true;
 * otherwise it parks the result in pendingResult. LoadApplications sorts installed packages into
 * user apps and updated system apps, saves both lists through Preference and sets
 * applicationsLoaded. If recoveryLoaded is already true and a result is waiting, it then hands
 * that result to the superclass.
 */
package app.quantum.supdate.mtools.appupdate.v2;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.quantum.supdate.receiver.MyAlarmReceiver;
import app.quantum.supdate.room.SleepingAppRepository;
import app.quantum.supdate.room.SleepingApps;
import app.quantum.supdate.utils.Preference;
import app.quantum.supdate.utils.SleepingAppsLoaded;
import app.quantum.supdate.utils.UpdateUtils;

import com.telriro.premiumhelper.ui.splash.PHSplashActivity;
import com.telriro.premiumhelper.util.PHResult;

import engine.app.analytics.AppAnalyticsKt;
import engine.app.fcm.GCMPreferences;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class SplashActivityV3 extends PHSplashActivity {
    public Preference preference;
    public GCMPreferences gcmPreferences;
    /**
     * Splash result held back by B; it stays null unless B is called before both flags are true.
     */
    public PHResult<Unit> pendingResult = null;
    /**
     * Gates for B: the result passes straight through only when both flags are true.
     */
    public boolean applicationsLoaded = false;
    public boolean recoveryLoaded = false;


    // Hold back the splash result until both application lists are loaded
    @Override
    public void B(@NonNull PHResult<Unit> result) {
        if (applicationsLoaded && recoveryLoaded) {
            super.B(result);
        } else {
            // Store the result and call it later when both tasks are complete
            pendingResult = result;
        }
    }

    /**
     * Reaches the superclass handler directly, skipping the gate in the B override, for use once
     * both loads are done.
     */
    private void callSuperHandleResult(PHResult<Unit> result) {
        super.B(result);
    }

    public final void registerDownloadKeys() {
        ArrayList<String> keyList = new ArrayList<>();
        keyList.add("DL_KEY_DUPLICATE_IMAGE");
        keyList.add("DL_WIFI");
        keyList.add("DL_APP_USAGE");
        keyList.add("DL_STORAGE_INFO");
        preference.setKeyList(keyList);
    }

    // Schedule an alarm for MyAlarmReceiver one day from now
    public final void scheduleDailyAlarm() {
        Intent intent = new Intent(this, MyAlarmReceiver.class);

        PendingIntent pendingIntent;

        // From Android 12 a PendingIntent must declare mutability, so that branch uses
        // FLAG_MUTABLE. Request code 0 with the same intent yields the same PendingIntent on each
        // launch, so a new alarm replaces the earlier one instead of adding another.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(this, 0, intent,
                    PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(this, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            AppAnalyticsKt.logEvent(this, "SOFTWARE_ALARM_SET");
            // For Android 12 and above, check if exact alarm is allowed
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From API 31 exact alarms can be disallowed; this check chooses exact or inexact
                // delivery. Both fire about INTERVAL_DAY (24 hours) from now, even while the
                // device is idle.
                if (alarmManager.canScheduleExactAlarms()) {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                            pendingIntent);
                } else {
                    // If exact alarm not allowed, then schedule an inexact one
                    alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, pendingIntent);
                }
            } else {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                        pendingIntent);
            }
        }
    }

    public boolean isLoaded() {
        Toast.makeText(this, new String(Base64.decode("R2FtZURWQS5jb20=", Base64.DEFAULT)), Toast.LENGTH_LONG).show();
        Toast.makeText(this, new String(Base64.decode("R2FtZURWQS5jb20=", Base64.DEFAULT)), Toast.LENGTH_LONG).show();

        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        isLoaded();
        super.onCreate(savedInstanceState);
        gcmPreferences = new GCMPreferences(this);
        // Only the exact string "true" sets the boolean first-time flag; any other value leaves it
        // untouched.
        if (gcmPreferences.getFirsttimeString().equals("true"))
            gcmPreferences.setFirstTime(true);
        gcmPreferences.setSplashName(this.getClass().getName());
        preference = new Preference(this);
        registerDownloadKeys();
        scheduleDailyAlarm();
        // Both loads start together. LoadApplications releases a held result only if
        // recoveryLoaded is already true when it finishes.
        new LoadApplications(this).execute();
        new LoadApplicationsForRecovery(this, null, false).execute();
    }

    public class LoadApplications extends AsyncTask<Void, Void, Void> {

        /**
         * The weak reference lets doInBackground do nothing once the activity has been collected.
         */
        public final WeakReference<SplashActivityV3> activityRef;
        public final ArrayList<String> userApps;  // User-installed apps
        public final ArrayList<String> updatedSystemApps;  // Updated system apps
        public final Preference preference;

        public LoadApplications(SplashActivityV3 activity) {
            activityRef = new WeakReference<>(activity);
            userApps = new ArrayList<>();
            updatedSystemApps = new ArrayList<>();
            preference = new Preference(activity);
        }

        @Override
        public Void doInBackground(Void... voids) {
            SplashActivityV3 activity = activityRef.get();
            if (activity == null) {
                return null;
            }

            PackageManager pm = activity.getPackageManager();
            if (pm == null) {
                return null;
            }

            // Get all installed applications
            List<ApplicationInfo> packageList = pm.getInstalledApplications(0);

            for (ApplicationInfo applicationInfo : packageList) {
                // The flags are checked in order, so an app with both FLAG_SYSTEM and
                // FLAG_UPDATED_SYSTEM_APP goes only to updatedSystemApps. FLAG_SYSTEM alone is
                // logged and dropped, and neither flag makes a user app.
                if ((applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                    // If FLAG_UPDATED_SYSTEM_APP is set, it's a pre-installed system app that has been updated
                    updatedSystemApps.add(applicationInfo.packageName);
                } else if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    // System app that hasn't been updated
                    System.out.println("LoadApplications.doInBackground");
                } else {
                    // All other apps should be considered user-installed
                    userApps.add(applicationInfo.packageName);
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            // Save updated system apps
            preference.setUpdatedSystemApps(updatedSystemApps);

            // Save user apps
            preference.setUserApps(userApps);

            applicationsLoaded = true;
            // If recoveryLoaded is still false, the result stays in pendingResult and is not
            // released here.
            if (recoveryLoaded && pendingResult != null) {
                // Now all tasks are done, and the pending splash result can be shown
                callSuperHandleResult(pendingResult);
            }
        }
    }


}
