/*
 * Mutable row model for the batch-uninstall list: callers fill each field through setters and the
 * list reads them back, and nothing is computed here.
 */
package utils;

import android.graphics.drawable.Drawable;

/** One installed app in the batch-uninstall list. */
public class BatchData {
    private String appName;
    private Drawable appIcon;
    /**
     * Size as display text, kept apart from the numeric size below. Setting one never updates the
     * other, so code that compares sizes needs getSize rather than this text.
     */
    private String appSize;
    private long size;
    private String packageName;
    private String versionName;
    /**
     * The raw install time and the formatted installDate are also separate fields, with no
     * conversion between them.
     */
    private long installTime;
    private String installDate;
    private long usageCount;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    /**
     * A second writer of appIcon that is interchangeable with setAppIcon.
     */
    public void setIcon(Drawable icon) {
        this.appIcon = icon;
    }

    public String getAppSize() {
        return appSize;
    }

    public void setAppSize(String appSize) {
        this.appSize = appSize;
    }

    /**
     * Writes the same appSize field as setAppSize.
     */
    public void setSizeText(String sizeText) {
        this.appSize = sizeText;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public long getInstallTime() {
        return installTime;
    }

    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    public String getInstallDate() {
        return installDate;
    }

    public void setInstallDate(String installDate) {
        this.installDate = installDate;
    }

    public long getUsageCount() {
        return usageCount;
    }
}
