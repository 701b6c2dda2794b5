/*
 * Defines the passes database with three tables: PassesCache, which has an auto-increment id, a
 * pass type and serialised content; PassesPromoMinimized, keyed by promo pass type; and
 * PassesPendingRequestRefresh, keyed by pass organisation id. createOpenHelper installs a
 * RoomOpenHelper delegate, at schema version 9, that creates, drops and validates these tables.
 * createInvalidationTracker registers the same three names so observers hear about writes.
 * clearAllTables empties them in one transaction, and getPassesDao lazily builds a single DAO that
 * all callers share. Each statement goes through the instrumented path when the connection is a
 * framework SQLiteDatabase and otherwise runs on the support interface directly.
 */
package co.rallaro.passes.data.cache;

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

public final class PassesCache_Impl extends PassesCache {
  /**
   * Volatile so that the unlocked read in getPassesDao sees a DAO that has been fully constructed
   * by another thread.
   */
  private volatile PassesDao _passesDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first hash string must match the value that createAllTables writes into
    // room_master_table; RoomOpenHelper compares it with the stored value when the database opens
    // to detect a schema change.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Statements on a framework SQLiteDatabase go through the New Relic instrumentation.
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteDatabase db = (SQLiteDatabase) (Object) _db;
          // IF NOT EXISTS makes the statement harmless when the table already exists;
          // AUTOINCREMENT means SQLite never reuses the id of a deleted row.
          SQLiteInstrumentation.execSQL(db, "CREATE TABLE IF NOT EXISTS `PassesCache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pass_type` TEXT NOT NULL, `serialised_content` TEXT NOT NULL)");
        } else {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PassesCache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pass_type` TEXT NOT NULL, `serialised_content` TEXT NOT NULL)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteDatabase db = (SQLiteDatabase) (Object) _db;
          // Making promo_pass_type the primary key allows only one row per promo type.
          SQLiteInstrumentation.execSQL(db, "CREATE TABLE IF NOT EXISTS `PassesPromoMinimized` (`promo_pass_type` TEXT NOT NULL, `minimized` INTEGER NOT NULL, PRIMARY KEY(`promo_pass_type`))");
        } else {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PassesPromoMinimized` (`promo_pass_type` TEXT NOT NULL, `minimized` INTEGER NOT NULL, PRIMARY KEY(`promo_pass_type`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteDatabase db = (SQLiteDatabase) (Object) _db;
          // Making pass_org_id the primary key allows only one row per organisation id.
          SQLiteInstrumentation.execSQL(db, "CREATE TABLE IF NOT EXISTS `PassesPendingRequestRefresh` (`pass_org_id` TEXT NOT NULL, `pendingRefresh` INTEGER NOT NULL, PRIMARY KEY(`pass_org_id`))");
        } else {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PassesPendingRequestRefresh` (`pass_org_id` TEXT NOT NULL, `pendingRefresh` INTEGER NOT NULL, PRIMARY KEY(`pass_org_id`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteDatabase db = (SQLiteDatabase) (Object) _db;
          // This table holds the identity hash that RoomOpenHelper checks on later opens; INSERT
          // OR REPLACE on the fixed id keeps it to a single row.
          SQLiteInstrumentation.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteDatabase db = (SQLiteDatabase) (Object) _db;
          SQLiteInstrumentation.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'da04e4f6e5e8c78fa69ce525fa4b60d4')");
        } else {
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'da04e4f6e5e8c78fa69ce525fa4b60d4')");
        }
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteDatabase db = (SQLiteDatabase) (Object) _db;
          SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS `PassesCache`");
        } else {
        _db.execSQL("DROP TABLE IF EXISTS `PassesCache`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteDatabase db = (SQLiteDatabase) (Object) _db;
          SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS `PassesPromoMinimized`");
        } else {
        _db.execSQL("DROP TABLE IF EXISTS `PassesPromoMinimized`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteDatabase db = (SQLiteDatabase) (Object) _db;
          SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS `PassesPendingRequestRefresh`");
        } else {
        _db.execSQL("DROP TABLE IF EXISTS `PassesPendingRequestRefresh`");
        }
        // mCallbacks is null when no callback was registered, so it is checked before looping.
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
        // The open connection is stored before the tracker is initialised and before the callbacks
        // run, so both can use it.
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
        // Runs before any migration step and removes the FTS sync triggers that DBUtil manages.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsPassesCache = new HashMap<String, TableInfo.Column>(3);
        // A primary-key position of 1 marks id as the only key column; the other columns use 0,
        // meaning they are not part of the key.
        _columnsPassesCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPassesCache.put("pass_type", new TableInfo.Column("pass_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPassesCache.put("serialised_content", new TableInfo.Column("serialised_content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so adding one to an entity also requires adding
        // it here, or validation fails.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPassesCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPassesCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPassesCache = new TableInfo("PassesCache", _columnsPassesCache, _foreignKeysPassesCache, _indicesPassesCache);
        final TableInfo _existingPassesCache = TableInfo.read(_db, "PassesCache");
        if (! _infoPassesCache.equals(_existingPassesCache)) {
          return new RoomOpenHelper.ValidationResult(false, "PassesCache(co.rallaro.passes.data.cache.PassEntity).\n"
                  + " Expected:\n" + _infoPassesCache + "\n"
                  + " Found:\n" + _existingPassesCache);
        }
        final HashMap<String, TableInfo.Column> _columnsPassesPromoMinimized = new HashMap<String, TableInfo.Column>(2);
        _columnsPassesPromoMinimized.put("promo_pass_type", new TableInfo.Column("promo_pass_type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPassesPromoMinimized.put("minimized", new TableInfo.Column("minimized", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPassesPromoMinimized = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPassesPromoMinimized = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPassesPromoMinimized = new TableInfo("PassesPromoMinimized", _columnsPassesPromoMinimized, _foreignKeysPassesPromoMinimized, _indicesPassesPromoMinimized);
        final TableInfo _existingPassesPromoMinimized = TableInfo.read(_db, "PassesPromoMinimized");
        if (! _infoPassesPromoMinimized.equals(_existingPassesPromoMinimized)) {
          return new RoomOpenHelper.ValidationResult(false, "PassesPromoMinimized(co.rallaro.passes.data.cache.PassPromoMinimizeEntity).\n"
                  + " Expected:\n" + _infoPassesPromoMinimized + "\n"
                  + " Found:\n" + _existingPassesPromoMinimized);
        }
        final HashMap<String, TableInfo.Column> _columnsPassesPendingRequestRefresh = new HashMap<String, TableInfo.Column>(2);
        _columnsPassesPendingRequestRefresh.put("pass_org_id", new TableInfo.Column("pass_org_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPassesPendingRequestRefresh.put("pendingRefresh", new TableInfo.Column("pendingRefresh", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPassesPendingRequestRefresh = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPassesPendingRequestRefresh = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPassesPendingRequestRefresh = new TableInfo("PassesPendingRequestRefresh", _columnsPassesPendingRequestRefresh, _foreignKeysPassesPendingRequestRefresh, _indicesPassesPendingRequestRefresh);
        final TableInfo _existingPassesPendingRequestRefresh = TableInfo.read(_db, "PassesPendingRequestRefresh");
        if (! _infoPassesPendingRequestRefresh.equals(_existingPassesPendingRequestRefresh)) {
          return new RoomOpenHelper.ValidationResult(false, "PassesPendingRequestRefresh(co.rallaro.passes.data.cache.PassPendingRequestRequestRefreshEntity).\n"
                  + " Expected:\n" + _infoPassesPendingRequestRefresh + "\n"
                  + " Found:\n" + _existingPassesPendingRequestRefresh);
        }
        // Validation succeeds only when all three tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "da04e4f6e5e8c78fa69ce525fa4b60d4", "a814d751fdaf16c99802d599bd0450d7");
    // The helper opens the file named in the database configuration, using the helper factory that
    // the same configuration supplies.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The maps are empty because no FTS shadow tables or views are declared.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only writes to these three named tables notify observers, so a new table must be added here.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PassesCache","PassesPromoMinimized","PassesPendingRequestRefresh");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread unless the database was configured to allow them.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction; if any of them throws, setTransactionSuccessful
      // is skipped and endTransaction rolls back every delete.
      super.beginTransaction();
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteDatabase db = (SQLiteDatabase) (Object) _db;
        SQLiteInstrumentation.execSQL(db, "DELETE FROM `PassesCache`");
      } else {
      _db.execSQL("DELETE FROM `PassesCache`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteDatabase db = (SQLiteDatabase) (Object) _db;
        SQLiteInstrumentation.execSQL(db, "DELETE FROM `PassesPromoMinimized`");
      } else {
      _db.execSQL("DELETE FROM `PassesPromoMinimized`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        SQLiteDatabase db = (SQLiteDatabase) (Object) _db;
        SQLiteInstrumentation.execSQL(db, "DELETE FROM `PassesPendingRequestRefresh`");
      } else {
      _db.execSQL("DELETE FROM `PassesPendingRequestRefresh`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes the deletions back into the main database file. VACUUM runs
      // only when no outer transaction is still open, because SQLite cannot vacuum inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        if ((Object) _db instanceof SQLiteDatabase) {
          SQLiteDatabase db = (SQLiteDatabase) (Object) _db;
          SQLiteInstrumentation.execSQL(db, "VACUUM");
        } else {
        _db.execSQL("VACUUM");
        }
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps the DAO class to the type converters it needs, so Room can check that they were
    // supplied when the database was built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PassesDao.class, PassesDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public PassesDao getPassesDao() {
    // The fast path reads without locking; the second null check inside the lock stops two racing
    // threads from each building a DAO.
    if (_passesDao != null) {
      return _passesDao;
    } else {
      synchronized(this) {
        if(_passesDao == null) {
          _passesDao = new PassesDao_Impl(this);
        }
        return _passesDao;
      }
    }
  }
}
