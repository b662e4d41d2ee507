/*
 * Carries out EticketProfileDao against a RoomDatabase. Writes go through a prepared insert
 * adapter or a shared delete statement, each inside its own transaction, and reads map the first
 * row of eticket_profile into an EticketProfileEntity. The SQL text and column names are fixed
 * strings that must match the eticket_profile schema and the entity's constructor order. Suspend
 * methods hand a Callable to CoroutinesRoom.execute, which runs it on Room's executors and resumes
 * the caller with its result, while the flow method re-runs its Callable each time the table is
 * invalidated. The database passed in is shared by all parts, and nothing here closes it.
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

import com.calberio.android.eticketing.data.entity.EticketProfileEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EticketProfileDao_Impl implements EticketProfileDao {
  // Every statement and query below runs against this one database.
  private final RoomDatabase __db;

  // Built once here and reused by every saveProfile call, which binds each entity into its single
  // statement.
  private final EntityInsertionAdapter<EticketProfileEntity> __insertionAdapterOfEticketProfileEntity;

  // Pooled DELETE used by deleteAll. Every acquire must be paired with a release, or later calls
  // compile a new statement each time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public EticketProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEticketProfileEntity = new EntityInsertionAdapter<EticketProfileEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites the row with the same profileId, so saving the current profile
        // again updates it instead of failing.
        return "INSERT OR REPLACE INTO `eticket_profile` (`profileId`,`supportId`,`firstName`,`lastName`,`email`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EticketProfileEntity value) {
        // Values are bound in the column order of the INSERT: profileId first, then supportId,
        // firstName, lastName and email at positions 2 to 5.
        stmt.bindLong(1, value.getId());
        // A null field is bound as SQL NULL instead of being passed to bindString, which does not
        // accept null.
        if (value.getSupportId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSupportId());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastName());
        }
        // email is the only nullable column of eticket_profile.
        if (value.getEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmail());
        }
      }
    };
    // Built once here and shared by every deleteAll call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM eticket_profile";
        return _query;
      }
    };
  }

  @Override
  public Object saveProfile(final EticketProfileEntity profile,
      final Continuation<? super Unit> continuation) {
    // The true flag marks this as a write that runs in a transaction, so Room sends it through its
    // transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction begins before the insert, so a throw skips setTransactionSuccessful and
        // endTransaction rolls the row back.
        __db.beginTransaction();
        try {
          // Saving a profile whose profileId is already stored replaces that row. A profile with a
          // different id adds a row, so saving id 5 and then id 6 leaves two rows.
          __insertionAdapterOfEticketProfileEntity.insert(profile);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction commits only when setTransactionSuccessful has run.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    // This is a write transaction through Room, the same as in saveProfile.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is released in finally, after endTransaction, so it goes back to
        // the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // Removes every row. On a table that is already empty it commits with no change and no
          // error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // A failed delete never reaches setTransactionSuccessful, so every row stays in place.
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getProfile(final Continuation<? super EticketProfileEntity> continuation) {
    // No ORDER BY: with several rows SQLite picks which one comes back; an empty table gives null.
    final String _sql = "SELECT * FROM eticket_profile LIMIT 1";
    // Takes a pooled query object with zero arguments. It is released in the finally of call() and
    // not before, because call() runs later on another thread.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag makes this a plain read with no transaction; the Callable's result resumes
    // the caller.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<EticketProfileEntity>() {
      @Override
      public EticketProfileEntity call() throws Exception {
        // With false, the cursor is used as returned, without its rows being copied first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once by name. A renamed or missing column throws
          // IllegalArgumentException here, before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfSupportId = CursorUtil.getColumnIndexOrThrow(_cursor, "supportId");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final EticketProfileEntity _result;
          // moveToFirst is false for an empty result, which is how an empty table becomes a null
          // result.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpSupportId;
            // Each text column is checked with isNull first, so a stored NULL becomes a null field
            // and never goes through getString.
            if (_cursor.isNull(_cursorIndexOfSupportId)) {
              _tmpSupportId = null;
            } else {
              _tmpSupportId = _cursor.getString(_cursorIndexOfSupportId);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            // Arguments follow the entity's constructor order: id, supportId, firstName, lastName,
            // email. Swapping two of the String arguments would still compile.
            _result = new EticketProfileEntity(_tmpId,_tmpSupportId,_tmpFirstName,_tmpLastName,_tmpEmail);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query released even when mapping throws, so the pooled
          // query goes back for reuse.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<EticketProfileEntity> getProfileAsFlow() {
    // Runs the same single-row query as getProfile, read again on each emission.
    final String _sql = "SELECT * FROM eticket_profile LIMIT 1";
    // Acquired once for the life of the flow, because every re-run of the Callable reuses this
    // query object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs the query whenever eticket_profile is written through this database; an empty table
    // emits null.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"eticket_profile"}, new Callable<EticketProfileEntity>() {
      @Override
      public EticketProfileEntity call() throws Exception {
        // Each run opens a fresh cursor and maps the first row again, so a write that leaves the
        // row unchanged can still lead to an equal entity being emitted.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfSupportId = CursorUtil.getColumnIndexOrThrow(_cursor, "supportId");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final EticketProfileEntity _result;
          // On an empty table moveToFirst fails and null is emitted, so collectors must handle
          // null even though the Java signature does not show it.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpSupportId;
            if (_cursor.isNull(_cursorIndexOfSupportId)) {
              _tmpSupportId = null;
            } else {
              _tmpSupportId = _cursor.getString(_cursorIndexOfSupportId);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _result = new EticketProfileEntity(_tmpId,_tmpSupportId,_tmpFirstName,_tmpLastName,_tmpEmail);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run; the query object stays for the next
          // invalidation.
          _cursor.close();
        }
      }

      // The statement is reused on every re-run of the flow, so it is released only when the
      // callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Empty list: this DAO uses no type converters, because all its columns are plain numbers and
  // strings.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
