/*
 * Implements ProxyUserDao on a Room database for the proxy_user table, whose rows hold an id,
 * given name, family name, photo URL and email. Writes use two reusable statements built once in
 * the constructor: an INSERT OR REPLACE adapter and a shared DELETE of every row. The
 * Continuation-taking methods run their work through CoroutinesRoom.execute.
 * getProxyUserEntityFlow returns a Flow that re-runs its query whenever Room reports a change to
 * proxy_user. Both reads map only the first row to a ProxyUserEntity, or return null when the
 * table is empty.
 */
package co.rallaro.core.user;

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

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings("unchecked")
public final class ProxyUserDao_Impl implements ProxyUserDao {
  private final RoomDatabase __db;

  /**
   * Binds a ProxyUserEntity to the INSERT OR REPLACE statement. If the row conflicts with an
   * existing one on a unique constraint, SQLite replaces the old row instead of failing.
   */
  private final EntityInsertionAdapter<ProxyUserEntity> __insertionAdapterOfProxyUserEntity;

  /**
   * This DELETE statement is pooled, so every acquire() must be paired with a release() for it to
   * be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveProxyUser;

  public ProxyUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProxyUserEntity = new EntityInsertionAdapter<ProxyUserEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the 1-based bind indexes 1 to 5 used in bind().
        return "INSERT OR REPLACE INTO `proxy_user` (`id`,`givenName`,`familyName`,`photoUrl`,`email`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ProxyUserEntity value) {
        // Each nullable field gets bindNull when it is null, because bindString does not accept a
        // null value.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getGivenName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getGivenName());
        }
        if (value.getFamilyName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getFamilyName());
        }
        if (value.getPhotoUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getPhotoUrl());
        }
        if (value.getEmail() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getEmail());
        }
      }
    };
    this.__preparedStmtOfRemoveProxyUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of proxy_user is deleted.
        final String _query = "DELETE FROM proxy_user";
        return _query;
      }
    };
  }

  @Override
  public Object insertProxyUserEntity(final ProxyUserEntity proxyUserEntity,
      final Continuation<? super Unit> continuation) {
    // Passing true asks CoroutinesRoom to run the Callable as a transactional write. The
    // continuation is then resumed with Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is never reached, so endTransaction in the
        // finally block rolls the change back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfProxyUserEntity.insert(proxyUserEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object removeProxyUser(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction opens, and the outer finally returns it
        // to the pool even if the delete or the transaction fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveProxyUser.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfRemoveProxyUser.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getProxyUserEntity(final Continuation<? super ProxyUserEntity> continuation) {
    // This reads every row, although only the first one is used below.
    final String _sql = "SELECT * FROM proxy_user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancellation of the calling coroutine abort the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ProxyUserEntity>() {
      @Override
      public ProxyUserEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so a missing column throws rather than yielding -1, and
          // the mapping does not depend on the column order of SELECT *.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGivenName = CursorUtil.getColumnIndexOrThrow(_cursor, "givenName");
          final int _cursorIndexOfFamilyName = CursorUtil.getColumnIndexOrThrow(_cursor, "familyName");
          final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final ProxyUserEntity _result;
          // Only the first row is mapped. An empty table yields null, and any further rows are
          // ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            // Each column is checked with isNull first, so SQL NULL maps to a Java null without
            // relying on how getString handles null columns.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpGivenName;
            if (_cursor.isNull(_cursorIndexOfGivenName)) {
              _tmpGivenName = null;
            } else {
              _tmpGivenName = _cursor.getString(_cursorIndexOfGivenName);
            }
            final String _tmpFamilyName;
            if (_cursor.isNull(_cursorIndexOfFamilyName)) {
              _tmpFamilyName = null;
            } else {
              _tmpFamilyName = _cursor.getString(_cursorIndexOfFamilyName);
            }
            final String _tmpPhotoUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
              _tmpPhotoUrl = null;
            } else {
              _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _result = new ProxyUserEntity(_tmpId,_tmpGivenName,_tmpFamilyName,_tmpPhotoUrl,_tmpEmail);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The pooled query can be released right away, because this method runs it only once.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<ProxyUserEntity> getProxyUserEntityFlow() {
    final String _sql = "SELECT * FROM proxy_user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room watches proxy_user and re-runs the Callable after each change to it. The Flow then
    // emits the new first-row result, or null once removeProxyUser has emptied the table.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"proxy_user"}, new Callable<ProxyUserEntity>() {
      @Override
      public ProxyUserEntity call() throws Exception {
        // This uses the same mapping as getProxyUserEntity, but the query object is reused on
        // every re-run, so it is not released here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGivenName = CursorUtil.getColumnIndexOrThrow(_cursor, "givenName");
          final int _cursorIndexOfFamilyName = CursorUtil.getColumnIndexOrThrow(_cursor, "familyName");
          final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final ProxyUserEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpGivenName;
            if (_cursor.isNull(_cursorIndexOfGivenName)) {
              _tmpGivenName = null;
            } else {
              _tmpGivenName = _cursor.getString(_cursorIndexOfGivenName);
            }
            final String _tmpFamilyName;
            if (_cursor.isNull(_cursorIndexOfFamilyName)) {
              _tmpFamilyName = null;
            } else {
              _tmpFamilyName = _cursor.getString(_cursorIndexOfFamilyName);
            }
            final String _tmpPhotoUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
              _tmpPhotoUrl = null;
            } else {
              _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _result = new ProxyUserEntity(_tmpId,_tmpGivenName,_tmpFamilyName,_tmpPhotoUrl,_tmpEmail);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run, because the statement must stay usable for
          // later emissions.
          _cursor.close();
        }
      }

      // The query goes back to Room's pool only when this Callable is garbage-collected, which
      // ties the release to the Flow's lifetime rather than to a single run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column is bound and read as a String.
    return Collections.emptyList();
  }
}
