package utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.format.DateFormat;
import android.text.format.Formatter;

import java.io.File;

// Placeholder of the utils area's UpdateUtils: only the members LoadApplicationsForRecovery calls.
public class UpdateUtils {
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getAppName(Context context, String packageName) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        return String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)));
    }

    public static String getVersionName(Context context, String packageName) throws PackageManager.NameNotFoundException {
        return String.valueOf(info(context, packageName).versionName);
    }

    public static String getInstallDate(Context context, String packageName) throws PackageManager.NameNotFoundException {
        return DateFormat.format("dd MMM yyyy", info(context, packageName).firstInstallTime).toString();
    }

    public static String getUpdatedDate(Context context, String packageName) throws PackageManager.NameNotFoundException {
        return DateFormat.format("dd MMM yyyy", info(context, packageName).lastUpdateTime).toString();
    }

    public static String getSortDate(String updatedDate, Context context) {
        return updatedDate;
    }

    public static String getAppSize(Context context, String packageName) throws PackageManager.NameNotFoundException {
        String sourceDir = info(context, packageName).applicationInfo.sourceDir;
        return Formatter.formatShortFileSize(context, sourceDir == null ? 0 : new File(sourceDir).length());
    }

    private static PackageInfo info(Context context, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, 0);
    }
}
