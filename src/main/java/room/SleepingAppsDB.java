/*
 * Holds the one Room database for SleepingApps, built on the first getInstance call and shared
 * process-wide. It also holds a single-thread executor that the repository uses for writes.
 */
package room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Database(entities = {SleepingApps.class}, version = 2)
public abstract class SleepingAppsDB extends RoomDatabase {
    /**
     * Writes run here, one after another, because Room refuses queries on the main thread.
     */
    public static final ExecutorService databaseWriteExecutor = Executors.newSingleThreadExecutor();
    // Volatile so that the unlocked first check sees a fully built instance.
    private static volatile SleepingAppsDB instance;

    public abstract DaoAccess getDaoAccess();

    public static SleepingAppsDB getInstance(Context context) {
        if (instance == null) {
            synchronized (SleepingAppsDB.class) {
                if (instance == null) {
                    // The application context keeps no activity alive. No migration is added, so
                    // opening a database of another version fails.
                    instance = Room.databaseBuilder(context.getApplicationContext(), SleepingAppsDB.class, "sleeping_apps.db").build();
                }
            }
        }
        return instance;
    }

    @Override
    public void clearAllTables() {
        performClear(false, "SleepingApps");
    }
}
