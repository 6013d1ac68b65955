/*
 * Static helpers shared by the usage screens. getTimeRange turns a SortEnum into a start and end
 * in epoch milliseconds, using the device's default calendar and time zone. The package helpers
 * each call getApplicationInfo and turn NameNotFoundException into a fallback value, so an
 * uninstalled package does not throw. Every permission check and request alias goes to
 * READ_PHONE_STATE, and the logging helpers only write debug lines to Logcat.
 */
package appusages;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Calendar;

/**
 * Helpers of the usage screens: time ranges and package facts for DataManager, the phone
 * permission the app asks for, the language list and event logging.
 */
public class AppUtils {
    private static final String TAG = "AppUtils";
    /**
     * Index i names the language whose code is LANGUAGE_CODES[i], so the two arrays must keep the
     * same length and order.
     */
    private static final String[] LANGUAGES = {"English", "हिन्दी", "Español", "Français", "Deutsch", "Português", "Русский", "العربية", "Bahasa Indonesia", "Türkçe"};
    private static final String[] LANGUAGE_CODES = {"en", "hi", "es", "fr", "de", "pt", "ru", "ar", "in", "tr"};

    /**
     * Start and end (now, or the start of today for YESTERDAY) in milliseconds of the period.
     */
    public static long[] getTimeRange(SortEnum sortEnum) {
        long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        // Truncates the calendar to midnight today, local time; each case below moves the start
        // from there.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long startOfToday = calendar.getTimeInMillis();
        switch (sortEnum) {
            // The only range that ends before now: it runs from midnight yesterday to midnight
            // today.
            case YESTERDAY:
                calendar.add(Calendar.DAY_OF_YEAR, -1);
                return new long[]{calendar.getTimeInMillis(), startOfToday};
            case THIS_WEEK:
                // Goes to the locale's first day of the current week, so on that day the start is
                // today's midnight.
                calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
                break;
            case MONTH:
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                break;
            case THIS_YEAR:
                calendar.set(Calendar.DAY_OF_YEAR, 1);
                break;
            // The two rolling ranges count back seven days, or one calendar month, from today's
            // midnight rather than from the current time.
            case ITERATE_WEEKLY:
                calendar.add(Calendar.DAY_OF_YEAR, -7);
                break;
            case ITERATE_MONTHLY:
                calendar.add(Calendar.MONTH, -1);
                break;
            // Any other value leaves the start at midnight today, which gives today so far.
            default:
                break;
        }
        // The min keeps the start no later than today's midnight, and the end is the current time.
        // For MONTH on the 15th at 14:00, the range runs from 00:00 on the 1st to 14:00 on the
        // 15th.
        return new long[]{Math.min(calendar.getTimeInMillis(), startOfToday), now};
    }

    public static boolean isInstalled(PackageManager packageManager, String packageName) {
        try {
            packageManager.getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * User apps, and system apps that the launcher shows.
     */
    public static boolean isTrackable(PackageManager packageManager, String packageName) {
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            // A non-system app always counts. A system app counts only if the launcher can start
            // it.
            return (info.flags & ApplicationInfo.FLAG_SYSTEM) == 0 || packageManager.getLaunchIntentForPackage(packageName) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int getUid(PackageManager packageManager, String packageName) {
        try {
            return packageManager.getApplicationInfo(packageName, 0).uid;
        } catch (PackageManager.NameNotFoundException e) {
            // -1 stands for a package that is not installed.
            return -1;
        }
    }

    public static String getAppName(PackageManager packageManager, String packageName) {
        try {
            return packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    public static String getCategory(Context context, String packageName) {
        try {
            int category = context.getPackageManager().getApplicationInfo(packageName, 0).category;
            // getCategoryTitle is called only on API 26 and above. Below that, or when it returns
            // null, the category is an empty string.
            CharSequence title = Build.VERSION.SDK_INT >= 26 ? ApplicationInfo.getCategoryTitle(context, category) : null;
            return title == null ? "" : title.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The runtime permission the app's tools ask for first: reading the phone state.
     */
    public static boolean hasPhonePermission(Context context) {
        // A null context counts as not granted instead of throwing.
        return context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPhonePermission(Activity activity, int requestCode) {
        if (activity != null) {
            // The result arrives in the activity's onRequestPermissionsResult under requestCode. A
            // null activity makes this a no-op.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, requestCode);
        }
    }

    /**
     * This and the check methods that follow are aliases: each returns exactly what
     * hasPhonePermission returns.
     */
    public static boolean hasRequiredPermissions(Context context) {
        return hasPhonePermission(context);
    }

    public static boolean hasPermission(Context context) {
        return hasPhonePermission(context);
    }

    public static boolean hasPermissions(Context context) {
        return hasPhonePermission(context);
    }

    public static boolean checkPermission(Context context) {
        return hasPhonePermission(context);
    }

    public static boolean hasCallerIdPermissions(Context context) {
        return hasPhonePermission(context);
    }

    /**
     * This and the request methods that follow are aliases that all call requestPhonePermission.
     */
    public static void requestRequiredPermissions(Activity activity, int requestCode) {
        requestPhonePermission(activity, requestCode);
    }

    public static void requestPermission(Activity activity, int requestCode) {
        requestPhonePermission(activity, requestCode);
    }

    public static void requestPermissions(Activity activity, int requestCode) {
        requestPhonePermission(activity, requestCode);
    }

    public static void requestCallerIdPermissions(Activity activity, int requestCode) {
        requestPhonePermission(activity, requestCode);
    }

    /**
     * Opens the usage access settings; the result comes back under requestCode.
     */
    public static void requestUsageAccess(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        // When no activity handles this settings action, nothing starts and no result comes back,
        // which avoids ActivityNotFoundException.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Names of the languages offered, in the order of getLangCode().
     */
    public static String[] getStringArray() {
        // Returns the shared array itself, not a copy, so callers must not write into it.
        return LANGUAGES;
    }

    public static String[] getLangCode() {
        return LANGUAGE_CODES;
    }

    public static void logEvent(Context context, String event, String value) {
        // context is not used; each event becomes a single debug line with its value.
        Log.d(TAG, event + " " + value);
    }

    public static void logAnalyticsEvent(Context context, String event, String value) {
        logEvent(context, event, value);
    }

    public static void onClickButtonFirebaseAnalytics(Context context, String event, String value) {
        logEvent(context, event, value);
    }

    /**
     * The game ad is an ad service, which this build does not have: nothing opens.
     */
    public static void openGameAd(Context context, String key) {
        logEvent(context, "openGameAd", key);
    }

    /**
     * newTask is needed when context is not an Activity, such as the application context, because
     * starting an activity from there requires FLAG_ACTIVITY_NEW_TASK.
     */
    public static void launchActivity(Context context, boolean newTask, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
