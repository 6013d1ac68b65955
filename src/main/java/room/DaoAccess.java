/*
 * Room generates this interface's implementation for the SleepingApps table. The LiveData queries
 * re-run and emit when the table changes, while the List queries run once and block the caller.
 */
package room;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface DaoAccess {
    /**
     * Because of the unique pkgName index, inserting a package that is already stored replaces its
     * row, so each package keeps one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertApp(SleepingApps app);

    @Update
    void updateApp(SleepingApps app);

    @Delete
    void deleteApp(SleepingApps app);

    @Query("SELECT * FROM SleepingApps WHERE isSleeping = 1")
    LiveData<List<SleepingApps>> observeSleepingApps();

    @Query("SELECT * FROM SleepingApps WHERE pkgName = :pkgName")
    LiveData<List<SleepingApps>> observeAppsByPackage(String pkgName);

    @Query("SELECT * FROM SleepingApps WHERE pkgName = :pkgName")
    List<SleepingApps> getAppsByPackage(String pkgName);

    @Query("SELECT * FROM SleepingApps")
    List<SleepingApps> getAllApps();
}
