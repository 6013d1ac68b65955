/*
 * Holds one app's version-check details as a Gson-serializable bean: its name, package, current
 * and available versions, size, sync and install times, and a version type. Every accessor is a
 * plain getter or setter with no validation or derived values. The icon is kept only in memory and
 * is left out of both Java serialization and Gson output.
 */
package com.galrifen.softwareapi.updateversion;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.SerializedName;
import com.galrifen.softwareapi.service.VersionType;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances travel in Bundles or Intents; every field that is
 * written must therefore be serializable too, which is why the icon is excluded.
 */
public class AppDetail implements Serializable {

    /**
     * Defaults to false and changes only through setLoading; because it is serialized, a restored
     * instance keeps whatever value it was saved with.
     */
    @SerializedName("isLoading")
    private boolean isLoading;

    @SerializedName("app_name")
    private CharSequence appName;

    @SerializedName("package_name")
    private String pkgName;

    @SerializedName("currentversion")
    private String currentVersion;

    @SerializedName("availableVersion")
    private String availableVersion;

    @SerializedName("currentVersionCode")
    private String currentVersionCode;

    @SerializedName("lastSyncTime")
    private long lastSyncTime;


    @SerializedName("versionType")
    private String versionType = VersionType.UpdateCheck.name();

    @SerializedName("appSize")
    private String appSize;

    @SerializedName("apkLength")
    private long apkLength;

    @SerializedName("priorityCount")
    private int priorityCount;

    @SerializedName("installDate")
    private String installDate;

    @SerializedName("actualDate")
    private long actualDate;

    /**
     * Transient because Drawable does not implement Serializable, so writing it would fail; after
     * deserialization it is null until setAppIcon is called again.
     */
    public transient Drawable appIcon;


    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setVersionType(String versionType) {
        this.versionType = versionType;
    }

    public long getActualDate() {
        return actualDate;
    }

    public long getApkLength() {
        return apkLength;
    }


    public CharSequence getAppName() {
        return appName;
    }

    public String getAppSize() {
        return appSize;
    }

    public String getAvailableVersion() {
        return availableVersion;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public String getInstallDate() {
        return installDate;
    }

    public long getLastSyncTime() {
        return lastSyncTime;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getVersionType() {
        return versionType;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setActualDate(long actualDate) {
        this.actualDate = actualDate;
    }

    public void setApkLength(long apkLength) {
        this.apkLength = apkLength;
    }

    public void setAppName(CharSequence appName) {
        this.appName = appName;
    }

    public void setAppSize(String appSize) {
        this.appSize = appSize;
    }

    public void setAvailableVersion(String availableVersion) {
        this.availableVersion = availableVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public void setInstallDate(String installDate) {
        this.installDate = installDate;
    }

    public void setLastSyncTime(long lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    /**
     * The parameter name differs from the field, so no this qualifier is needed; callers use it to
     * toggle a per-row loading state.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
    }
}
