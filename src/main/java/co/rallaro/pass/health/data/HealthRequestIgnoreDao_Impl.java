/*
 * Reads and writes rows of health_request_ignore_table, each holding an org id and a boolean
 * ignore flag, for callers using Kotlin coroutines. The constructor builds one insert adapter and
 * two reusable delete statements on the shared RoomDatabase. Each public method hands a Callable
 * to CoroutinesRoom.execute, which runs it and resumes the given Continuation with its result.
 * Writes run in a transaction, and each borrowed statement or query is released in a finally block
 * so later calls can reuse it.
 */
package co.rallaro.pass.health.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.rallaro.pass.health.data.entities.HealthRequestPendingIgnoreEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HealthRequestIgnoreDao_Impl implements HealthRequestIgnoreDao {
  // Database that every statement is compiled against and every transaction is opened on.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HealthRequestPendingIgnoreEntity> __insertionAdapterOfHealthRequestPendingIgnoreEntity;

  // Shared statements are compiled once and lent out by acquire; each must be released before
  // another call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfRemoveIgnoredOrg;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAllPendingRequestIgnore;

  public HealthRequestIgnoreDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHealthRequestPendingIgnoreEntity = new EntityInsertionAdapter<HealthRequestPendingIgnoreEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes an insert that breaks a table constraint fail with an exception and roll
        // back, rather than replace the existing row.
        return "INSERT OR ABORT INTO `health_request_ignore_table` (`orgId`,`ignore`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HealthRequestPendingIgnoreEntity value) {
        if (value.getOrgId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOrgId());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0; getCurrentHealthPassStatus
        // reads any nonzero value back as true.
        _tmp = value.getIgnore() ? 1 : 0;
        stmt.bindLong(2, _tmp);
      }
    };
    this.__preparedStmtOfRemoveIgnoredOrg = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM health_request_ignore_table WHERE orgId=?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveAllPendingRequestIgnore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM health_request_ignore_table";
        return _query;
      }
    };
  }

  @Override
  public Object ignoreOrg(final HealthRequestPendingIgnoreEntity ignore,
      Continuation<? super Unit> continuation) {
    // The true argument runs the callable as a transaction on a Room-managed dispatcher, and the
    // suspending call resumes with Unit once the insert commits.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfHealthRequestPendingIgnoreEntity.insert(ignore);
          // Marking success before endTransaction commits the insert; if insert throws, this is
          // skipped and endTransaction rolls back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object removeIgnoredOrg(final String id, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveIgnoredOrg.acquire();
        int _argIndex = 1;
        // A null id is bound as NULL, and orgId=NULL is never true in SQL, so nothing is deleted
        // and the result is 0.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          // Number of rows deleted, for example 1 when one row had this org id and 0 when none
          // did.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Released after the transaction ends, even on failure, so the shared statement is not
          // left checked out.
          __preparedStmtOfRemoveIgnoredOrg.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object removeAllPendingRequestIgnore(Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllPendingRequestIgnore.acquire();
        __db.beginTransaction();
        try {
          // Counts every row removed; an empty table gives 0.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfRemoveAllPendingRequestIgnore.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getCurrentHealthPassStatus(final String orgId,
      Continuation<? super HealthRequestPendingIgnoreEntity> continuation) {
    final String _sql = "SELECT * FROM health_request_ignore_table WHERE orgId=?";
    // Pooled query sized for one bind argument, released in the finally block after the cursor
    // closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orgId);
    }
    // Lets the running query stop when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<HealthRequestPendingIgnoreEntity>() {
      @Override
      public HealthRequestPendingIgnoreEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Both lookups throw if the table lacks the named column, instead of reading a wrong
          // index.
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfIgnore = CursorUtil.getColumnIndexOrThrow(_cursor, "ignore");
          final HealthRequestPendingIgnoreEntity _result;
          // Only the first matching row is used; with no match, including a null orgId, the method
          // returns null.
          if(_cursor.moveToFirst()) {
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            final boolean _tmpIgnore;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIgnore);
            _tmpIgnore = _tmp != 0;
            _result = new HealthRequestPendingIgnoreEntity(_tmpOrgId,_tmpIgnore);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // No type converters are needed, as the columns map straight to String and int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
