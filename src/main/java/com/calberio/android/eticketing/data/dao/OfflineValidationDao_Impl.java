/*
 * Stores validations made without network in offline_validations and gives them back for syncing,
 * always scoped by user id. Inserts go through an insertion adapter that can let SQLite pick the
 * id, and deletes and state updates use two pooled statements keyed on both the user id and the
 * row id. Dates pass through one DateConverter instance and OfflineState through the private
 * string mappers at the bottom, and findAll's query text must use the same constant names. Every
 * write runs in its own transaction, so a failure leaves the table as it was.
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

import com.calberio.android.eticketing.data.converters.DateConverter;
import com.calberio.android.eticketing.data.entity.OfflineState;
import com.calberio.android.eticketing.data.entity.OfflineValidationEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineValidationDao_Impl implements OfflineValidationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OfflineValidationEntity> __insertionAdapterOfOfflineValidationEntity;

  // One converter instance serves both the insert binding and the row mapping in findAll, so both
  // directions must agree on the same timestamp encoding.
  private final DateConverter __dateConverter = new DateConverter();

  // Pooled statement for delete(), with two placeholders: user_id, then id.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Pooled statement for registerFailed(); its first placeholder is the new sync_state.
  private final SharedSQLiteStatement __preparedStmtOfRegisterFailed;

  public OfflineValidationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflineValidationEntity = new EntityInsertionAdapter<OfflineValidationEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns the default id 0 into NULL, so SQLite assigns the next AUTOINCREMENT
        // id; OR ABORT fails the insert if a non-zero id already exists.
        return "INSERT OR ABORT INTO `offline_validations` (`id`,`contract_id`,`user_id`,`number_validated`,`qrcode`,`validation_timestamp`,`sync_state`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfflineValidationEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getContractId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContractId());
        }
        // userId and the unit count are primitives, so they are always bound as numbers and never
        // as NULL.
        stmt.bindLong(3, value.getUserId());
        stmt.bindLong(4, value.getNumberOfUnitsToBeValidated());
        if (value.getQrCodeTagId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getQrCodeTagId());
        }
        final Long _tmp;
        // The Date goes through the converter, and a null result is stored as SQL NULL. SQLite
        // sorts NULL first in ascending order, so such rows come first in findAll.
        _tmp = __dateConverter.toTimestamp(value.getValidationTimestamp());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        // The state is stored by constant name, so renaming an OfflineState constant makes older
        // rows unreadable.
        stmt.bindString(7, __OfflineState_enumToString(value.getSyncState()));
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM offline_validations WHERE user_id = ? AND id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRegisterFailed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE offline_validations SET sync_state = ? WHERE user_id = ? AND id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertOfflineValidation(final OfflineValidationEntity entity,
      final Continuation<? super Long> continuation) {
    // The true flag runs the insert as a transaction on Room's write path, and the caller resumes
    // with the new id.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If the insert aborts on a conflict, setTransactionSuccessful is skipped, endTransaction
        // rolls back and the exception reaches the caller.
        __db.beginTransaction();
        try {
          // Returns the new rowid, which for an id of 0 is the value SQLite assigned.
          long _result = __insertionAdapterOfOfflineValidationEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          // The id only goes back to the caller. Nothing here writes it into the entity, so an
          // entity inserted with id 0 still reports 0 afterwards.
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final int userId, final int id,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released in finally, so the pooled statement goes
        // back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // Bound in placeholder order, user_id at 1 and id at 2. For example, delete(3, 7) removes
        // row 7 only if that row belongs to user 3.
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          // The affected-row count is dropped, so deleting a row that is absent or owned by
          // another user finishes silently.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object registerFailed(final int userId, final int id, final OfflineState state,
      final Continuation<? super Integer> continuation) {
    // Writes whatever state is passed. TOSYNC makes the row come back from findAll again, and
    // FAILED keeps it out.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Acquired and released the same way as in delete(), with the release after
        // endTransaction.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRegisterFailed.acquire();
        // Bound in placeholder order: sync_state first, then user_id and id.
        int _argIndex = 1;
        // The state is written by its constant name, the same text that findAll compares against
        // 'TOSYNC'.
        _stmt.bindString(_argIndex, __OfflineState_enumToString(state));
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          // Returns the number of rows updated, 0 when no row matched the user and id.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfRegisterFailed.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object findAll(final int userId,
      final Continuation<? super List<OfflineValidationEntity>> continuation) {
    // Returns the entries still waiting to be synced, oldest first. Synced entries are deleted and
    // rejected ones are set to FAILED, so neither comes back.
    final String _sql = "SELECT * FROM offline_validations WHERE user_id = ? AND sync_state = 'TOSYNC' ORDER BY validation_timestamp ASC";
    // One bind argument, the user id. The query object is released in call()'s finally after the
    // rows are read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag makes this a plain read with no transaction, and only rows of the given user
    // come back.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<OfflineValidationEntity>>() {
      @Override
      public List<OfflineValidationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // These are the table's column names, which differ from the entity's property names; for
          // example, number_validated fills numberOfUnitsToBeValidated.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfNumberOfUnitsToBeValidated = CursorUtil.getColumnIndexOrThrow(_cursor, "number_validated");
          final int _cursorIndexOfQrCodeTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "qrcode");
          final int _cursorIndexOfValidationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_timestamp");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
          // The list is sized from getCount(). An empty result gives an empty list, never null.
          final List<OfflineValidationEntity> _result = new ArrayList<OfflineValidationEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OfflineValidationEntity _item;
            final int _tmpId;
            // The entity's id is an int, so it is read with getInt and rows are expected to stay
            // within int range.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpContractId;
            if (_cursor.isNull(_cursorIndexOfContractId)) {
              _tmpContractId = null;
            } else {
              _tmpContractId = _cursor.getString(_cursorIndexOfContractId);
            }
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final int _tmpNumberOfUnitsToBeValidated;
            _tmpNumberOfUnitsToBeValidated = _cursor.getInt(_cursorIndexOfNumberOfUnitsToBeValidated);
            final String _tmpQrCodeTagId;
            if (_cursor.isNull(_cursorIndexOfQrCodeTagId)) {
              _tmpQrCodeTagId = null;
            } else {
              _tmpQrCodeTagId = _cursor.getString(_cursorIndexOfQrCodeTagId);
            }
            final Date _tmpValidationTimestamp;
            final Long _tmp;
            // A NULL timestamp is passed to the converter as null instead of being read with
            // getLong.
            if (_cursor.isNull(_cursorIndexOfValidationTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfValidationTimestamp);
            }
            _tmpValidationTimestamp = __dateConverter.toDate(_tmp);
            final OfflineState _tmpSyncState;
            // The WHERE clause already limits rows to TOSYNC, so this maps to OfflineState.TOSYNC
            // for every row returned.
            _tmpSyncState = __OfflineState_stringToEnum(_cursor.getString(_cursorIndexOfSyncState));
            // Arguments follow the constructor order: id, contractId, userId, unit count, QR code,
            // timestamp, sync state.
            _item = new OfflineValidationEntity(_tmpId,_tmpContractId,_tmpUserId,_tmpNumberOfUnitsToBeValidated,_tmpQrCodeTagId,_tmpValidationTimestamp,_tmpSyncState);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor and the query are released even when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // The converter is created as a field here, so nothing has to be supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Writes the constant's name. The cases must list every OfflineState constant, or the default
  // throws IllegalArgumentException for the missing one; a null state throws NullPointerException
  // from the switch.
  private String __OfflineState_enumToString(final OfflineState _value) {
    switch (_value) {
      case TOSYNC: return "TOSYNC";
      case FAILED: return "FAILED";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of the mapper above. Its case strings must equal the names that mapper writes, because
  // stored rows are read back through here; a null string throws NullPointerException from the
  // switch.
  private OfflineState __OfflineState_stringToEnum(final String _value) {
    switch (_value) {
      case "TOSYNC": return OfflineState.TOSYNC;
      case "FAILED": return OfflineState.FAILED;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
