/*
 * Supplies the Room database that holds the appdata table, and hands out the DAO that reads and
 * writes it. When Room opens the file it calls createOpenDelegate: createAllTables builds a new
 * file, onValidateSchema checks the live table against the expected columns, and onOpen starts
 * change tracking. getVersionDao builds one DAO over this database object on first use.
 */
package com.drametix.versionupdate.database;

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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // Written by getVersionDao; volatile so that threads reading it without the lock see a fully
  // built DAO.
  public volatile VersionDao _versionDao;

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // Schema version 1, then an identity hash and a legacy hash. The identity hash must equal the
    // string that createAllTables writes into room_master_table.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "6f5cd289129341a1682c12c578d6b309", "386969f27c4a8b8a2f0be5b9835aaf92") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // The column types and NOT NULL flags here must agree with the map in onValidateSchema, or
        // a freshly created file fails validation when it opens.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `appdata` (`package_name` TEXT NOT NULL, `current_version` TEXT, `available_version` TEXT, `version_code` TEXT, `last_sync_time` INTEGER NOT NULL, `varies_device_count` INTEGER, `web_loading` INTEGER NOT NULL, PRIMARY KEY(`package_name`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 keeps a single row in room_master_table; INSERT OR REPLACE overwrites
        // that row instead of adding a second one.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6f5cd289129341a1682c12c578d6b309')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `appdata`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Runs on each open, so that writes to appdata notify the tracker built in
        // createInvalidationTracker.
        AppDataBase_Impl.this.internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull final SQLiteConnection connection) {
        final Map<String, TableInfo.Column> _columnsAppdata = new HashMap<String, TableInfo.Column>(7);
        // The arguments are name, type, NOT NULL, primary-key position and default. package_name
        // is the only column at position 1, so it alone forms the key, and every default is null.
        _columnsAppdata.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppdata.put("current_version", new TableInfo.Column("current_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppdata.put("available_version", new TableInfo.Column("available_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppdata.put("version_code", new TableInfo.Column("version_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppdata.put("last_sync_time", new TableInfo.Column("last_sync_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppdata.put("varies_device_count", new TableInfo.Column("varies_device_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppdata.put("web_loading", new TableInfo.Column("web_loading", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysAppdata = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesAppdata = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppdata = new TableInfo("appdata", _columnsAppdata, _foreignKeysAppdata, _indicesAppdata);
        // The expected table has no foreign keys or indices, so an extra index or key in the file
        // counts as a mismatch.
        final TableInfo _existingAppdata = TableInfo.read(connection, "appdata");
        if (!_infoAppdata.equals(_existingAppdata)) {
          // The result carries both descriptions, so the failure shows which column differs.
          return new RoomOpenDelegate.ValidationResult(false, "appdata(com.drametix.versionupdate.database.AppData).\n"
                  + " Expected:\n" + _infoAppdata + "\n"
                  + " Found:\n" + _existingAppdata);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // Only appdata is tracked; there are no shadow tables or views to map onto it.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "appdata");
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _dependencies = new HashMap<Class<?>, List<Class<?>>>();
    // VersionDao needs no type converters, so its dependency list comes back empty.
    _dependencies.put(VersionDao.class, VersionDao_Impl.getDependencies());
    return _dependencies;
  }

  @Override
  public VersionDao getVersionDao() {
    // Skips the lock once the DAO exists. The second null check under the lock stops two racing
    // first callers from building two DAOs.
    if (_versionDao != null) {
      return _versionDao;
    } else {
      synchronized(this) {
        if(_versionDao == null) {
          _versionDao = new VersionDao_Impl(this);
        }
        return _versionDao;
      }
    }
  }
}
