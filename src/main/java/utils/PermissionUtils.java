package utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;
import android.widget.Toast;

/** Usage-access check and the hint shown over the system's usage-access screen. */
public class PermissionUtils {

    public static boolean isUsageAccessGranted(Context context) {
        if (context == null) return false;
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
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
