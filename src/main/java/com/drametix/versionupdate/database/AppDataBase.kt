/*
 * Room database holding only the appdata table, opened once per process through a double-checked
 * singleton.
 */
package com.drametix.versionupdate.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [AppData::class], version = 1)
abstract class AppDataBase : RoomDatabase() {
    abstract fun getVersionDao(): VersionDao

    override fun clearAllTables() {
        // Empties appdata, the only entity here.
        performClear(false, "appdata")
    }

    companion object {
        @Volatile
        private var instance: AppDataBase? = null

        fun getInstance(context: Context): AppDataBase = instance ?: synchronized(this) {
            // The application context keeps the singleton from holding an activity; the second
            // null check inside the lock stops two threads from each building a database.
            instance ?: Room.databaseBuilder(context.applicationContext, AppDataBase::class.java, "app_version.db").build().also { instance = it }
        }
    }
}
