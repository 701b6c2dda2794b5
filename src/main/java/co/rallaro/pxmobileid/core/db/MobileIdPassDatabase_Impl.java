/*
 * Implements the Room database for the single table mobile_id_pass_table. createOpenHelper wraps a
 * RoomOpenHelper delegate that creates, drops and validates that table at schema version 5, and
 * builds the SQLite open helper around it. onOpen stores the handle and starts the invalidation
 * tracker. When the handle is a framework SQLiteDatabase, each raw SQL statement goes through
 * SQLiteInstrumentation; otherwise it goes through the support interface's execSQL, with identical
 * SQL on both paths. The DAO is built lazily, once, and shared by every caller. clearAllTables
 * deletes all rows in a transaction, then checkpoints and vacuums.
 */
package co.rallaro.pxmobileid.core.db;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MobileIdPassDatabase_Impl extends MobileIdPassDatabase {
  // Set only inside mobileIdPassDao. It is volatile so the unlocked first read there sees either
  // null or a fully constructed instance published by another thread.
  private volatile MobileIdPassDao _mobileIdPassDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first string passed after this delegate is the same literal that createAllTables writes
    // into room_master_table. Both must change together, or the stored identity will not match.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The instanceof check only chooses which execSQL runs the statement. Every branch pair in
        // this file sends the same SQL either way.
        if ((Object) _db instanceof SQLiteDatabase) {
          // id is the sole primary key and, with decision, the only NOT NULL column; the other 15
          // columns are nullable TEXT. IF NOT EXISTS lets this run again on an existing table
          // without error.
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS `mobile_id_pass_table` (`id` TEXT NOT NULL, `issuanceDate` TEXT, `birthDate` TEXT, `decision` TEXT NOT NULL, `documentBack` TEXT, `documentCountry` TEXT, `documentFront` TEXT, `documentNumber` TEXT, `documentType` TEXT, `documentValidFrom` TEXT, `documentValidUntil` TEXT, `familyName` TEXT, `gender` TEXT, `givenName` TEXT, `image` TEXT, `created` TEXT, `failureReason` TEXT, PRIMARY KEY(`id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `mobile_id_pass_table` (`id` TEXT NOT NULL, `issuanceDate` TEXT, `birthDate` TEXT, `decision` TEXT NOT NULL, `documentBack` TEXT, `documentCountry` TEXT, `documentFront` TEXT, `documentNumber` TEXT, `documentType` TEXT, `documentValidFrom` TEXT, `documentValidUntil` TEXT, `familyName` TEXT, `gender` TEXT, `givenName` TEXT, `image` TEXT, `created` TEXT, `failureReason` TEXT, PRIMARY KEY(`id`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // INSERT OR REPLACE on the fixed row id 42 keeps exactly one identity row, so repeated
          // creation overwrites it instead of adding a duplicate.
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fb952ab5d72aba737bd83663ba2d1ef4')");
        } else {
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fb952ab5d72aba737bd83663ba2d1ef4')");
        }
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DROP TABLE IF EXISTS `mobile_id_pass_table`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `mobile_id_pass_table`");
        }
        // Only mobile_id_pass_table is dropped here; room_master_table stays. Each registered
        // callback is then told about the destructive migration, and none are told when mCallbacks
        // is null.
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
        // Order matters here. The handle is stored first, then the invalidation tracker is set up
        // on it, and only then do user callbacks run, so they see a fully initialised database.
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
        // Drops any FTS sync triggers before a migration runs. This schema declares no FTS tables,
        // and onPostMigrate has nothing to restore.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Rebuilds the expected schema column by column; the capacity of 17 matches the column
        // count. Each Column gets name, type, notNull, primary-key position (1 for id, 0 for the
        // rest) and a null default.
        final HashMap<String, TableInfo.Column> _columnsMobileIdPassTable = new HashMap<String, TableInfo.Column>(17);
        _columnsMobileIdPassTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMobileIdPassTable.put("issuanceDate", new TableInfo.Column("issuanceDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMobileIdPassTable.put("birthDate", new TableInfo.Column("birthDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMobileIdPassTable.put("decision", new TableInfo.Column("decision", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMobileIdPassTable.put("documentBack", new TableInfo.Column("documentBack", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMobileIdPassTable.put("documentCountry", new TableInfo.Column("documentCountry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMobileIdPassTable.put("documentFront", new TableInfo.Column("documentFront", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMobileIdPassTable.put("documentNumber", new TableInfo.Column("documentNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMobileIdPassTable.put("documentType", new TableInfo.Column("documentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMobileIdPassTable.put("documentValidFrom", new TableInfo.Column("documentValidFrom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMobileIdPassTable.put("documentValidUntil", new TableInfo.Column("documentValidUntil", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMobileIdPassTable.put("familyName", new TableInfo.Column("familyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMobileIdPassTable.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMobileIdPassTable.put("givenName", new TableInfo.Column("givenName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMobileIdPassTable.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMobileIdPassTable.put("created", new TableInfo.Column("created", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMobileIdPassTable.put("failureReason", new TableInfo.Column("failureReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so an index present in the file on disk makes
        // the comparison below fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMobileIdPassTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMobileIdPassTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMobileIdPassTable = new TableInfo("mobile_id_pass_table", _columnsMobileIdPassTable, _foreignKeysMobileIdPassTable, _indicesMobileIdPassTable);
        // Reads the actual table definition from the open database and compares it with the
        // expected one. On a mismatch, the result carries both descriptions so the difference can
        // be seen in the failure message.
        final TableInfo _existingMobileIdPassTable = TableInfo.read(_db, "mobile_id_pass_table");
        if (!_infoMobileIdPassTable.equals(_existingMobileIdPassTable)) {
          return new RoomOpenHelper.ValidationResult(false, "mobile_id_pass_table(co.rallaro.pxmobileid.core.db.MobileIdPassEntity).\n"
                  + " Expected:\n" + _infoMobileIdPassTable + "\n"
                  + " Found:\n" + _existingMobileIdPassTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fb952ab5d72aba737bd83663ba2d1ef4", "4a5d07e7105e2fc9707797c98ddf87c0");
    // The helper is named after configuration.name and uses the RoomOpenHelper above as its
    // callback. The factory supplied in the configuration decides the concrete SQLite
    // implementation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // With no FTS shadow tables and no views, the tracker watches only mobile_id_pass_table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "mobile_id_pass_table");
  }

  @Override
  public void clearAllTables() {
    // Room's main-thread check runs before any database work, because the delete and VACUUM below
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "DELETE FROM `mobile_id_pass_table`");
      } else {
        _db.execSQL("DELETE FROM `mobile_id_pass_table`");
      }
      // Marking success before endTransaction commits the delete. If execSQL throws first,
      // endTransaction in the finally block rolls it back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even when the delete failed. A full WAL checkpoint moves pending pages into the main
      // file, and VACUUM runs only outside any enclosing transaction, because SQLite rejects
      // VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)_db, "VACUUM");
        } else {
          _db.execSQL("VACUUM");
        }
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps the DAO class to the converter classes its implementation reports needing, so Room can
    // check they were supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MobileIdPassDao.class, MobileIdPassDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public MobileIdPassDao mobileIdPassDao() {
    // Double-checked locking. The fast path skips the lock once the DAO exists, and the second
    // null check under the lock stops two racing first calls from each building an instance.
    if (_mobileIdPassDao != null) {
      return _mobileIdPassDao;
    } else {
      synchronized(this) {
        if(_mobileIdPassDao == null) {
          _mobileIdPassDao = new MobileIdPassDao_Impl(this);
        }
        return _mobileIdPassDao;
      }
    }
  }
}
