/*
 * Room queries on appdata: delete all rows, insert or replace a whole row, read one row by
 * package_name, or update chosen columns of that row.
 */
package com.drametix.versionupdate.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface VersionDao {
    @Query("DELETE FROM appdata")
    fun deleteAll()

    /**
     * REPLACE overwrites an existing row with the same package_name instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(appdata: AppData)

    /**
     * Returns null when no row has this package name.
     */
    @Query("Select * from appdata where package_name = :package_name")
    fun findByPackageName(package_name: String?): AppData?

    @Query("Update appdata set varies_device_count = :varies_device_count where package_name = :package_name")
    fun updateVariesDeviceCount(package_name: String?, varies_device_count: Int)

    /**
     * Leaves current_version, version_code and varies_device_count as they were; if the package
     * has no row, nothing changes.
     */
    @Query("Update appdata set available_version = :new_available_version, last_sync_time = :sync_date,web_loading =:appWebLoading where package_name = :package_name")
    fun updateSyncInfo(new_available_version: String?, sync_date: Long, package_name: String?, appWebLoading: Boolean)
}
