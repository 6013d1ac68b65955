package room;

import android.content.Context;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Reads that return lists block, so callers run them off the main thread; writes are queued on
 * the database's write executor.
 */
public class SleepingAppRepository {
    private final DaoAccess daoAccess;

    public SleepingAppRepository(Context context) {
        daoAccess = SleepingAppsDB.getInstance(context).getDaoAccess();
    }

    public void insert(SleepingApps app) {
        SleepingAppsDB.databaseWriteExecutor.execute(() -> daoAccess.insertApp(app));
    }

    public void update(SleepingApps app) {
        SleepingAppsDB.databaseWriteExecutor.execute(() -> daoAccess.updateApp(app));
    }

    public void delete(SleepingApps app) {
        SleepingAppsDB.databaseWriteExecutor.execute(() -> daoAccess.deleteApp(app));
    }

    public List<SleepingApps> getAllApps() {
        return daoAccess.getAllApps();
    }

    public List<SleepingApps> getAppsByPackage(String packageName) {
        return daoAccess.getAppsByPackage(packageName);
    }

    /**
     * This package's record, followed as it changes.
     */
    public LiveData<List<SleepingApps>> getSleepingApps(String packageName) {
        return daoAccess.observeAppsByPackage(packageName);
    }

    /**
     * The apps flagged as uninstalled, followed as they change.
     */
    public LiveData<List<SleepingApps>> getAllSleepingApps() {
        return daoAccess.observeSleepingApps();
    }
}
