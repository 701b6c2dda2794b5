/*
 * Implements the Room database behind HealthDatabase for two tables, health_status_table and
 * health_request_ignore_table. createOpenHelper supplies a RoomOpenHelper delegate that creates,
 * drops and validates the schema at version 14 and forwards lifecycle events to any registered
 * callbacks. createInvalidationTracker lets observers learn about writes to both tables. The DAO
 * accessors lazily build one implementation each, bound to this database, and clearAllTables
 * empties both tables in one transaction before compacting the file. Each statement goes through
 * SQLiteInstrumentation.execSQL when the handle is a platform SQLiteDatabase and through the
 * handle's own execSQL otherwise.
 */
package co.rallaro.pass.health.data;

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

public final class HealthDatabase_Impl extends HealthDatabase {
  /**
   * Created on the first call to healthStatusDao(); volatile so a thread that sees it non-null
   * outside the lock also sees a fully built object.
   */
  private volatile HealthPassStatusDao _healthPassStatusDao;

  /**
   * Filled by healthRequestPendingIgnoreDao() under the same lazy, volatile scheme.
   */
  private volatile HealthRequestIgnoreDao _healthRequestIgnoreDao;

  /**
   * Builds the helper Room uses to open the database file named in the configuration, with the
   * delegate below doing all schema work.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 14 is the schema version Room compares with the stored one to decide whether to migrate. The
    // first hash string given to RoomOpenHelper is the same one createAllTables writes into
    // room_master_table, and Room compares the two on open to detect a changed schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(14) {
      // Creates the two data tables if missing, then Room's master table, and records the identity
      // hash last. The SQLiteDatabase branch only chooses which execSQL runs; both sides send the
      // same SQL.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        if ((Object) _db instanceof SQLiteDatabase) {
          // id is the TEXT primary key; testResultPositive, healthScreenNotHighRisk and
          // vaccinationQrCodeConfirmedDate are NOT NULL integers, and every other column accepts
          // null.
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db),"CREATE TABLE IF NOT EXISTS `health_status_table` (`id` TEXT NOT NULL, `vaccinationPhotoFront` TEXT, `vaccinationPhotoBack` TEXT, `vaccineUploadedTime` INTEGER, `vaccineDoseTime` INTEGER, `testResultPhotoFront` TEXT, `testResultUploadedTime` INTEGER, `testResultResultTime` INTEGER, `testResultPositive` INTEGER NOT NULL, `healthScreenNotHighRisk` INTEGER NOT NULL, `healthScreenUploadTime` INTEGER, `vaccinationQrCode` TEXT, `vaccinationQrCodeConfirmedDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `health_status_table` (`id` TEXT NOT NULL, `vaccinationPhotoFront` TEXT, `vaccinationPhotoBack` TEXT, `vaccineUploadedTime` INTEGER, `vaccineDoseTime` INTEGER, `testResultPhotoFront` TEXT, `testResultUploadedTime` INTEGER, `testResultResultTime` INTEGER, `testResultPositive` INTEGER NOT NULL, `healthScreenNotHighRisk` INTEGER NOT NULL, `healthScreenUploadTime` INTEGER, `vaccinationQrCode` TEXT, `vaccinationQrCodeConfirmedDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // orgId is the primary key, so the table holds at most one ignore flag per orgId.
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db),"CREATE TABLE IF NOT EXISTS `health_request_ignore_table` (`orgId` TEXT NOT NULL, `ignore` INTEGER NOT NULL, PRIMARY KEY(`orgId`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `health_request_ignore_table` (`orgId` TEXT NOT NULL, `ignore` INTEGER NOT NULL, PRIMARY KEY(`orgId`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db),"CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // INSERT OR REPLACE against the fixed key 42 keeps a single row, so running creation
          // again overwrites the stored hash instead of adding another.
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db),"INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ab9b849c6a669bc9d1bf0f9a80935dd6')");
        } else {
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ab9b849c6a669bc9d1bf0f9a80935dd6')");
        }
      }

      // Drops both data tables but keeps room_master_table, then tells each registered callback,
      // in list order, that a destructive migration happened; mCallbacks may be null when none
      // were registered.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db),"DROP TABLE IF EXISTS `health_status_table`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `health_status_table`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db),"DROP TABLE IF EXISTS `health_request_ignore_table`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `health_request_ignore_table`");
        }
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs for a brand-new database and only forwards the event to the callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase is set and the invalidation tracker initialised before any callback runs, so a
      // callback that queries or observes during open finds the database ready.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Clears Room's FTS sync triggers before any migration step runs.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the on-disk schema against what the entities expect, one table at a time, and
      // returns at the first mismatch with an Expected/Found message; health_request_ignore_table
      // is read only after health_status_table matched. A true result with a null message means
      // both matched.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, SQL type, NOT NULL flag, primary-key position and default;
        // for example id is TEXT, NOT NULL, position 1, no default, while vaccinationPhotoFront is
        // nullable TEXT at position 0, meaning it is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsHealthStatusTable = new HashMap<String, TableInfo.Column>(13);
        _columnsHealthStatusTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthStatusTable.put("vaccinationPhotoFront", new TableInfo.Column("vaccinationPhotoFront", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthStatusTable.put("vaccinationPhotoBack", new TableInfo.Column("vaccinationPhotoBack", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthStatusTable.put("vaccineUploadedTime", new TableInfo.Column("vaccineUploadedTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthStatusTable.put("vaccineDoseTime", new TableInfo.Column("vaccineDoseTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthStatusTable.put("testResultPhotoFront", new TableInfo.Column("testResultPhotoFront", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthStatusTable.put("testResultUploadedTime", new TableInfo.Column("testResultUploadedTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthStatusTable.put("testResultResultTime", new TableInfo.Column("testResultResultTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthStatusTable.put("testResultPositive", new TableInfo.Column("testResultPositive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthStatusTable.put("healthScreenNotHighRisk", new TableInfo.Column("healthScreenNotHighRisk", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthStatusTable.put("healthScreenUploadTime", new TableInfo.Column("healthScreenUploadTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthStatusTable.put("vaccinationQrCode", new TableInfo.Column("vaccinationQrCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthStatusTable.put("vaccinationQrCodeConfirmedDate", new TableInfo.Column("vaccinationQrCodeConfirmedDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Neither table declares foreign keys or indices, so both expected sets start empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysHealthStatusTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHealthStatusTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHealthStatusTable = new TableInfo("health_status_table", _columnsHealthStatusTable, _foreignKeysHealthStatusTable, _indicesHealthStatusTable);
        // TableInfo.read loads the actual columns, keys and indices of the open database, and
        // equals compares them with the expected description built above.
        final TableInfo _existingHealthStatusTable = TableInfo.read(_db, "health_status_table");
        if (! _infoHealthStatusTable.equals(_existingHealthStatusTable)) {
          return new RoomOpenHelper.ValidationResult(false, "health_status_table(co.rallaro.pass.health.data.entities.HealthPassStatusEntity).\n"
                  + " Expected:\n" + _infoHealthStatusTable + "\n"
                  + " Found:\n" + _existingHealthStatusTable);
        }
        final HashMap<String, TableInfo.Column> _columnsHealthRequestIgnoreTable = new HashMap<String, TableInfo.Column>(2);
        _columnsHealthRequestIgnoreTable.put("orgId", new TableInfo.Column("orgId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthRequestIgnoreTable.put("ignore", new TableInfo.Column("ignore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHealthRequestIgnoreTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHealthRequestIgnoreTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHealthRequestIgnoreTable = new TableInfo("health_request_ignore_table", _columnsHealthRequestIgnoreTable, _foreignKeysHealthRequestIgnoreTable, _indicesHealthRequestIgnoreTable);
        final TableInfo _existingHealthRequestIgnoreTable = TableInfo.read(_db, "health_request_ignore_table");
        if (! _infoHealthRequestIgnoreTable.equals(_existingHealthRequestIgnoreTable)) {
          return new RoomOpenHelper.ValidationResult(false, "health_request_ignore_table(co.rallaro.pass.health.data.entities.HealthRequestPendingIgnoreEntity).\n"
                  + " Expected:\n" + _infoHealthRequestIgnoreTable + "\n"
                  + " Found:\n" + _existingHealthRequestIgnoreTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ab9b849c6a669bc9d1bf0f9a80935dd6", "41054cb04013bf95ea17004f2d81367b");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The concrete helper type comes from the configuration's factory rather than being chosen
    // here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * No shadow tables and no views are involved; only the two data tables are tracked, so observers
   * of either table are notified when it is written.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "health_status_table","health_request_ignore_table");
  }

  /**
   * Empties both tables inside one transaction, so either both deletes commit or, if one throws,
   * neither does. assertNotMainThread fails a call from the main thread unless the configuration
   * allows main-thread queries.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db),"DELETE FROM `health_status_table`");
      } else {
        _db.execSQL("DELETE FROM `health_status_table`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db),"DELETE FROM `health_request_ignore_table`");
      } else {
        _db.execSQL("DELETE FROM `health_request_ignore_table`");
      }
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even when a delete fails, and only after it can the checkpoint and
      // VACUUM follow, because SQLite refuses VACUUM inside a transaction. The checkpoint first
      // copies the write-ahead log into the main file, and the inTransaction check skips VACUUM
      // when the caller still holds an outer transaction.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db),"VACUUM");
        } else {
          _db.execSQL("VACUUM");
        }
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports needing; Room uses
   * this map to match provided converters to DAOs.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(HealthPassStatusDao.class, HealthPassStatusDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HealthRequestIgnoreDao.class, HealthRequestIgnoreDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Double-checked locking: the unsynchronised read serves the common case, and the second check
   * inside the lock stops two racing threads from each building a DAO, so every caller gets the
   * same instance for this database.
   */
  @Override
  public HealthPassStatusDao healthStatusDao() {
    if (_healthPassStatusDao != null) {
      return _healthPassStatusDao;
    } else {
      synchronized(this) {
        if(_healthPassStatusDao == null) {
          _healthPassStatusDao = new HealthPassStatusDao_Impl(this);
        }
        return _healthPassStatusDao;
      }
    }
  }

  /**
   * Same scheme for the ignore DAO; it also locks on this, so the first creation of one DAO
   * briefly blocks the first creation of the other.
   */
  @Override
  public HealthRequestIgnoreDao healthRequestPendingIgnoreDao() {
    if (_healthRequestIgnoreDao != null) {
      return _healthRequestIgnoreDao;
    } else {
      synchronized(this) {
        if(_healthRequestIgnoreDao == null) {
          _healthRequestIgnoreDao = new HealthRequestIgnoreDao_Impl(this);
        }
        return _healthRequestIgnoreDao;
      }
    }
  }
}
