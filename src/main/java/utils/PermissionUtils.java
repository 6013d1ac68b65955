package utils;

import android.content.Context;
import android.widget.Toast;

import appusages.DataManager;

/** Usage-access check and the hint shown over the system's usage-access screen. */
public class PermissionUtils {

    public static boolean isUsageAccessGranted(Context context) {
        return DataManager.getInstance().hasUsageAccess(context);
    }

    public static boolean hasUsageAccess(Context context) {
        return isUsageAccessGranted(context);
    }

    /** Tells the user what to switch on in the settings screen just opened. */
    public static void showPermissionHint(Context context, String text) {
        if (context == null) return;
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }

    public static void showPermission(Context context, String text) {
        showPermissionHint(context, text);
    }
}
