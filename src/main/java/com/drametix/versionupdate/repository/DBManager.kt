/*
 * Stores each package's check result. The first save inserts a new appdata row, and later saves
 * change only the sync fields. A store version that reads as varying with device is also flagged.
 */
package com.drametix.versionupdate.repository

import android.content.Context
import com.drametix.versionupdate.database.AppData
import com.drametix.versionupdate.database.AppDataBase

/**
 * The stored result of each package's last check. Blocking: call off the main thread.
 */
class DBManager(context: Context) {
    /**
     * Uses the process-wide database instance.
     */
    private val versionDao = AppDataBase.getInstance(context).getVersionDao()

    fun getAppData(packageName: String): AppData? = versionDao.findByPackageName(packageName)

    fun saveVersion(packageName: String, installedVersion: String?, version: String?, syncTime: Long) {
        // On later checks current_version keeps its first stored value, because updateSyncInfo
        // does not touch it.
        if (versionDao.findByPackageName(packageName) == null) {
            versionDao.insert(AppData().apply {
                this.packageName = packageName
                currentVersion = installedVersion
                availableVersion = version
                lastSyncTime = syncTime
                variesDeviceCount = 0
            })
        } else {
            versionDao.updateSyncInfo(version, syncTime, packageName, false)
        }
        // Runs after both branches, so "Varies with device" sets the count to 1 on a fresh insert
        // (which wrote 0) or on an existing row. A later fixed version does not reset it.
        if (version == VARIES_WITH_DEVICE) {
            versionDao.updateVariesDeviceCount(packageName, 1)
        }
    }

    companion object {
        const val VARIES_WITH_DEVICE = "Varies with device"
    }
}
