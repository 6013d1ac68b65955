/*
 * Static helpers for the screens. Package lookups go through two private readers that turn a
 * missing package into null. The public getters map that null to an empty string, a zero size or
 * the default icon, so a caller always gets a value for an uninstalled package. Sizes pass through
 * formatSize and dates through getFormattedDate. Stored lists in Preference are pruned down to
 * installed packages, the scan prompt reports through ScanPromptListener, and scheduleNotification
 * sets one alarm that broadcasts to MyAlarmReceiver.
 */
package utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.quantum.supdate.R;
import receiver.MyAlarmReceiver;

/**
 * Helpers shared by the screens: installed-app details, sizes and dates, the scan prompt and
 * the update-check alarm.
 */
public class UpdateUtils {

    /** Bar colours of the usage charts. */
    public static final int[] CHART_COLORS = {
            Color.rgb(66, 133, 244), Color.rgb(52, 168, 83), Color.rgb(251, 188, 5),
            Color.rgb(234, 67, 53), Color.rgb(171, 71, 188), Color.rgb(0, 172, 193)
    };
    /**
     * This is the same array object as CHART_COLORS, so a write through either name shows in both.
     */
    public static final int[] chartColors = CHART_COLORS;

    private static final String DATE_PATTERN = "dd/MM/yyyy";
    /**
     * One day in milliseconds, 86,400,000; the long literal keeps the product in long arithmetic.
     */
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    /**
     * Answer of the scan prompt. Screens of several versions implement it under different names;
     * each overrides the pair it uses, and the prompt calls every name.
     */
    public interface ScanPromptListener {
        /**
         * Each default body is empty, so a screen overrides only the names it uses and the other
         * calls do nothing.
         */
        default void onScanPromptResult(String key, String value) {
        }

        default void onScanPromptCompleted(String key, String value) {
        }

        default void onScanPrompt(String key, String value) {
        }

        default void onScanPromptAccepted(String key, String value) {
        }

        default void onPositiveCLick(String key, String value) {
        }

        default void onScanPromptCancelled() {
        }

        default void clearUpdateState() {
        }

        default void onNegativeCLick() {
        }
    }

    // ---------------------------------------------------------------- app info

    private static ApplicationInfo getApplicationInfo(Context context, String packageName) {
        // A missing package and a null argument both come back as null here, and callers pick
        // their own fallback for that null.
        try {
            return context.getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            return null;
        }
    }

    private static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            // A flags value of 0 asks for the basic record only, which is enough for versionName,
            // firstInstallTime and lastUpdateTime.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            return null;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        // This yields false for a null context, a null name or a package that the lookup cannot
        // find.
        return context != null && packageName != null && getPackageInfo(context, packageName) != null;
    }

    public static String getAppName(Context context, String packageName) {
        ApplicationInfo info = getApplicationInfo(context, packageName);
        if (info == null) return "";
        return context.getPackageManager().getApplicationLabel(info).toString();
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        ApplicationInfo info = getApplicationInfo(context, packageName);
        PackageManager pm = context.getPackageManager();
        // An unknown package shows the system's default activity icon instead of failing.
        return info == null ? pm.getDefaultActivityIcon() : pm.getApplicationIcon(info);
    }

    /** Size of the app's base APK, formatted. */
    public static String getAppSize(Context context, String packageName) {
        ApplicationInfo info = getApplicationInfo(context, packageName);
        // A missing package or APK path reports formatSize(0), which is "0 B".
        if (info == null || info.publicSourceDir == null) return formatSize(0);
        // File.length() gives 0 when the path cannot be read, which again formats as "0 B".
        return formatSize(new File(info.publicSourceDir).length());
    }

    public static String getAppCurrentVersion(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getInstallDate(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null ? "" : getFormattedDate(info.firstInstallTime);
    }

    public static String getUpdatedDate(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null ? "" : getFormattedDate(info.lastUpdateTime);
    }

    /** The sort key of a date as getFormattedDate writes it. */
    public static String getSortDate(String updatedDate, Context context) {
        return updatedDate;
    }

    /** One line about the app: its size and install date. */
    public static String getAppInfoText(Context context, String packageName) {
        // An unknown package still yields the separator, for example "0 B | ".
        return getAppSize(context, packageName) + " | " + getInstallDate(context, packageName);
    }

    public static String getAppSummary(Context context, String packageName) {
        return getAppInfoText(context, packageName);
    }

    /** One line about the installed version and when it was last updated. */
    public static String getVersionInfoText(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        if (info == null) return "";
        // The result has the form "v" + versionName + " | " + dd/MM/yyyy. If versionName is null
        // the line starts with a bare "v".
        return "v" + getAppCurrentVersion(context, packageName) + " | " + getFormattedDate(info.lastUpdateTime);
    }

    public static String getVersionSummary(Context context, String packageName) {
        return getVersionInfoText(context, packageName);
    }

    /** RAM in use on the device (total less available), formatted. */
    public static String getExactUsedRam(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // This is total RAM minus available RAM. For example, 4 GiB total with 1.5 GiB available
        // leaves 2,684,354,560 bytes, which formats as "2.50 GB".
        return formatSize(memoryInfo.totalMem - memoryInfo.availMem);
    }

    // ---------------------------------------------------------------- formatting

    public static String formatSize(long bytes) {
        // Values under 1024, including 0 and negatives, print as whole bytes such as "512 B".
        if (bytes < 1024) return bytes + " B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        // Each division by 1024 steps up one unit, and the cap stops at TB. For example, 1,500,000
        // bytes becomes 1464.84 KB and then 1.43 MB, printed as "1.43 MB". Values past 1024 TB
        // keep growing in TB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US fixes the decimal point whatever the device locale.
        return String.format(Locale.US, "%.2f %s", value, units[unit]);
    }

    public static String formatFileSize(long bytes) {
        return formatSize(bytes);
    }

    public static String getFormattedDate(long timeMillis) {
        // A fresh formatter is built on each call, so no formatter instance is shared between
        // threads. It uses the device's default locale and time zone.
        return new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(new Date(timeMillis));
    }

    /** Whole days from then to now. */
    public static long getDayDifference(long now, long then) {
        // Integer division drops any partial day, toward zero: 36 hours gives 1, and a "then" 36
        // hours after "now" gives -1.
        return (now - then) / DAY_MS;
    }

    public static long getDaysDifference(long now, long then) {
        return getDayDifference(now, then);
    }

    // ---------------------------------------------------------------- actions

    public static void launchApp(Context context, String packageName) {
        // This is null when the package has no launcher activity or is not installed, and then
        // nothing is started.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // NEW_TASK lets the start work from a non-activity context such as the application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void openUrl(Context context, String url) {
        if (url == null) return;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Opens the store page of the package, in the store app or else in the browser. */
    public static void openAppInStore(Context context, String packageName) {
        if (context == null || packageName == null) return;
        try {
            // The market scheme targets an installed store app. If none handles it, the catch
            // opens the same page over https via openUrl, which itself absorbs a second failure.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            openUrl(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    /** Installs (restores) an app from its store page. */
    public static void installApp(Activity activity, String packageName) {
        openAppInStore(activity, packageName);
    }

    /** Drops the packages that are no longer installed from the stored app lists. */
    public static void onAppsUninstalled(Context context) {
        // Each stored list is read, reduced to the packages still installed, and written back
        // through its setter.
        Preference preference = new Preference(context);
        preference.setUserApps(installedOnly(context, preference.getInstalledAppsList()));
        preference.setUpdatedSystemApps(installedOnly(context, preference.getSystemAppsList()));
        preference.setUpdateCheckApps(installedOnly(context, preference.getTentativeApps()));
        ArrayList<String> available = preference.getFixedApps();
        ArrayList<String> versions = preference.getServerVersions();
        ArrayList<String> keptApps = new ArrayList<>();
        ArrayList<String> keptVersions = new ArrayList<>();
        // available and versions are parallel lists by index, so a kept app keeps the version at
        // the same index. For example, [a, b, c] with [1, 2, 3] and b uninstalled becomes [a, c]
        // and [1, 3]. An app beyond the end of versions is kept without a version.
        for (int i = 0; i < available.size(); i++) {
            if (isAppInstalled(context, available.get(i))) {
                keptApps.add(available.get(i));
                if (i < versions.size()) keptVersions.add(versions.get(i));
            }
        }
        preference.setUpdateAvailableApps(keptApps);
        preference.setServerVersions(keptVersions);
        preference.setPendingApps(installedOnly(context, preference.pendingUpdateList()));
    }

    private static ArrayList<String> installedOnly(Context context, ArrayList<String> packages) {
        // The input order is kept, and duplicates are kept as well.
        ArrayList<String> result = new ArrayList<>();
        for (String packageName : packages) {
            if (isAppInstalled(context, packageName)) result.add(packageName);
        }
        return result;
    }

    // ---------------------------------------------------------------- scan prompt

    /**
     * Asks the user's consent to check the installed apps against the store. Accepting stores the
     * consent and reports the key and value back; declining reports a dismissal.
     */
    public static void showScanPrompt(Activity activity, Preference preference, String key,
                                      String value, ScanPromptListener listener) {
        // No dialog is shown for a missing or finishing activity, and then the listener is never
        // called.
        if (activity == null || activity.isFinishing()) return;
        // Because the dialog cannot be cancelled, back and outside taps do not close it, so one of
        // the two buttons must answer.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.scan_prompt_title)
                .setMessage(R.string.scan_prompt_message)
                .setCancelable(false)
                .setPositiveButton(R.string.scan_prompt_allow, (dialog, which) -> {
                    // Consent is stored before the listener runs, so a listener that reads the
                    // preference already sees it accepted.
                    if (preference != null) preference.setScanPromptAccepted(true);
                    dialog.dismiss();
                    // The five callbacks run in this fixed order, each with the same key and value
                    // passed in.
                    if (listener != null) {
                        listener.onScanPromptResult(key, value);
                        listener.onScanPromptCompleted(key, value);
                        listener.onScanPrompt(key, value);
                        listener.onScanPromptAccepted(key, value);
                        listener.onPositiveCLick(key, value);
                    }
                })
                .setNegativeButton(R.string.scan_prompt_later, (dialog, which) -> {
                    // Declining leaves the stored consent unchanged and passes no key or value on.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onScanPromptCancelled();
                        listener.clearUpdateState();
                        listener.onNegativeCLick();
                    }
                })
                .show();
    }

    public static void showDialogForScan(Activity activity, Preference preference, String key,
                                         String value, ScanPromptListener listener) {
        showScanPrompt(activity, preference, key, value, listener);
    }

    // ---------------------------------------------------------------- alarms

    /** Sets the next update-check alarm (MyAlarmReceiver) intervalMillis from now. */
    public static void scheduleNotification(Context context, long intervalMillis) {
        Intent intent = new Intent(context, MyAlarmReceiver.class);
        // From Android 12 a PendingIntent must state its mutability, so FLAG_MUTABLE is used
        // there. FLAG_UPDATE_CURRENT is used only on older releases.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        // Request code 0 and the same intent as the splash: the pending alarm is replaced.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, flags);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Without the alarm service the method returns, and the PendingIntent built above is never
        // set.
        if (alarmManager == null) return;
        // The trigger is wall-clock time, and RTC_WAKEUP wakes the device when it fires.
        long triggerAt = System.currentTimeMillis() + intervalMillis;
        // From Android 12, exact alarms need the app's exact-alarm permission. Without it the
        // inexact call is used, which may fire later but still runs in idle mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        }
    }

    public static void setUpdateAlarm(Context context, long intervalMillis) {
        scheduleNotification(context, intervalMillis);
    }

    /** Stores the app-usage alarm interval (hours). */
    public static void saveAlarmInterval(Context context, long interval) {
        // This only stores the value; no alarm is set or changed here.
        new Preference(context).setAlarmInterval(interval);
    }
}
