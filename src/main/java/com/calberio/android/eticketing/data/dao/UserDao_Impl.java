/*
 * Persists and reads eticket user rows in the eticket_users table through Room, implementing
 * UserDao. Each public method wraps its SQL work in a Callable that CoroutinesRoom.execute runs
 * for the given Continuation, so callers use these methods from coroutines and get the result
 * asynchronously. The two writes run inside a transaction on the shared RoomDatabase. The two
 * reads run without one and can be cancelled through a CancellationSignal. Both reads map a row
 * into an EticketUserEntity the same way: an SQL NULL token becomes a Java null, and an empty
 * result becomes a null entity.
 */
package com.calberio.android.eticketing.data.dao;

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

import com.calberio.android.eticketing.data.entity.EticketUserEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // Database that every statement, transaction and query in this class runs against; it comes from
  // the constructor and all methods share it.
  private final RoomDatabase __db;

  // Builds and binds the insert statement for one entity, and is reused for every insert call.
  private final EntityInsertionAdapter<EticketUserEntity> __insertionAdapterOfEticketUserEntity;

  // Reusable DELETE statement; each deleteAll call acquires it and must release it afterwards so
  // it can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEticketUserEntity = new EntityInsertionAdapter<EticketUserEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an insert that clashes with a unique constraint replaces the old row
        // instead of failing. bind fills the three placeholders in column order: 1 is the id, 2
        // the duration, 3 the token.
        return "INSERT OR REPLACE INTO `eticket_users` (`user_id`,`defaultValidationDuration`,`externalAccessToken`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EticketUserEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDefaultValidationDuration());
        // The token is the only column bound conditionally; a null token is stored as SQL NULL
        // instead of being passed to bindString.
        if (value.getExternalAccessToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExternalAccessToken());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM eticket_users";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final EticketUserEntity entity, final Continuation<? super Long> continuation) {
    // The true argument marks this as a call that needs a transaction context; the Long result
    // reaches the caller through the continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the SQLite row id of the inserted row. setTransactionSuccessful is reached
          // only if this succeeds, so when it throws, endTransaction rolls the insert back.
          final Long _result = __insertionAdapterOfEticketUserEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // Number of rows removed, which is 0 when the table was already empty.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Released in finally after the transaction ends, so the shared statement goes back for
          // reuse even when the delete throws.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object find(final int userId, final Continuation<? super EticketUserEntity> continuation) {
    final String _sql = "SELECT * FROM eticket_users WHERE user_id = ?";
    // Acquired with one argument slot and bound here, before the Callable runs; it is released
    // inside the Callable once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // Lets the query be stopped if the calling coroutine is cancelled while it runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<EticketUserEntity>() {
      @Override
      public EticketUserEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws if the column is missing from the result, instead of reading a
          // wrong index later.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfDefaultValidationDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultValidationDuration");
          final int _cursorIndexOfExternalAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "externalAccessToken");
          final EticketUserEntity _result;
          // Only the first row is read; with no matching user the cursor is empty and the result
          // is null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpDefaultValidationDuration;
            _tmpDefaultValidationDuration = _cursor.getInt(_cursorIndexOfDefaultValidationDuration);
            final String _tmpExternalAccessToken;
            // Checked explicitly so an SQL NULL token maps to a Java null.
            if (_cursor.isNull(_cursorIndexOfExternalAccessToken)) {
              _tmpExternalAccessToken = null;
            } else {
              _tmpExternalAccessToken = _cursor.getString(_cursorIndexOfExternalAccessToken);
            }
            _result = new EticketUserEntity(_tmpId,_tmpDefaultValidationDuration,_tmpExternalAccessToken);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Cursor and statement are freed in finally, whether the mapping succeeds or throws.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object findEnrolled(final Continuation<? super EticketUserEntity> continuation) {
    // No WHERE and no ORDER BY, so this returns one row of the table, and SQL does not fix which
    // one when several exist; an empty table yields null.
    final String _sql = "SELECT * FROM eticket_users LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<EticketUserEntity>() {
      @Override
      public EticketUserEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfDefaultValidationDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultValidationDuration");
          final int _cursorIndexOfExternalAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "externalAccessToken");
          final EticketUserEntity _result;
          // Same mapping as in find: user_id, duration and token, with a NULL token becoming null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpDefaultValidationDuration;
            _tmpDefaultValidationDuration = _cursor.getInt(_cursorIndexOfDefaultValidationDuration);
            final String _tmpExternalAccessToken;
            if (_cursor.isNull(_cursorIndexOfExternalAccessToken)) {
              _tmpExternalAccessToken = null;
            } else {
              _tmpExternalAccessToken = _cursor.getString(_cursorIndexOfExternalAccessToken);
            }
            _result = new EticketUserEntity(_tmpId,_tmpDefaultValidationDuration,_tmpExternalAccessToken);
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

  // Empty because no column of this table needs a Room type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
