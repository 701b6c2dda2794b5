/*
 * Builds and manages a Room SQLite database holding one table whose only column is a non-null TEXT
 * primary key `id`. createOpenHelper gives a RoomOpenHelper a delegate that creates, drops, opens
 * and validates that schema, then passes the callback to the configured open-helper factory.
 * createInvalidationTracker registers the same table for change tracking. Each raw SQL statement
 * goes through an instrumentation helper when the connection is a platform SQLiteDatabase, and
 * through the support interface otherwise. The DAO is created lazily and shared, and
 * clearAllTables empties the table off the main thread before compacting the file.
 */
package co.rallaro.remoteconfig.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RemoteConfigDatabase_Impl extends RemoteConfigDatabase {
  // Stays null until the first getAutoReportingWhiteListOrgIdDao call; volatile so the unlocked
  // read in that getter sees a fully published instance.
  private volatile AutoReportingWhiteListOrgIdDao _autoReportingWhiteListOrgIdDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. The first string after the delegate is the identity
    // hash, which RoomOpenHelper compares with the value stored in room_master_table when it opens
    // an existing file, so it must stay equal to the literal inserted in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The cast through Object lets instanceof compile against the support interface type; both
        // branches run identical SQL, only the call path differs.
        if (!((Object) _db instanceof android.database.sqlite.SQLiteDatabase)) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `REMOTE_CONFIG_WHITELIST_ORG_ID_TABLE_NAME` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        } else {
          com.newrelic.agent.android.instrumentation.SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) _db,"CREATE TABLE IF NOT EXISTS `REMOTE_CONFIG_WHITELIST_ORG_ID_TABLE_NAME` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        }
        if (!((Object) _db instanceof android.database.sqlite.SQLiteDatabase)) {
          // room_master_table keeps the identity hash between opens so RoomOpenHelper can detect a
          // schema change.
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          com.newrelic.agent.android.instrumentation.SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) _db,"CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if (!((Object) _db instanceof android.database.sqlite.SQLiteDatabase)) {
          // INSERT OR REPLACE overwrites the row with the same id, so running creation again
          // leaves one row rather than failing on the primary key.
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '778c41a9e951991a1c97408941d7e753')");
        } else {
          com.newrelic.agent.android.instrumentation.SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) _db,"INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '778c41a9e951991a1c97408941d7e753')");
        }
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the data table is dropped here; afterwards every registered callback is told a
        // destructive migration happened.
        if (!((Object) _db instanceof android.database.sqlite.SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `REMOTE_CONFIG_WHITELIST_ORG_ID_TABLE_NAME`");
        } else {
          com.newrelic.agent.android.instrumentation.SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) _db,"DROP TABLE IF EXISTS `REMOTE_CONFIG_WHITELIST_ORG_ID_TABLE_NAME`");
        }
        // mCallbacks is null when no callbacks were registered, so each loop is guarded; the size
        // is read once before iterating.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the tracker and callbacks run, so both work against the
        // connection that was just opened.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before any migration runs, so a migration that alters tables
        // is not blocked by stale triggers.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected schema: column `id` of type TEXT, not null, position 1 in the primary key, no
        // default, with no foreign keys and no indices.
        final HashMap<String, TableInfo.Column> _columnsREMOTECONFIGWHITELISTORGIDTABLENAME = new HashMap<String, TableInfo.Column>(1);
        _columnsREMOTECONFIGWHITELISTORGIDTABLENAME.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysREMOTECONFIGWHITELISTORGIDTABLENAME = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesREMOTECONFIGWHITELISTORGIDTABLENAME = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoREMOTECONFIGWHITELISTORGIDTABLENAME = new TableInfo("REMOTE_CONFIG_WHITELIST_ORG_ID_TABLE_NAME", _columnsREMOTECONFIGWHITELISTORGIDTABLENAME, _foreignKeysREMOTECONFIGWHITELISTORGIDTABLENAME, _indicesREMOTECONFIGWHITELISTORGIDTABLENAME);
        // Reads the table as it exists on disk; any difference from the expected TableInfo returns
        // a failed result whose message lists both, which RoomOpenHelper reports as an error.
        final TableInfo _existingREMOTECONFIGWHITELISTORGIDTABLENAME = TableInfo.read(_db, "REMOTE_CONFIG_WHITELIST_ORG_ID_TABLE_NAME");
        if (! _infoREMOTECONFIGWHITELISTORGIDTABLENAME.equals(_existingREMOTECONFIGWHITELISTORGIDTABLENAME)) {
          return new RoomOpenHelper.ValidationResult(false, "REMOTE_CONFIG_WHITELIST_ORG_ID_TABLE_NAME(co.rallaro.remoteconfig.data.db.AutoReportingWhiteListOrgIdEntity).\n"
                  + " Expected:\n" + _infoREMOTECONFIGWHITELISTORGIDTABLENAME + "\n"
                  + " Found:\n" + _existingREMOTECONFIGWHITELISTORGIDTABLENAME);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "778c41a9e951991a1c97408941d7e753", "a293f89247bbacbaf606377067a3b4de");
    // The database file name comes from the Room configuration; the factory from that same
    // configuration decides which open-helper implementation is built.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The maps are empty because there are no FTS shadow tables and no views, so the tracker
    // watches only the one named table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "REMOTE_CONFIG_WHITELIST_ORG_ID_TABLE_NAME");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete and VACUUM below block on disk
    // I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      if (!((Object) _db instanceof android.database.sqlite.SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `REMOTE_CONFIG_WHITELIST_ORG_ID_TABLE_NAME`");
      } else {
        com.newrelic.agent.android.instrumentation.SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) _db,"DELETE FROM `REMOTE_CONFIG_WHITELIST_ORG_ID_TABLE_NAME`");
      }
      // Without this mark, endTransaction would roll the delete back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes logged pages into the main file so the following VACUUM can
      // reclaim their space; the returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an enclosing transaction is
      // still open, for example when clearAllTables was called from within one.
      if (!_db.inTransaction()) {
        if (!((Object) _db instanceof android.database.sqlite.SQLiteDatabase)) {
          _db.execSQL("VACUUM");
        } else {
          com.newrelic.agent.android.instrumentation.SQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) _db,"VACUUM");
        }
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO class to the type converter classes it needs; the single DAO reports its own
    // list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AutoReportingWhiteListOrgIdDao.class, AutoReportingWhiteListOrgIdDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public AutoReportingWhiteListOrgIdDao getAutoReportingWhiteListOrgIdDao() {
    // Double-checked locking: the first check avoids the lock once the DAO exists, and the second
    // check inside the lock ensures that threads racing on first access all receive one instance.
    if (_autoReportingWhiteListOrgIdDao != null) {
      return _autoReportingWhiteListOrgIdDao;
    } else {
      synchronized(this) {
        if(_autoReportingWhiteListOrgIdDao == null) {
          _autoReportingWhiteListOrgIdDao = new AutoReportingWhiteListOrgIdDao_Impl(this);
        }
        return _autoReportingWhiteListOrgIdDao;
      }
    }
  }
}
