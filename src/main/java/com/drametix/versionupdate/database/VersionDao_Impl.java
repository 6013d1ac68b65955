/*
 * Runs the VersionDao queries on the appdata table, which holds one row per package name. Each
 * method passes a block to DBUtil.performBlocking on the shared RoomDatabase. Writes run inside a
 * transaction, and the single read runs read-only without one. Inside a block a statement is
 * prepared, its ? slots are bound in order and it is stepped, then closed in a finally clause.
 * Booleans are stored as 0 or 1, and null values as SQL NULL.
 */
package com.drametix.versionupdate.database;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VersionDao_Impl implements VersionDao {
  public final RoomDatabase __db;

  public final EntityInsertAdapter<AppData> __insertAdapterOfAppData;

  public VersionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfAppData = new EntityInsertAdapter<AppData>() {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE makes insert an upsert keyed on package_name: an existing row with the same
        // key is replaced, so all seven columns take the entity's values.
        return "INSERT OR REPLACE INTO `appdata` (`package_name`,`current_version`,`available_version`,`version_code`,`last_sync_time`,`varies_device_count`,`web_loading`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final AppData entity) {
        // Slots 1 to 7 follow the column list in createQuery. A null package name binds NULL,
        // which the NOT NULL key column rejects, so the insert fails.
        if (entity.getPackageName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getPackageName());
        }
        if (entity.getCurrentVersion() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getCurrentVersion());
        }
        if (entity.getAvailableVersion() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getAvailableVersion());
        }
        if (entity.getVersionCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getVersionCode());
        }
        // last_sync_time and web_loading are bound without a null check, matching their NOT NULL
        // columns.
        statement.bindLong(5, entity.getLastSyncTime());
        if (entity.getVariesDeviceCount() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, (long) (entity.getVariesDeviceCount()));
        }
        // true is stored as 1 and false as 0. findByPackageName reads any nonzero value back as
        // true, so 1 gives true and 0 gives false.
        statement.bindLong(7, (entity.getWebLoading() ? 1L : 0L));
      }
    };
  }

  @Override
  public void deleteAll() {
    // The flags mean writable (not read-only) and inside a transaction. Deleting every row leaves
    // the table itself in place.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM appdata";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void insert(final AppData appdata) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfAppData.insert(_connection, appdata);
      return null;
    });
  }

  @Override
  public AppData findByPackageName(final String package_name) {
    final String _sql = "Select * from appdata where package_name = ?";
    // Runs read-only, outside a transaction. A null argument binds NULL, and package_name = NULL
    // matches no row, so the method returns null.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (package_name == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, package_name);
        }
        // Looking columns up by name keeps the mapping right whatever order SELECT * returns. A
        // missing column throws.
        final int _columnIndexOfPackageName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "package_name");
        final int _columnIndexOfCurrentVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "current_version");
        final int _columnIndexOfAvailableVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "available_version");
        final int _columnIndexOfVersionCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "version_code");
        final int _columnIndexOfLastSyncTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_sync_time");
        final int _columnIndexOfVariesDeviceCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "varies_device_count");
        final int _columnIndexOfWebLoading = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "web_loading");
        final AppData _result;
        // step() runs once, since package_name is the key and at most one row matches. true copies
        // that row into a new AppData; false leaves the result null.
        if (_stmt.step()) {
          final String _tmpPackageName;
          if (_stmt.isNull(_columnIndexOfPackageName)) {
            _tmpPackageName = null;
          } else {
            _tmpPackageName = _stmt.getText(_columnIndexOfPackageName);
          }
          final String _tmpCurrentVersion;
          if (_stmt.isNull(_columnIndexOfCurrentVersion)) {
            _tmpCurrentVersion = null;
          } else {
            _tmpCurrentVersion = _stmt.getText(_columnIndexOfCurrentVersion);
          }
          final String _tmpAvailableVersion;
          if (_stmt.isNull(_columnIndexOfAvailableVersion)) {
            _tmpAvailableVersion = null;
          } else {
            _tmpAvailableVersion = _stmt.getText(_columnIndexOfAvailableVersion);
          }
          final String _tmpVersionCode;
          if (_stmt.isNull(_columnIndexOfVersionCode)) {
            _tmpVersionCode = null;
          } else {
            _tmpVersionCode = _stmt.getText(_columnIndexOfVersionCode);
          }
          final long _tmpLastSyncTime;
          _tmpLastSyncTime = _stmt.getLong(_columnIndexOfLastSyncTime);
          final Integer _tmpVariesDeviceCount;
          if (_stmt.isNull(_columnIndexOfVariesDeviceCount)) {
            _tmpVariesDeviceCount = null;
          } else {
            // Read as a long and narrowed to int. Through this DAO the value only enters as an
            // Integer in insert or an int here, so it fits.
            _tmpVariesDeviceCount = (int) (_stmt.getLong(_columnIndexOfVariesDeviceCount));
          }
          final boolean _tmpWebLoading;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfWebLoading));
          _tmpWebLoading = _tmp != 0;
          _result = new AppData();
          _result.setPackageName(_tmpPackageName);
          _result.setCurrentVersion(_tmpCurrentVersion);
          _result.setAvailableVersion(_tmpAvailableVersion);
          _result.setVersionCode(_tmpVersionCode);
          _result.setLastSyncTime(_tmpLastSyncTime);
          _result.setVariesDeviceCount(_tmpVariesDeviceCount);
          _result.setWebLoading(_tmpWebLoading);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateVariesDeviceCount(final String package_name, final int varies_device_count) {
    final String _sql = "Update appdata set varies_device_count = ? where package_name = ?";
    // Changes only the row for package_name. If no such row exists nothing changes and no error is
    // raised, so insert must create the row first.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The int count is bound as a long. Slot 1 is the new count and slot 2 the key, matching
        // the order of the ? marks in _sql.
        _stmt.bindLong(_argIndex, varies_device_count);
        _argIndex = 2;
        if (package_name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, package_name);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateSyncInfo(final String new_available_version, final long sync_date,
      final String package_name, final boolean appWebLoading) {
    // Changes only available_version, last_sync_time and web_loading; current_version,
    // version_code and varies_device_count keep their stored values. A missing row stays missing.
    final String _sql = "Update appdata set available_version = ?, last_sync_time = ?,web_loading =? where package_name = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (new_available_version == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, new_available_version);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, sync_date);
        _argIndex = 3;
        // Uses the same 0/1 encoding as the insert adapter, so findByPackageName reads back the
        // boolean passed in.
        final int _tmp = appWebLoading ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 4;
        if (package_name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, package_name);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getDependencies() {
    // Returns an empty list because VersionDao uses no type converters;
    // AppDataBase_Impl.getRequiredTypeConverters returns this list for VersionDao.
    return Collections.emptyList();
  }
}
