/*
 * Room database with one table, geoFence_info. createOpenHelper wires a version-3 RoomOpenHelper
 * delegate that creates, drops, opens and validates the schema, then passes that callback to the
 * configured helper factory. SQL goes through SQLiteInstrumentation when the handle is a framework
 * SQLiteDatabase. Otherwise it goes through plain execSQL. The DAO is built lazily, once per
 * database.
 */
package co.rallaro.geofence.data;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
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

public final class GeoFenceDatabase_Impl extends GeoFenceDatabase {
  /**
   * Volatile, so the unlocked read in getGeoFenceDao sees a fully published DAO.
   */
  private volatile GeoFenceInfoDao _geoFenceInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Room compares the two strings after the delegate with the identity hash stored in
    // room_master_table to detect schema changes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // The Object cast lets this instanceof compile, because the final SQLiteDatabase class
        // does not implement SupportSQLiteDatabase. Every statement below repeats the same split.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // Column types and NOT NULL flags must match the TableInfo in onValidateSchema, or
          // validation fails on open.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `geoFence_info` (`id` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `isUnderWatch` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `geoFence_info` (`id` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `isUnderWatch` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        };
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        };
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // OR REPLACE keeps a single row with the fixed id, so the hash is overwritten rather
          // than duplicated.
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c8b88495bba7932c37703f5c72e1d2db')");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c8b88495bba7932c37703f5c72e1d2db')");
        };
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `geoFence_info`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `geoFence_info`");
        };
        // mCallbacks is null when none were registered. Otherwise each callback learns that the
        // drop discarded the data.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // Assigned before the tracker setup and the user callbacks, so both see the open handle.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase _db) {
        // The fourth Column argument is the primary-key position, so only id (1) forms the key.
        // Any difference in columns, types, nullability, keys or indices fails validation.
        final HashMap<String, TableInfo.Column> _columnsGeoFenceInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsGeoFenceInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeoFenceInfo.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeoFenceInfo.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeoFenceInfo.put("isUnderWatch", new TableInfo.Column("isUnderWatch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGeoFenceInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGeoFenceInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGeoFenceInfo = new TableInfo("geoFence_info", _columnsGeoFenceInfo, _foreignKeysGeoFenceInfo, _indicesGeoFenceInfo);
        final TableInfo _existingGeoFenceInfo = TableInfo.read(_db, "geoFence_info");
        if (!_infoGeoFenceInfo.equals(_existingGeoFenceInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "geoFence_info(co.rallaro.geofence.data.GeoFenceInfo).\n"
                  + " Expected:\n" + _infoGeoFenceInfo + "\n"
                  + " Found:\n" + _existingGeoFenceInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c8b88495bba7932c37703f5c72e1d2db", "c900897cb2a64a79d0481e3c31ebcb4c");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so only geoFence_info is watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "geoFence_info");
  }

  @Override
  public void clearAllTables() {
    // Rejects main-thread calls unless the configuration allows them.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // endTransaction in finally commits only if setTransactionSuccessful was reached. Otherwise
      // the delete rolls back.
      super.beginTransaction();
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `geoFence_info`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `geoFence_info`");
      };
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint flushes the log into the main file. VACUUM then shrinks it, but is
      // skipped while an outer transaction is open, because SQLite cannot vacuum inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("VACUUM");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "VACUUM");
        };
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Room checks these converter classes against the ones supplied when the database is built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(GeoFenceInfoDao.class, GeoFenceInfoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public GeoFenceInfoDao getGeoFenceDao() {
    // The fast path reads without locking. The synchronized re-check ensures that two threads
    // arriving while the field is null still create only one GeoFenceInfoDao_Impl.
    if (_geoFenceInfoDao != null) {
      return _geoFenceInfoDao;
    } else {
      synchronized(this) {
        if(_geoFenceInfoDao == null) {
          _geoFenceInfoDao = new GeoFenceInfoDao_Impl(this);
        }
        return _geoFenceInfoDao;
      }
    }
  }
}
