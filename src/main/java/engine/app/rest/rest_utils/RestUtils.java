package engine.app.rest.rest_utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.Locale;

/** Facts about the device and the app, sent with the requests to the update server and shown on the OS screen. */
public class RestUtils {
    private static int appLaunchCount;

    /** The country of the mobile network, else of the SIM, else of the locale; upper case. */
    public static String getCountryCode(Context context) {
        String country = null;
        if (context != null) {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony != null) {
                country = telephony.getNetworkCountryIso();
                if (country == null || country.isEmpty()) {
                    country = telephony.getSimCountryIso();
                }
            }
        }
        if (country == null || country.isEmpty()) {
            country = Locale.getDefault().getCountry();
        }
        return country.toUpperCase(Locale.ROOT);
    }

    /** The app's version name. */
    public static String getVersion(Context context) {
        if (context == null) {
            return "";
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The Android version of the device, e.g. "14". */
    public static String getOSVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    /** The device maker and model. */
    public static String getDeviceVersion(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** The screen size in pixels, width x height. */
    public static String getScreenDimens(Context context) {
        if (context == null) {
            return "";
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    /** How many times the app has been started (counted by EngineAppApplication). */
    public static String getAppLaunchCount() {
        return String.valueOf(appLaunchCount);
    }

    public static void setAppLaunchCount(int count) {
        appLaunchCount = count;
    }
}
