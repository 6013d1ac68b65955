/*
 * Room entity for the SleepingApps table, with one row per package and every text field required.
 * Each column has a getter, but only the uninstalled flag and the id have setters, so only those
 * change after creation.
 */
package room;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * One installed app recorded by the splash scan. An app that later disappears is kept and flagged
 * as uninstalled, so it can be offered for restore.
 */
@Entity(tableName = "SleepingApps", indices = {@Index(value = {"pkgName"}, unique = true)})
public class SleepingApps {
    @NonNull
    @ColumnInfo(name = "pkgName")
    private String packageName;
    @NonNull
    private String appName;
    // Column names differ from field names, and the column names are the schema, so changing one
    // needs a new database version and a migration.
    @NonNull
    @ColumnInfo(name = "versionCode")
    private String versionName;
    @NonNull
    @ColumnInfo(name = "apkLength")
    private String appSize;
    @NonNull
    private String installDate;
    @NonNull
    private String uninstallDate;
    @NonNull
    @ColumnInfo(name = "iconPath")
    private String iconUri;
    // Stored as 0 or 1 in isSleeping, the column the sleeping-apps query filters on 1.
    @ColumnInfo(name = "isSleeping")
    private boolean uninstalled;
    // Left 0 until Room inserts the row and assigns the next id; update and delete find the row by
    // this id.
    @PrimaryKey(autoGenerate = true)
    private int id;

    // Room builds rows through this constructor, matching its parameter names to the fields, and
    // sets id afterwards through setId.
    public SleepingApps(@NonNull String packageName, @NonNull String appName, @NonNull String versionName,
                        @NonNull String appSize, @NonNull String installDate, @NonNull String uninstallDate,
                        @NonNull String iconUri, boolean uninstalled) {
        this.packageName = packageName;
        this.appName = appName;
        this.versionName = versionName;
        this.appSize = appSize;
        this.installDate = installDate;
        this.uninstallDate = uninstallDate;
        this.iconUri = iconUri;
        this.uninstalled = uninstalled;
    }

    @NonNull
    public String getPackageName() {
        return packageName;
    }

    @NonNull
    public String getAppName() {
        return appName;
    }

    @NonNull
    public String getVersionName() {
        return versionName;
    }

    @NonNull
    public String getAppSize() {
        return appSize;
    }

    @NonNull
    public String getInstallDate() {
        return installDate;
    }

    @NonNull
    public String getUninstallDate() {
        return uninstallDate;
    }

    @NonNull
    public String getIconUri() {
        return iconUri;
    }

    public boolean isUninstalled() {
        return uninstalled;
    }

    public void setUninstalled(boolean uninstalled) {
        this.uninstalled = uninstalled;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
