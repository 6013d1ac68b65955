/*
 * Room row for one package's last version check, keyed by package name. It holds the installed
 * version, the store version and the sync time; DBManager inserts it on the first check and
 * updates it after that.
 */
package com.drametix.versionupdate.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "appdata")
class AppData {
    @PrimaryKey
    @ColumnInfo(name = "package_name")
    var packageName: String = ""

    @ColumnInfo(name = "current_version")
    var currentVersion: String? = null

    @ColumnInfo(name = "available_version")
    var availableVersion: String? = null

    @ColumnInfo(name = "version_code")
    var versionCode: String? = null

    /**
     * Milliseconds as passed to DBManager.saveVersion; 0 until the first save.
     */
    @ColumnInfo(name = "last_sync_time")
    var lastSyncTime: Long = 0

    /**
     * Anything but 0 means the store shows no single version for this package.
     */
    @ColumnInfo(name = "varies_device_count")
    var variesDeviceCount: Int? = null

    /**
     * DBManager.updateSyncInfo writes false on every update, and an insert keeps this default
     * false.
     */
    @ColumnInfo(name = "web_loading")
    var webLoading: Boolean = false
}
