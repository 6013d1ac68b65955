/*
 * Reads and writes rows of the SleepingApps table, turning each row into a SleepingApps object and
 * back. Each write method first rejects a null argument. It then makes a blocking
 * DBUtil.performBlocking call that passes a connection to one of the InConnection helpers, which
 * runs an adapter stored in a final field. The two observe methods return LiveData from the
 * database's invalidation tracker, which reruns the query after the SleepingApps table changes.
 * The two get methods run the same kind of query once and block until the list is ready. All four
 * reads map rows the same way: build the entity from eight columns, then set its id.
 */
package room;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data access for the SleepingApps table. Writes go through the three adapters built in the
 * constructor. Reads look up columns by name, so the column order of SELECT * does not matter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DaoAccess_Impl implements DaoAccess {
  // Every read and write here runs through this database, and the LiveData queries also take its
  // invalidation tracker.
  public final RoomDatabase __db;

  // Built once in the constructor and reused by every insertApp call through insertInConnection.
  public final EntityInsertAdapter<SleepingApps> __insertAdapterOfSleepingApps;

  // Used only by deleteInConnection. It matches rows by id alone.
  public final EntityDeleteOrUpdateAdapter<SleepingApps> __deleteAdapterOfSleepingApps;

  // Used only by updateInConnection. It is kept apart from the insert adapter because an update
  // must not replace a row that holds the same pkgName.
  public final EntityDeleteOrUpdateAdapter<SleepingApps> __updateAdapterOfSleepingApps;

  public DaoAccess_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // createQuery and bind must agree on nine placeholders, one for each column, with id last.
    this.__insertAdapterOfSleepingApps = new EntityInsertAdapter<SleepingApps>() {
      @Override
      @NonNull
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns the key. Inserting with id 0 when
        // the largest id ever used is 7 stores the row as 8, while a nonzero id is written as
        // given. OR REPLACE first removes any row with the same id or, through the unique index,
        // the same pkgName. Re-inserting a known package with id 0 therefore replaces its row
        // under a new id.
        return "INSERT OR REPLACE INTO `SleepingApps` (`pkgName`,`appName`,`versionCode`,`apkLength`,`installDate`,`uninstallDate`,`iconPath`,`isSleeping`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      // Placeholder numbers must follow the column list in b(), from 1 for pkgName to 9 for id.
      // Reordering the SQL without renumbering here writes values into the wrong columns.
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SleepingApps entity) {
        // The schema declares every text column NOT NULL, so a null field here makes the statement
        // fail instead of storing a null.
        if (entity.getPackageName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getPackageName());
        }
        if (entity.getAppName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getAppName());
        }
        if (entity.getVersionName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getVersionName());
        }
        if (entity.getAppSize() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getAppSize());
        }
        if (entity.getInstallDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getInstallDate());
        }
        if (entity.getUninstallDate() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getUninstallDate());
        }
        if (entity.getIconUri() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getIconUri());
        }
        // isSleeping is stored as 1 or 0. The reads below treat any nonzero value as true.
        final int _tmp = entity.isUninstalled() ? 1 : 0;
        statement.bindLong(8, (long) (_tmp));
        statement.bindLong(9, entity.getId());
      }
    };
    // Deletes by id alone and ignores the other fields, so a stale copy still deletes the current
    // row with that id.
    this.__deleteAdapterOfSleepingApps = new EntityDeleteOrUpdateAdapter<SleepingApps>() {
      // The DELETE has a single placeholder, so bind sets only parameter 1.
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `SleepingApps` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SleepingApps entity) {
        // Only getId() is read from the entity. An entity with id 5 deletes row 5, and an id that
        // matches no row deletes nothing.
        statement.bindLong(1, entity.getId());
      }
    };
    // The UPDATE has ten placeholders: eight data columns, id in the SET list, and id again in the
    // WHERE clause.
    this.__updateAdapterOfSleepingApps = new EntityDeleteOrUpdateAdapter<SleepingApps>() {
      @Override
      @NonNull
      public String createQuery() {
        // With OR ABORT, a pkgName already held by another row breaks the unique index and the
        // statement fails instead of replacing that row. An id that matches no row changes nothing
        // and raises no error.
        return "UPDATE OR ABORT `SleepingApps` SET `pkgName` = ?,`appName` = ?,`versionCode` = ?,`apkLength` = ?,`installDate` = ?,`uninstallDate` = ?,`iconPath` = ?,`isSleeping` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SleepingApps entity) {
        // Parameters 1 to 8 follow the same column order and getters as the insert adapter. A
        // change to the column order must be made in both adapters.
        if (entity.getPackageName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getPackageName());
        }
        if (entity.getAppName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getAppName());
        }
        if (entity.getVersionName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getVersionName());
        }
        if (entity.getAppSize() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getAppSize());
        }
        if (entity.getInstallDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getInstallDate());
        }
        if (entity.getUninstallDate() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getUninstallDate());
        }
        if (entity.getIconUri() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getIconUri());
        }
        // Same 1 or 0 encoding as the insert adapter, so the reads decode both the same way.
        final int _tmp = entity.isUninstalled() ? 1 : 0;
        statement.bindLong(8, (long) (_tmp));
        // Parameters 9 and 10 are both the id: the row is found by it, and the id is written back
        // unchanged.
        statement.bindLong(9, entity.getId());
        // An entity with id 5 rewrites row 5 and keeps its id at 5. An entity with id 0 updates
        // only a row whose id is 0.
        statement.bindLong(10, entity.getId());
      }
    };
  }

  // Static, so SleepingAppsDB_Impl can list the converters without building a DAO. The list is
  // empty because every column maps directly to String, boolean or int.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Blocks the calling thread until the write finishes, because performBlocking runs the lambda on
  // this thread.
  @Override
  public void insertApp(final SleepingApps app) {
    // A null app throws NullPointerException here, before any database work starts.
    app.getClass();
    // The lambda returns null because the write gives the caller no result.
    DBUtil.performBlocking(__db, false, true, (_connection12) -> {
      // The connection comes from performBlocking. The flags false and true ask for a writable
      // connection and a transaction around the insert.
      return this.insertInConnection(app, _connection12);
    });
  }

  @Override
  public void updateApp(final SleepingApps app) {
    // Same null check as insertApp, made before any connection is taken.
    app.getClass();
    // Same writable, in-transaction call as insertApp. The update is the only statement in that
    // transaction.
    DBUtil.performBlocking(__db, false, true, (_connection12) -> {
      return this.updateInConnection(app, _connection12);
    });
  }

  @Override
  public void deleteApp(final SleepingApps app) {
    // A null app fails here, so deleteInConnection never sees null.
    app.getClass();
    // Delete runs with the same flags as the other writes, so a failure rolls back nothing but
    // this one statement.
    DBUtil.performBlocking(__db, false, true, (_connection12) -> {
      return this.deleteInConnection(app, _connection12);
    });
  }

  @Override
  public LiveData<List<SleepingApps>> observeSleepingApps() {
    // Writes here store only 1 or 0, so matching on 1 returns exactly the entities saved with
    // isUninstalled() true.
    final String _sql = "SELECT * FROM SleepingApps WHERE isSleeping = 1";
    // Listing SleepingApps makes every insert, update or delete on that table trigger a fresh run
    // of this query for active observers. The false flag runs the query without a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SleepingApps"}, false, (_connection) -> {
      // A new statement is prepared on each run of the query, and the finally block closes it.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Indices are resolved once per run, before the row loop.
        final int _columnIndexOfPkgName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pkgName");
        final int _columnIndexOfAppName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appName");
        final int _columnIndexOfVersionCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "versionCode");
        final int _columnIndexOfApkLength = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "apkLength");
        final int _columnIndexOfInstallDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "installDate");
        final int _columnIndexOfUninstallDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uninstallDate");
        final int _columnIndexOfIconPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iconPath");
        final int _columnIndexOfIsSleeping = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSleeping");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        // Each run builds a new list, so observers get a separate list object after every table
        // change.
        final List<SleepingApps> _result = new ArrayList<SleepingApps>();
        // When no row matches, the result is an empty list, never null.
        while (_stmt.step()) {
          final SleepingApps _item;
          final String _tmpPkgName;
          // The null branches keep the mapping from failing on a NULL column. Under the NOT NULL
          // schema in SleepingAppsDB_Impl they do not run for stored rows.
          if (_stmt.isNull(_columnIndexOfPkgName)) {
            _tmpPkgName = null;
          } else {
            _tmpPkgName = _stmt.getText(_columnIndexOfPkgName);
          }
          final String _tmpAppName;
          if (_stmt.isNull(_columnIndexOfAppName)) {
            _tmpAppName = null;
          } else {
            _tmpAppName = _stmt.getText(_columnIndexOfAppName);
          }
          final String _tmpVersionCode;
          if (_stmt.isNull(_columnIndexOfVersionCode)) {
            _tmpVersionCode = null;
          } else {
            _tmpVersionCode = _stmt.getText(_columnIndexOfVersionCode);
          }
          final String _tmpApkLength;
          if (_stmt.isNull(_columnIndexOfApkLength)) {
            _tmpApkLength = null;
          } else {
            _tmpApkLength = _stmt.getText(_columnIndexOfApkLength);
          }
          final String _tmpInstallDate;
          if (_stmt.isNull(_columnIndexOfInstallDate)) {
            _tmpInstallDate = null;
          } else {
            _tmpInstallDate = _stmt.getText(_columnIndexOfInstallDate);
          }
          final String _tmpUninstallDate;
          if (_stmt.isNull(_columnIndexOfUninstallDate)) {
            _tmpUninstallDate = null;
          } else {
            _tmpUninstallDate = _stmt.getText(_columnIndexOfUninstallDate);
          }
          final String _tmpIconPath;
          if (_stmt.isNull(_columnIndexOfIconPath)) {
            _tmpIconPath = null;
          } else {
            _tmpIconPath = _stmt.getText(_columnIndexOfIconPath);
          }
          final boolean _tmpIsSleeping;
          final int _tmp;
          // Any nonzero stored value reads as sleeping, for example 1 gives true and 0 gives
          // false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsSleeping));
          _tmpIsSleeping = _tmp != 0;
          // Arguments are passed by position in column order, without id. The third, versionCode,
          // holds what getVersionName() wrote, the fourth, apkLength, holds getAppSize(), and the
          // seventh, iconPath, holds getIconUri().
          _item = new SleepingApps(_tmpPkgName,_tmpAppName,_tmpVersionCode,_tmpApkLength,_tmpInstallDate,_tmpUninstallDate,_tmpIconPath,_tmpIsSleeping);
          final int _tmpId;
          // The id is read as a long and narrowed to int, so an id above 2,147,483,647 would wrap
          // to a negative value.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          // The id is set after construction because the constructor takes no id. Without this
          // line every item would keep whatever id the constructor leaves.
          _item.setId(_tmpId);
          _result.add(_item);
        }
        // The list goes back to the tracker's LiveData, which delivers it to observers.
        return _result;
      } finally {
        // Runs on success and on any exception from binding, index lookup or stepping, so a failed
        // run never leaves the statement open.
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<SleepingApps>> observeAppsByPackage(final String pkgName) {
    // In SQL, pkgName = NULL is never true, so a null argument yields an empty list. Because
    // pkgName has a unique index, a non-null argument matches at most one row.
    final String _sql = "SELECT * FROM SleepingApps WHERE pkgName = ?";
    // The lambda captures pkgName, so every rerun after a table change queries the same package.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SleepingApps"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The query has one placeholder, so index 1 is the only one bound.
        int _argIndex = 1;
        if (pkgName == null) {
          // Binding NULL keeps the query valid. As the comment above says, it then matches no row.
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pkgName);
        }
        final int _columnIndexOfPkgName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pkgName");
        final int _columnIndexOfAppName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appName");
        final int _columnIndexOfVersionCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "versionCode");
        final int _columnIndexOfApkLength = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "apkLength");
        final int _columnIndexOfInstallDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "installDate");
        final int _columnIndexOfUninstallDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uninstallDate");
        final int _columnIndexOfIconPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iconPath");
        final int _columnIndexOfIsSleeping = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSleeping");
        // The same nine lookups as the other reads. The mapping below must change with them if a
        // column is added.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final List<SleepingApps> _result = new ArrayList<SleepingApps>();
        while (_stmt.step()) {
          final SleepingApps _item;
          final String _tmpPkgName;
          if (_stmt.isNull(_columnIndexOfPkgName)) {
            _tmpPkgName = null;
          } else {
            _tmpPkgName = _stmt.getText(_columnIndexOfPkgName);
          }
          final String _tmpAppName;
          if (_stmt.isNull(_columnIndexOfAppName)) {
            _tmpAppName = null;
          } else {
            _tmpAppName = _stmt.getText(_columnIndexOfAppName);
          }
          final String _tmpVersionCode;
          if (_stmt.isNull(_columnIndexOfVersionCode)) {
            _tmpVersionCode = null;
          } else {
            _tmpVersionCode = _stmt.getText(_columnIndexOfVersionCode);
          }
          final String _tmpApkLength;
          if (_stmt.isNull(_columnIndexOfApkLength)) {
            _tmpApkLength = null;
          } else {
            _tmpApkLength = _stmt.getText(_columnIndexOfApkLength);
          }
          final String _tmpInstallDate;
          if (_stmt.isNull(_columnIndexOfInstallDate)) {
            _tmpInstallDate = null;
          } else {
            _tmpInstallDate = _stmt.getText(_columnIndexOfInstallDate);
          }
          final String _tmpUninstallDate;
          if (_stmt.isNull(_columnIndexOfUninstallDate)) {
            _tmpUninstallDate = null;
          } else {
            _tmpUninstallDate = _stmt.getText(_columnIndexOfUninstallDate);
          }
          final String _tmpIconPath;
          if (_stmt.isNull(_columnIndexOfIconPath)) {
            _tmpIconPath = null;
          } else {
            _tmpIconPath = _stmt.getText(_columnIndexOfIconPath);
          }
          final boolean _tmpIsSleeping;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsSleeping));
          _tmpIsSleeping = _tmp != 0;
          // Same positional mapping as in observeSleepingApps: the third and fourth columns carry
          // the values from getVersionName() and getAppSize().
          _item = new SleepingApps(_tmpPkgName,_tmpAppName,_tmpVersionCode,_tmpApkLength,_tmpInstallDate,_tmpUninstallDate,_tmpIconPath,_tmpIsSleeping);
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.setId(_tmpId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<SleepingApps> getAppsByPackage(final String pkgName) {
    // This uses the same query and mapping as observeAppsByPackage, with the same null and
    // uniqueness rules, but returns a plain list instead of LiveData.
    final String _sql = "SELECT * FROM SleepingApps WHERE pkgName = ?";
    // The flags true and false ask for a read-only connection and no transaction. The caller's
    // thread blocks until the list is returned.
    return DBUtil.performBlocking(__db, true, false, (_connection12) -> {
      final SQLiteStatement _stmt = _connection12.prepare(_sql);
      try {
        int _argIndex = 1;
        if (pkgName == null) {
          // Same NULL binding as observeAppsByPackage, so a null pkgName returns an empty list
          // instead of throwing.
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pkgName);
        }
        final int _columnIndexOfPkgName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pkgName");
        final int _columnIndexOfAppName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appName");
        final int _columnIndexOfVersionCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "versionCode");
        final int _columnIndexOfApkLength = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "apkLength");
        final int _columnIndexOfInstallDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "installDate");
        final int _columnIndexOfUninstallDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uninstallDate");
        final int _columnIndexOfIconPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iconPath");
        final int _columnIndexOfIsSleeping = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSleeping");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        // A package with no row gives an empty list. With the unique index, a list from this
        // method never holds more than one item.
        final List<SleepingApps> _result = new ArrayList<SleepingApps>();
        while (_stmt.step()) {
          final SleepingApps _item;
          final String _tmpPkgName;
          if (_stmt.isNull(_columnIndexOfPkgName)) {
            _tmpPkgName = null;
          } else {
            _tmpPkgName = _stmt.getText(_columnIndexOfPkgName);
          }
          final String _tmpAppName;
          if (_stmt.isNull(_columnIndexOfAppName)) {
            _tmpAppName = null;
          } else {
            _tmpAppName = _stmt.getText(_columnIndexOfAppName);
          }
          final String _tmpVersionCode;
          if (_stmt.isNull(_columnIndexOfVersionCode)) {
            _tmpVersionCode = null;
          } else {
            _tmpVersionCode = _stmt.getText(_columnIndexOfVersionCode);
          }
          final String _tmpApkLength;
          if (_stmt.isNull(_columnIndexOfApkLength)) {
            _tmpApkLength = null;
          } else {
            _tmpApkLength = _stmt.getText(_columnIndexOfApkLength);
          }
          final String _tmpInstallDate;
          if (_stmt.isNull(_columnIndexOfInstallDate)) {
            _tmpInstallDate = null;
          } else {
            _tmpInstallDate = _stmt.getText(_columnIndexOfInstallDate);
          }
          final String _tmpUninstallDate;
          if (_stmt.isNull(_columnIndexOfUninstallDate)) {
            _tmpUninstallDate = null;
          } else {
            _tmpUninstallDate = _stmt.getText(_columnIndexOfUninstallDate);
          }
          final String _tmpIconPath;
          if (_stmt.isNull(_columnIndexOfIconPath)) {
            _tmpIconPath = null;
          } else {
            _tmpIconPath = _stmt.getText(_columnIndexOfIconPath);
          }
          final boolean _tmpIsSleeping;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsSleeping));
          _tmpIsSleeping = _tmp != 0;
          _item = new SleepingApps(_tmpPkgName,_tmpAppName,_tmpVersionCode,_tmpApkLength,_tmpInstallDate,_tmpUninstallDate,_tmpIconPath,_tmpIsSleeping);
          final int _tmpId;
          // Same long-to-int narrowing as the other reads, so the id set here matches what
          // observeAppsByPackage would report for the row.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.setId(_tmpId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<SleepingApps> getAllApps() {
    // This returns every row, whether or not isSleeping is set.
    final String _sql = "SELECT * FROM SleepingApps";
    // Same read-only, non-transaction call as getAppsByPackage. There is no ORDER BY, so SQLite
    // does not promise any row order.
    return DBUtil.performBlocking(__db, true, false, (_connection12) -> {
      final SQLiteStatement _stmt = _connection12.prepare(_sql);
      try {
        final int _columnIndexOfPkgName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pkgName");
        final int _columnIndexOfAppName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appName");
        final int _columnIndexOfVersionCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "versionCode");
        final int _columnIndexOfApkLength = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "apkLength");
        final int _columnIndexOfInstallDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "installDate");
        final int _columnIndexOfUninstallDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uninstallDate");
        final int _columnIndexOfIconPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iconPath");
        final int _columnIndexOfIsSleeping = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSleeping");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final List<SleepingApps> _result = new ArrayList<SleepingApps>();
        // Loops over every row in the table, so the cost and the list size grow with the table.
        while (_stmt.step()) {
          final SleepingApps _item;
          final String _tmpPkgName;
          if (_stmt.isNull(_columnIndexOfPkgName)) {
            _tmpPkgName = null;
          } else {
            _tmpPkgName = _stmt.getText(_columnIndexOfPkgName);
          }
          final String _tmpAppName;
          if (_stmt.isNull(_columnIndexOfAppName)) {
            _tmpAppName = null;
          } else {
            _tmpAppName = _stmt.getText(_columnIndexOfAppName);
          }
          final String _tmpVersionCode;
          if (_stmt.isNull(_columnIndexOfVersionCode)) {
            _tmpVersionCode = null;
          } else {
            _tmpVersionCode = _stmt.getText(_columnIndexOfVersionCode);
          }
          final String _tmpApkLength;
          if (_stmt.isNull(_columnIndexOfApkLength)) {
            _tmpApkLength = null;
          } else {
            _tmpApkLength = _stmt.getText(_columnIndexOfApkLength);
          }
          final String _tmpInstallDate;
          if (_stmt.isNull(_columnIndexOfInstallDate)) {
            _tmpInstallDate = null;
          } else {
            _tmpInstallDate = _stmt.getText(_columnIndexOfInstallDate);
          }
          final String _tmpUninstallDate;
          if (_stmt.isNull(_columnIndexOfUninstallDate)) {
            _tmpUninstallDate = null;
          } else {
            _tmpUninstallDate = _stmt.getText(_columnIndexOfUninstallDate);
          }
          final String _tmpIconPath;
          if (_stmt.isNull(_columnIndexOfIconPath)) {
            _tmpIconPath = null;
          } else {
            _tmpIconPath = _stmt.getText(_columnIndexOfIconPath);
          }
          final boolean _tmpIsSleeping;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsSleeping));
          _tmpIsSleeping = _tmp != 0;
          // The isSleeping value passed here can be true or false, unlike observeSleepingApps,
          // which only returns rows stored with 1.
          _item = new SleepingApps(_tmpPkgName,_tmpAppName,_tmpVersionCode,_tmpApkLength,_tmpInstallDate,_tmpUninstallDate,_tmpIconPath,_tmpIsSleeping);
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.setId(_tmpId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // The method returns null only to fit the lambda that insertApp passes in. The update and delete
  // methods below do the same.
  public final Object insertInConnection(final SleepingApps app, final SQLiteConnection _connection) {
    // insert prepares the SQL from createQuery, fills it through bind and runs it on the
    // connection that performBlocking supplied.
    __insertAdapterOfSleepingApps.insert(_connection, app);
    return null;
  }

  public final Object updateInConnection(final SleepingApps app, final SQLiteConnection _connection) {
    // handle returns the number of rows changed, which is dropped here, so updateApp cannot report
    // whether any row matched the id.
    __updateAdapterOfSleepingApps.handle(_connection, app);
    return null;
  }

  public final Object deleteInConnection(final SleepingApps app, final SQLiteConnection _connection) {
    // The affected-row count is dropped here as well, so deleting an id with no row returns
    // normally.
    __deleteAdapterOfSleepingApps.handle(_connection, app);
    return null;
  }
}
