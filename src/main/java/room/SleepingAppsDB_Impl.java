/*
 * Defines the Room database for one `SleepingApps` table and the access object that queries it.
 * Room calls `createOpenDelegate` to get callbacks that create, drop and validate the schema at
 * version 2. `onOpen` starts invalidation tracking through `runOnOpen`, watching the table that
 * `createInvalidationTracker` registers. `getDaoAccess` lazily builds one `DaoAccess_Impl` bound
 * to this database and shares it between threads. The auto-migration lists are empty.
 */
package room;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SleepingAppsDB_Impl extends SleepingAppsDB {
  // Volatile so that the unlocked read in `getDaoAccess` sees an instance fully built under the
  // lock by another thread.
  public volatile DaoAccess _daoAccess;

  public static void runOnOpen(SleepingAppsDB_Impl impl, SQLiteConnection connection) {
    // Binds the invalidation tracker to the opened connection, so later writes to `SleepingApps`
    // can notify observers.
    impl.internalInitInvalidationTracker(connection);
  }

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // Room compares the identity hash stored in `room_master_table` against the first hash here.
    // The second is a legacy form that is also accepted. A mismatch means the on-disk schema
    // differs from this version 2 layout.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(2, "9bcbd0e6386c92081fbd14591d22d3ad", "f90352ffebf3504a6e6cc2ed4e34a068") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // Every column is NOT NULL, so any null field in an inserted row fails. The version,
        // length and date values are stored as TEXT, and `id` is assigned by AUTOINCREMENT.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `SleepingApps` (`pkgName` TEXT NOT NULL, `appName` TEXT NOT NULL, `versionCode` TEXT NOT NULL, `apkLength` TEXT NOT NULL, `installDate` TEXT NOT NULL, `uninstallDate` TEXT NOT NULL, `iconPath` TEXT NOT NULL, `isSleeping` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The unique index allows at most one row per `pkgName`. A second insert with the same
        // name conflicts, and the DAO's conflict strategy decides the outcome.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_SleepingApps_pkgName` ON `SleepingApps` (`pkgName`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Keeps a single row with the fixed id 42; INSERT OR REPLACE overwrites it rather than
        // adding another. The hash written must equal the identity hash passed to the delegate, or
        // the next open reports a mismatch.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9bcbd0e6386c92081fbd14591d22d3ad')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Drops only the entity table; `room_master_table` is left for the identity check.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `SleepingApps`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        runOnOpen(SleepingAppsDB_Impl.this, connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
        // Clears any full-text-search sync triggers left after a migration. This schema declares
        // no FTS tables.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull final SQLiteConnection connection) {
        // Expected column set. A primary-key position of 0 means the column is not part of the
        // key; only `id` has position 1.
        final Map<String, TableInfo.Column> _columnsSleepingApps = new HashMap<String, TableInfo.Column>(9);
        _columnsSleepingApps.put("pkgName", new TableInfo.Column("pkgName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepingApps.put("appName", new TableInfo.Column("appName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepingApps.put("versionCode", new TableInfo.Column("versionCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepingApps.put("apkLength", new TableInfo.Column("apkLength", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepingApps.put("installDate", new TableInfo.Column("installDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepingApps.put("uninstallDate", new TableInfo.Column("uninstallDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepingApps.put("iconPath", new TableInfo.Column("iconPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepingApps.put("isSleeping", new TableInfo.Column("isSleeping", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepingApps.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysSleepingApps = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesSleepingApps = new HashSet<TableInfo.Index>(1);
        _indicesSleepingApps.add(new TableInfo.Index("index_SleepingApps_pkgName", true, Arrays.asList("pkgName"), Arrays.asList("ASC")));
        final TableInfo _infoSleepingApps = new TableInfo("SleepingApps", _columnsSleepingApps, _foreignKeysSleepingApps, _indicesSleepingApps);
        // Reads the actual columns, foreign keys and indices of the table from the open database.
        final TableInfo _existingSleepingApps = TableInfo.read(connection, "SleepingApps");
        // Any difference fails validation, such as `apkLength` found as INTEGER instead of TEXT or
        // the unique index missing. The message prints both the expected and found descriptions.
        if (!_infoSleepingApps.equals(_existingSleepingApps)) {
          return new RoomOpenDelegate.ValidationResult(false, "SleepingApps(app.quantum.supdate.room.SleepingApps).\n"
                  + " Expected:\n" + _infoSleepingApps + "\n"
                  + " Found:\n" + _existingSleepingApps);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // With no shadow tables or views mapped, `SleepingApps` is the only table whose changes are
    // observed.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SleepingApps");
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the type converters the DAO implementation needs, so Room can check they were supplied
    // when the database is built.
    _typeConvertersMap.put(DaoAccess.class, DaoAccess_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public DaoAccess getDaoAccess() {
    if (_daoAccess != null) {
      return _daoAccess;
    } else {
      // Double-checked locking: the second null test stops two threads that both saw null from
      // creating two DAO instances.
      synchronized(this) {
        if(_daoAccess == null) {
          _daoAccess = new DaoAccess_Impl(this);
        }
        return _daoAccess;
      }
    }
  }
}
