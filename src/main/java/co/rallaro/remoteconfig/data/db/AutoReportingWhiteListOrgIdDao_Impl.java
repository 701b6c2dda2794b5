/*
 * Room-backed DAO for the whitelist org-id table, whose rows hold a single text column, id. insert
 * and deleteAll run as suspend calls through CoroutinesRoom.execute, each inside its own
 * transaction. cleanAndAdd runs the interface's default body inside withTransaction. getList
 * returns a Flow that re-runs its select whenever Room reports the table changed. The insert
 * adapter and delete statement are built once and reused by every call.
 */
package co.rallaro.remoteconfig.data.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

public final class AutoReportingWhiteListOrgIdDao_Impl implements AutoReportingWhiteListOrgIdDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AutoReportingWhiteListOrgIdEntity> __insertionAdapterOfAutoReportingWhiteListOrgIdEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AutoReportingWhiteListOrgIdDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAutoReportingWhiteListOrgIdEntity = new EntityInsertionAdapter<AutoReportingWhiteListOrgIdEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with an existing one on a uniqueness constraint
        // replace it instead of failing the insert.
        return "INSERT OR REPLACE INTO `REMOTE_CONFIG_WHITELIST_ORG_ID_TABLE_NAME` (`id`) VALUES (?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final AutoReportingWhiteListOrgIdEntity entity) {
        // A null id is bound as SQL NULL at the query's only placeholder, index 1, instead of
        // being passed to bindString.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    // acquire() and release() lend out this cached compiled DELETE, so the SQL is not recompiled
    // on every deleteAll.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM REMOTE_CONFIG_WHITELIST_ORG_ID_TABLE_NAME";
        return _query;
      }
    };
  }

  @Override
  public Object insert(
      final List<AutoReportingWhiteListOrgIdEntity> orgIdIdAutoReporting,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAutoReportingWhiteListOrgIdEntity.insert(orgIdIdAutoReporting);
          // The whole list is written in one transaction: if the third of three rows throws, this
          // line is skipped and endTransaction rolls back all three.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object cleanAndAdd(
      final List<AutoReportingWhiteListOrgIdEntity> orgIdIdAutoReporting,
      final Continuation<? super Unit> continuation) {
    // Runs the interface's default clean-and-add logic inside one transaction
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(final Continuation<? super Unit> transactionContinuation) {
        // Passing this makes the default body call back into this class's own methods, and the
        // transaction continuation keeps that work inside the transaction opened by
        // withTransaction.
        return AutoReportingWhiteListOrgIdDao.DefaultImpls.cleanAndAdd(AutoReportingWhiteListOrgIdDao_Impl.this, orgIdIdAutoReporting, transactionContinuation);
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins and released in finally after
        // endTransaction, so it goes back to the cache even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<AutoReportingWhiteListOrgIdEntity>> getList() {
    final String _sql = "SELECT * FROM REMOTE_CONFIG_WHITELIST_ORG_ID_TABLE_NAME";
    // Zero bind arguments, since the select has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array is what the Flow observes: each committed change to that table makes
    // the callable run again and emit a fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"REMOTE_CONFIG_WHITELIST_ORG_ID_TABLE_NAME"}, new Callable<List<AutoReportingWhiteListOrgIdEntity>>() {
      @Override
      public List<AutoReportingWhiteListOrgIdEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // The list is pre-sized to the row count; an empty table yields an empty list, not null,
          // and a NULL stored id becomes a null entity id.
          final List<AutoReportingWhiteListOrgIdEntity> _result = new ArrayList<AutoReportingWhiteListOrgIdEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AutoReportingWhiteListOrgIdEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item = new AutoReportingWhiteListOrgIdEntity(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when this callable is finalized, because the Flow may run it
        // many times and it cannot go back to the pool after the first run.
        _statement.release();
      }
    });
  }

  /**
   * The entity needs no type converters, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
