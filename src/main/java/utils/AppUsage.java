/*
 * Holds one app's package name and uid, copied from its ApplicationInfo when built, plus a memory
 * figure that callers fill in afterwards.
 */
package utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** A running app and the memory it uses (MB). */
public class AppUsage {
    private int appUid;
    private String appPackageName;
    /**
     * Starts at 0.0 and changes only through setAppUsage, since the constructor does not set it.
     */
    private double appUsage;

    public AppUsage(PackageManager packageManager, ApplicationInfo applicationInfo) {
        this.appPackageName = applicationInfo.packageName;
        this.appUid = applicationInfo.uid;
    }

    public int getAppUid() {
        return appUid;
    }

    public void setAppUid(int appUid) {
        this.appUid = appUid;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public double getAppUsage() {
        return appUsage;
    }

    public void setAppUsage(double appUsage) {
        this.appUsage = appUsage;
    }
}
