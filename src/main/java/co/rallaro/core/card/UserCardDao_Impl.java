/*
 * Stores and reads card records in the `user_cards` SQLite table through Room, converting each row
 * to and from a `UserCardEntity`. Writes are suspend functions: each opens a transaction, runs a
 * prepared insert, update or delete statement built once in the constructor, and commits only if
 * that statement finishes without throwing. Reads either return a `Flow` that re-runs its query
 * whenever Room reports a change to `user_cards`, or run once as a suspend call. Every read turns
 * cursor rows into entities with the same steps: look up columns by name, read nullable text, turn
 * 0/1 integers into booleans, convert the card type, then set `active` after construction. All
 * statements run against the single `RoomDatabase` passed to the constructor.
 */
package co.rallaro.core.card;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.rallaro.core.ProxyDbConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements `UserCardDao` over one `RoomDatabase`. Suspend methods take a `Continuation` and
 * return `Object`, following the Kotlin convention that such a method returns either its result or
 * the coroutine-suspended marker.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserCardDao_Impl implements UserCardDao {
  // Database that every statement, transaction and query here runs against. Its invalidation
  // tracking is what makes the `Flow` reads emit again after a write to `user_cards`.
  private final RoomDatabase __db;

  // Insert-or-replace statement holder shared by `upsertCard` and `insertAll`, so both write rows
  // with exactly the same column binding.
  private final EntityInsertionAdapter<UserCardEntity> __insertionAdapterOfUserCardEntity;

  // Update-by-`cardId` statement holder used only by `update`; its bind order must match the SET
  // list and then the WHERE placeholder.
  private final EntityDeletionOrUpdateAdapter<UserCardEntity> __updateAdapterOfUserCardEntity;

  // Reusable `DELETE FROM user_cards` statement. `deleteAllCards` acquires it per call and must
  // release it afterwards so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCards;

  // Builds the three statement holders once, up front, so later calls only bind values and execute
  // instead of rebuilding SQL text each time.
  public UserCardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserCardEntity = new EntityInsertionAdapter<UserCardEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that collides with an existing one on a uniqueness constraint
        // makes SQLite delete the old row and write the new one. Two upserts of the same card
        // therefore leave one row holding the second call's values. The column order here fixes
        // placeholder positions 1 to 12 that `bind` relies on.
        return "INSERT OR REPLACE INTO `user_cards` (`cardId`,`cardName`,`orgId`,`photo`,`owner`,`admin`,`cardType`,`enabled`,`permissionPending`,`isRejected`,`serialisedDetails`,`active`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 12 in the INSERT column order. Nullable strings become NULL,
      // booleans become 1 or 0, and the card type goes through `ProxyDbConverters`. Reordering
      // columns in the SQL without reordering these calls would write values into the wrong
      // columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, UserCardEntity value) {
        // Android's SQLite statements reject a null in `bindString`, so each nullable text field
        // goes to `bindNull` first. This lets a null `cardId` or name be stored as SQL NULL
        // instead of throwing.
        if (value.getCardId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCardId());
        }
        if (value.getCardName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCardName());
        }
        if (value.getOrgId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOrgId());
        }
        if (value.getPhoto() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhoto());
        }
        final int _tmp;
        // SQLite has no boolean type, so `owner` is stored as 1 for true and 0 for false. Every
        // read below reverses this with `!= 0`.
        _tmp = value.getOwner() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getAdmin() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final String _tmp_2;
        // The card type is stored as whatever text the converter returns for it. The queries
        // filtering on `'ACCESS'`, `'VISITOR'` and `'HEALTH'` only find rows whose stored text
        // equals those literals exactly, so they depend on this converter's output.
        _tmp_2 = ProxyDbConverters.cardTypeToString(value.getCardType());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final int _tmp_3;
        _tmp_3 = value.getEnabled() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getPermissionPending() ? 1 : 0;
        stmt.bindLong(9, _tmp_4);
        final int _tmp_5;
        // `isRejected` is bound from the entity's `isRejected()` getter. The 0 or 1 written here
        // is what every `isRejected = 0` filter below tests.
        _tmp_5 = value.isRejected() ? 1 : 0;
        stmt.bindLong(10, _tmp_5);
        // `serialisedDetails` is stored verbatim as text. Nothing here parses or checks it, so any
        // string the entity holds, including an empty one, round-trips unchanged.
        if (value.getSerialisedDetails() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSerialisedDetails());
        }
        final int _tmp_6;
        // `active` is written at position 12 like every other column, even though reads cannot
        // pass it to the constructor and set it afterwards instead.
        _tmp_6 = value.getActive() ? 1 : 0;
        stmt.bindLong(12, _tmp_6);
      }
    };
    this.__updateAdapterOfUserCardEntity = new EntityDeletionOrUpdateAdapter<UserCardEntity>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause selects the row to change by `cardId`. If no row has that id, zero rows
        // change and no error is raised. OR ABORT means a constraint violation during the update
        // undoes the statement's changes and raises an exception.
        return "UPDATE OR ABORT `user_cards` SET `cardId` = ?,`cardName` = ?,`orgId` = ?,`photo` = ?,`owner` = ?,`admin` = ?,`cardType` = ?,`enabled` = ?,`permissionPending` = ?,`isRejected` = ?,`serialisedDetails` = ?,`active` = ? WHERE `cardId` = ?";
      }

      // Binds the 12 SET values in the same order as the insert adapter, then one extra WHERE
      // value. The full row is rewritten, so every field of the passed entity overwrites the
      // stored one, not just the fields that changed.
      @Override
      public void bind(SupportSQLiteStatement stmt, UserCardEntity value) {
        if (value.getCardId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCardId());
        }
        if (value.getCardName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCardName());
        }
        if (value.getOrgId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOrgId());
        }
        if (value.getPhoto() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhoto());
        }
        final int _tmp;
        _tmp = value.getOwner() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getAdmin() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final String _tmp_2;
        _tmp_2 = ProxyDbConverters.cardTypeToString(value.getCardType());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final int _tmp_3;
        _tmp_3 = value.getEnabled() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getPermissionPending() ? 1 : 0;
        stmt.bindLong(9, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isRejected() ? 1 : 0;
        stmt.bindLong(10, _tmp_5);
        if (value.getSerialisedDetails() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSerialisedDetails());
        }
        final int _tmp_6;
        _tmp_6 = value.getActive() ? 1 : 0;
        stmt.bindLong(12, _tmp_6);
        // Placeholder 13 is the WHERE key, taken from the same `cardId` that is also written in
        // the SET list, so the key itself stays unchanged. With a null `cardId`, `cardId = NULL`
        // is never true in SQL, so the update touches zero rows.
        if (value.getCardId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCardId());
        }
      }
    };
    // Takes no arguments, so one compiled statement can be reused for every call to
    // `deleteAllCards` while it is not in use.
    this.__preparedStmtOfDeleteAllCards = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_cards";
        return _query;
      }
    };
  }

  // `inTransaction = true` makes `CoroutinesRoom.execute` run the callable on Room's transaction
  // executor instead of the caller's thread. The coroutine resumes through `$completion` when the
  // callable returns or throws.
  @Override
  public Object upsertCard(final UserCardEntity userCard,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // `endTransaction` commits only if `setTransactionSuccessful` ran first. If the insert
        // throws, that call is skipped, the transaction rolls back, and the exception reaches the
        // calling coroutine.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserCardEntity.insert(userCard);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts the whole list in one transaction. If the third of five cards fails, the first two are
  // rolled back as well, so the table never holds part of the batch. An empty list commits a
  // transaction that changed nothing.
  @Override
  public Object insertAll(final List<UserCardEntity> userCards,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The list overload runs the shared insert-or-replace statement once per element. A list
          // holding two entities with the same key ends with the later one stored.
          __insertionAdapterOfUserCardEntity.insert(userCards);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Rewrites one existing row matched by the entity's `cardId`, inside its own transaction, using
  // the update adapter.
  @Override
  public Object update(final UserCardEntity userCard,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // `handle` returns how many rows changed, and that count is dropped. An update for a
          // card id that is not in the table completes normally with nothing written.
          __updateAdapterOfUserCardEntity.handle(userCard);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the interface's own default body for `clearAndInsertCards` inside `withTransaction`.
  // Everything that body does through this DAO commits together or is rolled back together.
  @Override
  public Object clearAndInsertCards(final List<UserCardEntity> userCards,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> continuation) {
        // Calls the interface's default method body with this instance as the receiver. Its calls
        // to the other DAO methods land back in this class and, under Room's coroutine
        // transactions, join the transaction opened by `withTransaction` instead of committing
        // separately.
        return UserCardDao.DefaultImpls.clearAndInsertCards(UserCardDao_Impl.this, userCards, continuation);
      }
    }, $completion);
  }

  // Removes every row of `user_cards` in one transaction. Active `Flow` reads then re-run and emit
  // an empty list.
  @Override
  public Object deleteAllCards(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction and released in the `finally`
        // block after `endTransaction`. A failing delete still hands the statement back, so later
        // calls do not hit a holder that was never released.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCards.acquire();
        __db.beginTransaction();
        try {
          // The count of deleted rows is ignored. Running this on an already empty table completes
          // normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllCards.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns a `Flow` that emits every card row as a list. Each collection runs the query, and the
  // query runs again after any invalidation of `user_cards`.
  @Override
  public Flow<List<UserCardEntity>> getAllCards() {
    final String _sql = "SELECT * FROM user_cards";
    // The query object is created once per `getAllCards` call, outside the callable, and reused
    // for every emission of the returned `Flow`. That is why it is released in `finalize` and not
    // after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array tells Room which table changes should re-trigger the callable. Any
    // insert, update or delete on `user_cards` makes the `Flow` emit a fresh list. `false` means
    // the read itself is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user_cards"}, new Callable<List<UserCardEntity>>() {
      @Override
      public List<UserCardEntity> call() throws Exception {
        // Runs the prepared SELECT. `false` asks for the cursor as is, not a copied window, and
        // the null argument means no cancellation signal is attached to this query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, so the mapping does not depend on
          // the column order `SELECT *` returns. A missing column, for example after a schema
          // change that dropped it, throws here before any row is read.
          final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
          final int _cursorIndexOfCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
          final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
          final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfPermissionPending = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionPending");
          final int _cursorIndexOfIsRejected = CursorUtil.getColumnIndexOrThrow(_cursor, "isRejected");
          final int _cursorIndexOfSerialisedDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "serialisedDetails");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          // The list is pre-sized from the cursor's row count, so adding every row does not grow
          // the backing array.
          final List<UserCardEntity> _result = new ArrayList<UserCardEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserCardEntity _item;
            final String _tmpCardId;
            // The `isNull` check keeps a SQL NULL as a Java null for the id, instead of relying on
            // what `getString` would return for NULL.
            if (_cursor.isNull(_cursorIndexOfCardId)) {
              _tmpCardId = null;
            } else {
              _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
            }
            final String _tmpCardName;
            if (_cursor.isNull(_cursorIndexOfCardName)) {
              _tmpCardName = null;
            } else {
              _tmpCardName = _cursor.getString(_cursorIndexOfCardName);
            }
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            final String _tmpPhoto;
            if (_cursor.isNull(_cursorIndexOfPhoto)) {
              _tmpPhoto = null;
            } else {
              _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
            }
            final boolean _tmpOwner;
            final int _tmp;
            // Stored integers become booleans by testing for nonzero. A stored 1 reads as true and
            // 0 as false, and a stray 2 would also read as true.
            _tmp = _cursor.getInt(_cursorIndexOfOwner);
            _tmpOwner = _tmp != 0;
            final boolean _tmpAdmin;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAdmin);
            _tmpAdmin = _tmp_1 != 0;
            final CardType _tmpCardType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCardType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCardType);
            }
            // The converter receives the raw text, including null when the column is NULL, and
            // decides which `CardType` (or null) the entity gets.
            _tmpCardType = ProxyDbConverters.stringToCardType(_tmp_2);
            final boolean _tmpEnabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp_3 != 0;
            final boolean _tmpPermissionPending;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfPermissionPending);
            _tmpPermissionPending = _tmp_4 != 0;
            final boolean _tmpIsRejected;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsRejected);
            _tmpIsRejected = _tmp_5 != 0;
            final String _tmpSerialisedDetails;
            if (_cursor.isNull(_cursorIndexOfSerialisedDetails)) {
              _tmpSerialisedDetails = null;
            } else {
              _tmpSerialisedDetails = _cursor.getString(_cursorIndexOfSerialisedDetails);
            }
            // The constructor takes eleven values covering every column except `active`, so
            // `active` is applied on the next lines.
            _item = new UserCardEntity(_tmpCardId,_tmpCardName,_tmpOrgId,_tmpPhoto,_tmpOwner,_tmpAdmin,_tmpCardType,_tmpEnabled,_tmpPermissionPending,_tmpIsRejected,_tmpSerialisedDetails);
            final boolean _tmpActive;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_6 != 0;
            // Setting `active` after construction makes the returned entity carry the row's stored
            // flag and not any value the constructor may assign.
            _item.setActive(_tmpActive);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in `finally` even if mapping a row throws. The query object stays
          // open because the next emission reuses it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the shared query object only when the callable itself is finalized by the
        // garbage collector, which happens after nothing holds the `Flow` anymore.
        _statement.release();
      }
    });
  }

  // Emits cards that are neither rejected nor pending. With rows stored as (isRejected,
  // permissionPending), a row (0, 0) is included, while (0, 1) and (1, 0) are left out.
  @Override
  public Flow<List<UserCardEntity>> getAcceptedCards() {
    // Both filters compare against 0, which matches the 0 written for a false flag by the adapters
    // above.
    final String _sql = "SELECT * FROM user_cards WHERE isRejected = 0 AND permissionPending = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs on any change to `user_cards`, even a change to a row outside this filter. Such a
    // change emits a list equal to the previous one.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user_cards"}, new Callable<List<UserCardEntity>>() {
      @Override
      public List<UserCardEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
          final int _cursorIndexOfCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
          final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
          final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfPermissionPending = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionPending");
          final int _cursorIndexOfIsRejected = CursorUtil.getColumnIndexOrThrow(_cursor, "isRejected");
          final int _cursorIndexOfSerialisedDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "serialisedDetails");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final List<UserCardEntity> _result = new ArrayList<UserCardEntity>(_cursor.getCount());
          // Walks every matching row, starting before the first, so a query with no matches
          // returns an empty list, not null.
          while (_cursor.moveToNext()) {
            final UserCardEntity _item;
            final String _tmpCardId;
            if (_cursor.isNull(_cursorIndexOfCardId)) {
              _tmpCardId = null;
            } else {
              _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
            }
            final String _tmpCardName;
            if (_cursor.isNull(_cursorIndexOfCardName)) {
              _tmpCardName = null;
            } else {
              _tmpCardName = _cursor.getString(_cursorIndexOfCardName);
            }
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            final String _tmpPhoto;
            if (_cursor.isNull(_cursorIndexOfPhoto)) {
              _tmpPhoto = null;
            } else {
              _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
            }
            final boolean _tmpOwner;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOwner);
            _tmpOwner = _tmp != 0;
            final boolean _tmpAdmin;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAdmin);
            _tmpAdmin = _tmp_1 != 0;
            final CardType _tmpCardType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCardType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCardType);
            }
            _tmpCardType = ProxyDbConverters.stringToCardType(_tmp_2);
            final boolean _tmpEnabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp_3 != 0;
            final boolean _tmpPermissionPending;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfPermissionPending);
            _tmpPermissionPending = _tmp_4 != 0;
            final boolean _tmpIsRejected;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsRejected);
            _tmpIsRejected = _tmp_5 != 0;
            final String _tmpSerialisedDetails;
            if (_cursor.isNull(_cursorIndexOfSerialisedDetails)) {
              _tmpSerialisedDetails = null;
            } else {
              _tmpSerialisedDetails = _cursor.getString(_cursorIndexOfSerialisedDetails);
            }
            // Same eleven-argument construction as the other reads. `active` is again set
            // separately below.
            _item = new UserCardEntity(_tmpCardId,_tmpCardName,_tmpOrgId,_tmpPhoto,_tmpOwner,_tmpAdmin,_tmpCardType,_tmpEnabled,_tmpPermissionPending,_tmpIsRejected,_tmpSerialisedDetails);
            final boolean _tmpActive;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_6 != 0;
            _item.setActive(_tmpActive);
            _result.add(_item);
          }
          // The list is fresh for each emission, so collectors never see a list that a later run
          // changes.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits every card that is not rejected, whether or not it is pending. Row (0, 1) appears here
  // but not in `getAcceptedCards`.
  @Override
  public Flow<List<UserCardEntity>> getAvailableCards() {
    // Filters on `isRejected` alone. Among non-rejected rows written by this class, this set is
    // the union of `getAcceptedCards` and `getCardsToAccept`.
    final String _sql = "SELECT * FROM user_cards WHERE isRejected = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the same table as the other flows, so one write can cause emissions from several of
    // these flows at once.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user_cards"}, new Callable<List<UserCardEntity>>() {
      @Override
      public List<UserCardEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
          final int _cursorIndexOfCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
          final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
          final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfPermissionPending = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionPending");
          final int _cursorIndexOfIsRejected = CursorUtil.getColumnIndexOrThrow(_cursor, "isRejected");
          final int _cursorIndexOfSerialisedDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "serialisedDetails");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final List<UserCardEntity> _result = new ArrayList<UserCardEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserCardEntity _item;
            final String _tmpCardId;
            if (_cursor.isNull(_cursorIndexOfCardId)) {
              _tmpCardId = null;
            } else {
              _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
            }
            final String _tmpCardName;
            if (_cursor.isNull(_cursorIndexOfCardName)) {
              _tmpCardName = null;
            } else {
              _tmpCardName = _cursor.getString(_cursorIndexOfCardName);
            }
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            final String _tmpPhoto;
            if (_cursor.isNull(_cursorIndexOfPhoto)) {
              _tmpPhoto = null;
            } else {
              _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
            }
            final boolean _tmpOwner;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOwner);
            _tmpOwner = _tmp != 0;
            final boolean _tmpAdmin;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAdmin);
            _tmpAdmin = _tmp_1 != 0;
            final CardType _tmpCardType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCardType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCardType);
            }
            _tmpCardType = ProxyDbConverters.stringToCardType(_tmp_2);
            final boolean _tmpEnabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp_3 != 0;
            final boolean _tmpPermissionPending;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfPermissionPending);
            _tmpPermissionPending = _tmp_4 != 0;
            final boolean _tmpIsRejected;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsRejected);
            _tmpIsRejected = _tmp_5 != 0;
            final String _tmpSerialisedDetails;
            if (_cursor.isNull(_cursorIndexOfSerialisedDetails)) {
              _tmpSerialisedDetails = null;
            } else {
              _tmpSerialisedDetails = _cursor.getString(_cursorIndexOfSerialisedDetails);
            }
            _item = new UserCardEntity(_tmpCardId,_tmpCardName,_tmpOrgId,_tmpPhoto,_tmpOwner,_tmpAdmin,_tmpCardType,_tmpEnabled,_tmpPermissionPending,_tmpIsRejected,_tmpSerialisedDetails);
            final boolean _tmpActive;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_6 != 0;
            _item.setActive(_tmpActive);
            _result.add(_item);
          }
          // An empty table or an all-rejected table yields an empty list emission, not a missing
          // one.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits non-rejected cards whose stored type text is exactly `ACCESS`. A row stored as `access`
  // would not match, because SQLite compares text case-sensitively with `=` by default.
  @Override
  public Flow<List<UserCardEntity>> getAccessCards() {
    // The type literal is written directly into the SQL, so it must stay in step with what
    // `ProxyDbConverters.cardTypeToString` stores for that type.
    final String _sql = "SELECT * FROM user_cards WHERE cardType = 'ACCESS' AND isRejected = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user_cards"}, new Callable<List<UserCardEntity>>() {
      @Override
      public List<UserCardEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
          final int _cursorIndexOfCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
          final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
          final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfPermissionPending = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionPending");
          final int _cursorIndexOfIsRejected = CursorUtil.getColumnIndexOrThrow(_cursor, "isRejected");
          final int _cursorIndexOfSerialisedDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "serialisedDetails");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final List<UserCardEntity> _result = new ArrayList<UserCardEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserCardEntity _item;
            final String _tmpCardId;
            if (_cursor.isNull(_cursorIndexOfCardId)) {
              _tmpCardId = null;
            } else {
              _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
            }
            final String _tmpCardName;
            if (_cursor.isNull(_cursorIndexOfCardName)) {
              _tmpCardName = null;
            } else {
              _tmpCardName = _cursor.getString(_cursorIndexOfCardName);
            }
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            final String _tmpPhoto;
            if (_cursor.isNull(_cursorIndexOfPhoto)) {
              _tmpPhoto = null;
            } else {
              _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
            }
            final boolean _tmpOwner;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOwner);
            _tmpOwner = _tmp != 0;
            final boolean _tmpAdmin;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAdmin);
            _tmpAdmin = _tmp_1 != 0;
            final CardType _tmpCardType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCardType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCardType);
            }
            _tmpCardType = ProxyDbConverters.stringToCardType(_tmp_2);
            final boolean _tmpEnabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp_3 != 0;
            final boolean _tmpPermissionPending;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfPermissionPending);
            _tmpPermissionPending = _tmp_4 != 0;
            final boolean _tmpIsRejected;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsRejected);
            _tmpIsRejected = _tmp_5 != 0;
            final String _tmpSerialisedDetails;
            if (_cursor.isNull(_cursorIndexOfSerialisedDetails)) {
              _tmpSerialisedDetails = null;
            } else {
              _tmpSerialisedDetails = _cursor.getString(_cursorIndexOfSerialisedDetails);
            }
            _item = new UserCardEntity(_tmpCardId,_tmpCardName,_tmpOrgId,_tmpPhoto,_tmpOwner,_tmpAdmin,_tmpCardType,_tmpEnabled,_tmpPermissionPending,_tmpIsRejected,_tmpSerialisedDetails);
            final boolean _tmpActive;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_6 != 0;
            _item.setActive(_tmpActive);
            _result.add(_item);
          }
          // Rejected access cards are filtered out by SQL before mapping, so every entity in this
          // list reads `isRejected` as false.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits non-rejected cards whose stored type text is exactly `VISITOR`. Apart from the literal,
  // the query and mapping are the same as for access cards.
  @Override
  public Flow<List<UserCardEntity>> getVisitorCards() {
    // As with the access query, this literal must match the converter's stored text for the
    // visitor type, or the flow emits empty lists.
    final String _sql = "SELECT * FROM user_cards WHERE cardType = 'VISITOR' AND isRejected = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user_cards"}, new Callable<List<UserCardEntity>>() {
      @Override
      public List<UserCardEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
          final int _cursorIndexOfCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
          final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
          final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfPermissionPending = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionPending");
          final int _cursorIndexOfIsRejected = CursorUtil.getColumnIndexOrThrow(_cursor, "isRejected");
          final int _cursorIndexOfSerialisedDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "serialisedDetails");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final List<UserCardEntity> _result = new ArrayList<UserCardEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserCardEntity _item;
            final String _tmpCardId;
            if (_cursor.isNull(_cursorIndexOfCardId)) {
              _tmpCardId = null;
            } else {
              _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
            }
            final String _tmpCardName;
            if (_cursor.isNull(_cursorIndexOfCardName)) {
              _tmpCardName = null;
            } else {
              _tmpCardName = _cursor.getString(_cursorIndexOfCardName);
            }
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            final String _tmpPhoto;
            if (_cursor.isNull(_cursorIndexOfPhoto)) {
              _tmpPhoto = null;
            } else {
              _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
            }
            final boolean _tmpOwner;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOwner);
            _tmpOwner = _tmp != 0;
            final boolean _tmpAdmin;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAdmin);
            _tmpAdmin = _tmp_1 != 0;
            final CardType _tmpCardType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCardType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCardType);
            }
            _tmpCardType = ProxyDbConverters.stringToCardType(_tmp_2);
            final boolean _tmpEnabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp_3 != 0;
            final boolean _tmpPermissionPending;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfPermissionPending);
            _tmpPermissionPending = _tmp_4 != 0;
            final boolean _tmpIsRejected;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsRejected);
            _tmpIsRejected = _tmp_5 != 0;
            final String _tmpSerialisedDetails;
            if (_cursor.isNull(_cursorIndexOfSerialisedDetails)) {
              _tmpSerialisedDetails = null;
            } else {
              _tmpSerialisedDetails = _cursor.getString(_cursorIndexOfSerialisedDetails);
            }
            _item = new UserCardEntity(_tmpCardId,_tmpCardName,_tmpOrgId,_tmpPhoto,_tmpOwner,_tmpAdmin,_tmpCardType,_tmpEnabled,_tmpPermissionPending,_tmpIsRejected,_tmpSerialisedDetails);
            final boolean _tmpActive;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_6 != 0;
            _item.setActive(_tmpActive);
            _result.add(_item);
          }
          // Returns one list per emission. Rows of other types never reach the mapping loop.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits non-rejected cards whose stored type text is exactly `HEALTH`, mapped the same way as
  // the other type-filtered flows.
  @Override
  public Flow<List<UserCardEntity>> getHealthCards() {
    // A row with a NULL `cardType` fails `cardType = 'HEALTH'` and is excluded from every
    // type-filtered query, though it still appears in `getAllCards` and `getAvailableCards`.
    final String _sql = "SELECT * FROM user_cards WHERE cardType = 'HEALTH' AND isRejected = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user_cards"}, new Callable<List<UserCardEntity>>() {
      @Override
      public List<UserCardEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
          final int _cursorIndexOfCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
          final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
          final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfPermissionPending = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionPending");
          final int _cursorIndexOfIsRejected = CursorUtil.getColumnIndexOrThrow(_cursor, "isRejected");
          final int _cursorIndexOfSerialisedDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "serialisedDetails");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final List<UserCardEntity> _result = new ArrayList<UserCardEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserCardEntity _item;
            final String _tmpCardId;
            if (_cursor.isNull(_cursorIndexOfCardId)) {
              _tmpCardId = null;
            } else {
              _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
            }
            final String _tmpCardName;
            if (_cursor.isNull(_cursorIndexOfCardName)) {
              _tmpCardName = null;
            } else {
              _tmpCardName = _cursor.getString(_cursorIndexOfCardName);
            }
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            final String _tmpPhoto;
            if (_cursor.isNull(_cursorIndexOfPhoto)) {
              _tmpPhoto = null;
            } else {
              _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
            }
            final boolean _tmpOwner;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOwner);
            _tmpOwner = _tmp != 0;
            final boolean _tmpAdmin;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAdmin);
            _tmpAdmin = _tmp_1 != 0;
            final CardType _tmpCardType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCardType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCardType);
            }
            _tmpCardType = ProxyDbConverters.stringToCardType(_tmp_2);
            final boolean _tmpEnabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp_3 != 0;
            final boolean _tmpPermissionPending;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfPermissionPending);
            _tmpPermissionPending = _tmp_4 != 0;
            final boolean _tmpIsRejected;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsRejected);
            _tmpIsRejected = _tmp_5 != 0;
            final String _tmpSerialisedDetails;
            if (_cursor.isNull(_cursorIndexOfSerialisedDetails)) {
              _tmpSerialisedDetails = null;
            } else {
              _tmpSerialisedDetails = _cursor.getString(_cursorIndexOfSerialisedDetails);
            }
            _item = new UserCardEntity(_tmpCardId,_tmpCardName,_tmpOrgId,_tmpPhoto,_tmpOwner,_tmpAdmin,_tmpCardType,_tmpEnabled,_tmpPermissionPending,_tmpIsRejected,_tmpSerialisedDetails);
            final boolean _tmpActive;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_6 != 0;
            _item.setActive(_tmpActive);
            _result.add(_item);
          }
          // Returns the mapped health cards. Their `cardType` is whatever the converter makes of
          // the text `HEALTH`.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot suspend read of non-rejected cards still pending. Because the adapters only ever
  // write 0 or 1, every non-rejected row written here falls in exactly one of this result or
  // `getAcceptedCards`.
  @Override
  public Object getCardsToAccept(final Continuation<? super List<UserCardEntity>> $completion) {
    final String _sql = "SELECT * FROM user_cards WHERE isRejected = 0 AND permissionPending = 1";
    // Unlike the flows, this query object serves a single run, so it is released in the `finally`
    // block once that run ends.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // `false` runs the read outside a transaction. The callable runs once and its list resumes the
    // caller through `$completion`; no later emissions follow.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UserCardEntity>>() {
      @Override
      public List<UserCardEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
          final int _cursorIndexOfCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
          final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
          final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfPermissionPending = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionPending");
          final int _cursorIndexOfIsRejected = CursorUtil.getColumnIndexOrThrow(_cursor, "isRejected");
          final int _cursorIndexOfSerialisedDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "serialisedDetails");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final List<UserCardEntity> _result = new ArrayList<UserCardEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserCardEntity _item;
            final String _tmpCardId;
            if (_cursor.isNull(_cursorIndexOfCardId)) {
              _tmpCardId = null;
            } else {
              _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
            }
            final String _tmpCardName;
            if (_cursor.isNull(_cursorIndexOfCardName)) {
              _tmpCardName = null;
            } else {
              _tmpCardName = _cursor.getString(_cursorIndexOfCardName);
            }
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            final String _tmpPhoto;
            if (_cursor.isNull(_cursorIndexOfPhoto)) {
              _tmpPhoto = null;
            } else {
              _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
            }
            final boolean _tmpOwner;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOwner);
            _tmpOwner = _tmp != 0;
            final boolean _tmpAdmin;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAdmin);
            _tmpAdmin = _tmp_1 != 0;
            final CardType _tmpCardType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCardType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCardType);
            }
            _tmpCardType = ProxyDbConverters.stringToCardType(_tmp_2);
            final boolean _tmpEnabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp_3 != 0;
            final boolean _tmpPermissionPending;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfPermissionPending);
            _tmpPermissionPending = _tmp_4 != 0;
            final boolean _tmpIsRejected;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsRejected);
            _tmpIsRejected = _tmp_5 != 0;
            final String _tmpSerialisedDetails;
            if (_cursor.isNull(_cursorIndexOfSerialisedDetails)) {
              _tmpSerialisedDetails = null;
            } else {
              _tmpSerialisedDetails = _cursor.getString(_cursorIndexOfSerialisedDetails);
            }
            _item = new UserCardEntity(_tmpCardId,_tmpCardName,_tmpOrgId,_tmpPhoto,_tmpOwner,_tmpAdmin,_tmpCardType,_tmpEnabled,_tmpPermissionPending,_tmpIsRejected,_tmpSerialisedDetails);
            final boolean _tmpActive;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_6 != 0;
            _item.setActive(_tmpActive);
            _result.add(_item);
          }
          // Returns the pending list once. Callers wanting updates after later writes must call
          // again.
          return _result;
        } finally {
          _cursor.close();
          // Releasing right after closing the cursor returns the query object to Room's pool. This
          // is correct here because the callable never runs a second time.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Emits lists of rows whose `cardId` equals the argument. The argument is bound once before the
  // `Flow` is built, so every emission re-runs with that same id.
  @Override
  public Flow<List<UserCardEntity>> getCardsById(final String cardId) {
    final String _sql = "SELECT * FROM user_cards WHERE  cardId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as SQL NULL, and `cardId = NULL` is never true, so the flow emits empty
    // lists for a null argument.
    if (cardId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardId);
    }
    // Re-runs whenever `user_cards` changes, so inserting the requested card later makes this flow
    // emit a one-element list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user_cards"}, new Callable<List<UserCardEntity>>() {
      @Override
      public List<UserCardEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
          final int _cursorIndexOfCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
          final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
          final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfPermissionPending = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionPending");
          final int _cursorIndexOfIsRejected = CursorUtil.getColumnIndexOrThrow(_cursor, "isRejected");
          final int _cursorIndexOfSerialisedDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "serialisedDetails");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final List<UserCardEntity> _result = new ArrayList<UserCardEntity>(_cursor.getCount());
          // Collects every matching row. Whether the list can hold more than one card depends on
          // the table's constraints on `cardId`, which this code does not enforce.
          while (_cursor.moveToNext()) {
            final UserCardEntity _item;
            final String _tmpCardId;
            if (_cursor.isNull(_cursorIndexOfCardId)) {
              _tmpCardId = null;
            } else {
              _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
            }
            final String _tmpCardName;
            if (_cursor.isNull(_cursorIndexOfCardName)) {
              _tmpCardName = null;
            } else {
              _tmpCardName = _cursor.getString(_cursorIndexOfCardName);
            }
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            final String _tmpPhoto;
            if (_cursor.isNull(_cursorIndexOfPhoto)) {
              _tmpPhoto = null;
            } else {
              _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
            }
            final boolean _tmpOwner;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOwner);
            _tmpOwner = _tmp != 0;
            final boolean _tmpAdmin;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAdmin);
            _tmpAdmin = _tmp_1 != 0;
            final CardType _tmpCardType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCardType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCardType);
            }
            _tmpCardType = ProxyDbConverters.stringToCardType(_tmp_2);
            final boolean _tmpEnabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp_3 != 0;
            final boolean _tmpPermissionPending;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfPermissionPending);
            _tmpPermissionPending = _tmp_4 != 0;
            final boolean _tmpIsRejected;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsRejected);
            _tmpIsRejected = _tmp_5 != 0;
            final String _tmpSerialisedDetails;
            if (_cursor.isNull(_cursorIndexOfSerialisedDetails)) {
              _tmpSerialisedDetails = null;
            } else {
              _tmpSerialisedDetails = _cursor.getString(_cursorIndexOfSerialisedDetails);
            }
            _item = new UserCardEntity(_tmpCardId,_tmpCardName,_tmpOrgId,_tmpPhoto,_tmpOwner,_tmpAdmin,_tmpCardType,_tmpEnabled,_tmpPermissionPending,_tmpIsRejected,_tmpSerialisedDetails);
            final boolean _tmpActive;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_6 != 0;
            _item.setActive(_tmpActive);
            _result.add(_item);
          }
          // Returns the matching rows, or an empty list when none match.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Suspend read of the single card with the given id. It returns the entity or null, and runs the
  // query once with no further updates.
  @Override
  public Object getCard(final String cardId,
      final Continuation<? super UserCardEntity> $completion) {
    final String _sql = "SELECT * FROM user_cards WHERE  cardId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Same null rule as `getCardsById`: a null id matches nothing, so the result is null.
    if (cardId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // `false` again means no transaction. The cancellation signal created above is passed to
    // `execute` along with the callable.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserCardEntity>() {
      @Override
      public UserCardEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
          final int _cursorIndexOfCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
          final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
          final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfPermissionPending = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionPending");
          final int _cursorIndexOfIsRejected = CursorUtil.getColumnIndexOrThrow(_cursor, "isRejected");
          final int _cursorIndexOfSerialisedDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "serialisedDetails");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final UserCardEntity _result;
          // `moveToFirst` returns false on an empty cursor, which selects the null result. When
          // several rows match, only the first is mapped and the rest are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpCardId;
            if (_cursor.isNull(_cursorIndexOfCardId)) {
              _tmpCardId = null;
            } else {
              _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
            }
            final String _tmpCardName;
            if (_cursor.isNull(_cursorIndexOfCardName)) {
              _tmpCardName = null;
            } else {
              _tmpCardName = _cursor.getString(_cursorIndexOfCardName);
            }
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            final String _tmpPhoto;
            if (_cursor.isNull(_cursorIndexOfPhoto)) {
              _tmpPhoto = null;
            } else {
              _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
            }
            final boolean _tmpOwner;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOwner);
            _tmpOwner = _tmp != 0;
            final boolean _tmpAdmin;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAdmin);
            _tmpAdmin = _tmp_1 != 0;
            final CardType _tmpCardType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCardType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCardType);
            }
            _tmpCardType = ProxyDbConverters.stringToCardType(_tmp_2);
            final boolean _tmpEnabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp_3 != 0;
            final boolean _tmpPermissionPending;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfPermissionPending);
            _tmpPermissionPending = _tmp_4 != 0;
            final boolean _tmpIsRejected;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsRejected);
            _tmpIsRejected = _tmp_5 != 0;
            final String _tmpSerialisedDetails;
            if (_cursor.isNull(_cursorIndexOfSerialisedDetails)) {
              _tmpSerialisedDetails = null;
            } else {
              _tmpSerialisedDetails = _cursor.getString(_cursorIndexOfSerialisedDetails);
            }
            // Builds the single result from the first row, using the same eleven-argument
            // constructor as the list reads.
            _result = new UserCardEntity(_tmpCardId,_tmpCardName,_tmpOrgId,_tmpPhoto,_tmpOwner,_tmpAdmin,_tmpCardType,_tmpEnabled,_tmpPermissionPending,_tmpIsRejected,_tmpSerialisedDetails);
            final boolean _tmpActive;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_6 != 0;
            // `active` is applied to the result after construction, matching the list reads.
            _result.setActive(_tmpActive);
          } else {
            // No matching row yields null, which callers must handle as "card not found".
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The query object was made for this one call, so it is released along with the cursor.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list because no converter instances need to be supplied to this class:
  // `ProxyDbConverters` is only used through static calls in the bind and read code.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
