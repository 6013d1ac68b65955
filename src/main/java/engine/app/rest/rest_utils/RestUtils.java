package engine.app.rest.rest_utils;

import android.content.Context;
import android.os.Build;

// Placeholder (poster area) for the engine area's RestUtils: the device fields the poster requests carry.
public class RestUtils {
    public static String getCountryCode(Context context) {
        return context.getResources().getConfiguration().locale.getCountry();
    }

    public static String getVersion(Context context) {
        return "72";
    }

    public static String getOSVersion(Context context) {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getScreenDimens(Context context) {
        android.util.DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    public static String getAppLaunchCount() {
        return "1";
    }
}
