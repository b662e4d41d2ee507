/*
 * Persists ticket validation records in the eticket_validations table and reads them back as
 * ValidationEntity objects. Writes go through one shared insertion adapter that binds sixteen
 * entity fields to a parameterised INSERT, and through one reusable DELETE statement; each write
 * runs inside a database transaction on a coroutine. Reads come in three forms: Flows that re-run
 * their query whenever the table changes, a suspend function that returns a single snapshot list,
 * and blocking lookups that return the newest matching row or null. Every read path maps cursor
 * columns back to entity fields the same way, using the shared DateConverter and
 * TransactionStateConverter instances to turn stored longs and strings into Date and
 * TransactionState values.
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

import com.calberio.android.eticketing.data.TransactionState;
import com.calberio.android.eticketing.data.converters.DateConverter;
import com.calberio.android.eticketing.data.converters.TransactionStateConverter;
import com.calberio.android.eticketing.data.entity.ValidationEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements ValidationDao over a RoomDatabase; all statements, adapters and converters are
 * created once per instance and reused by every call, so one instance should serve the whole
 * database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ValidationDao_Impl implements ValidationDao {
  // Database that every query, transaction and prepared statement in this class runs against; it
  // also drives the invalidation that makes the Flow queries re-emit.
  private final RoomDatabase __db;

  // Holds the INSERT statement and binding logic shared by insertValidation and insertValidations,
  // so both write rows in exactly the same column order and with the same null handling.
  private final EntityInsertionAdapter<ValidationEntity> __insertionAdapterOfValidationEntity;

  // Converts between Date and the nullable Long stored in validationTimestamp and endValidityDate,
  // used by the insert binding and by every read mapping.
  private final DateConverter __dateConverter = new DateConverter();

  // Converts between TransactionState and the nullable String stored in the transactionState
  // column, in both directions.
  private final TransactionStateConverter __transactionStateConverter = new TransactionStateConverter();

  // Reusable DELETE statement; callers must acquire it before use and release it afterwards so
  // that later calls can reuse the compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds the insertion adapter and the delete statement up front; no SQL runs here, as each
  // statement is compiled lazily from its createQuery text when first used.
  public ValidationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfValidationEntity = new EntityInsertionAdapter<ValidationEntity>(__db) {
      @Override
      public String createQuery() {
        // The sixteen placeholders match the sixteen bind calls below one for one; nullif(?, 0)
        // turns an id of 0 into NULL, so a new entity with id 0 gets a key chosen by SQLite, while
        // any other id is written as given and a clash on it aborts the insert with an exception.
        return "INSERT OR ABORT INTO `eticket_validations` (`validation_id`,`validationTimestamp`,`qrCode`,`supportId`,`network`,`user_id`,`profile_id`,`contract_id`,`productLabel`,`productDescription`,`contractValidationId`,`isATransfer`,`remainingTime`,`numberOfUnitsValidated`,`endValidityDate`,`transactionState`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ValidationEntity value) {
        // Slot 1 receives the raw id; because of nullif in the SQL, binding 0 here is how a caller
        // asks for a generated key.
        stmt.bindLong(1, value.getId());
        final Long _tmp;
        // If the converter yields null for the timestamp, NULL is stored; otherwise the Long it
        // returns goes into slot 2.
        _tmp = __dateConverter.toTimestamp(value.getValidationTimestamp());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        // Each nullable String field follows the same rule: a null value is bound as SQL NULL and
        // any other value as text, so the empty string is stored as text and stays distinct from
        // null.
        if (value.getQrCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getQrCode());
        }
        if (value.getSupportId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSupportId());
        }
        if (value.getNetwork() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNetwork());
        }
        // userId is a primitive and is always bound as a number, never as NULL.
        stmt.bindLong(6, value.getUserId());
        // profileId is a boxed Long, so unlike userId it may be stored as NULL.
        if (value.getProfileId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getProfileId());
        }
        if (value.getContractId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContractId());
        }
        if (value.getProductLabel() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProductLabel());
        }
        if (value.getProductDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProductDescription());
        }
        if (value.getContractValidationId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getContractValidationId());
        }
        final int _tmp_1;
        // The boolean is stored as 1 for true and 0 for false, which is the form the isATransfer =
        // 0 filter in loadContractLatestValidation relies on.
        _tmp_1 = value.isATransfer() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        // remainingTime and numberOfUnitsValidated are primitives bound straight as integers;
        // neither can be NULL.
        stmt.bindLong(13, value.getRemainingTime());
        stmt.bindLong(14, value.getNumberOfUnitsValidated());
        final Long _tmp_2;
        // endValidityDate goes through the same Date-to-Long conversion as the timestamp, with
        // NULL stored when the converter returns null.
        _tmp_2 = __dateConverter.toTimestamp(value.getEndValidityDate());
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_2);
        }
        final String _tmp_3;
        // The state is stored as whatever string the converter produces, or as NULL when it
        // returns null; reads turn it back with toType, so the two directions must stay in step.
        _tmp_3 = __transactionStateConverter.toString(value.getTransactionState());
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_3);
        }
      }
    };
    // Shared DELETE with no WHERE clause, so running it empties the whole table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM eticket_validations";
        return _query;
      }
    };
  }

  // Suspends until the row is written and returns the row id that SQLite reports for the insert,
  // which for a generated key is the new key.
  @Override
  public Object insertValidation(final ValidationEntity entity,
      final Continuation<? super Long> $completion) {
    // The true flag makes the work run in a transaction context, so the call does not block the
    // caller's thread and is serialised with other writes.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Only setTransactionSuccessful makes endTransaction commit; if the insert throws, for
        // example on a key conflict under OR ABORT, that line is skipped and the finally block
        // rolls the insert back.
        __db.beginTransaction();
        try {
          // insertAndReturnId binds the entity through the adapter and returns the row id; for an
          // id of 0, this is the key the database chose.
          long _result = __insertionAdapterOfValidationEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts the whole list in one transaction, so if any row fails, for example on a duplicate id,
  // the exception rolls back every row of the batch and the table is unchanged.
  @Override
  public Object insertValidations(final List<ValidationEntity> entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter binds and executes the same compiled statement once per element; an empty
          // list runs no inserts and simply commits an empty transaction.
          __insertionAdapterOfValidationEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspends until every row in eticket_validations is removed; any Flow returned by
  // loadContractValidationAsFlow then re-runs and emits an empty list.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction starts and released only after
        // endTransaction in the finally block, so it is handed back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, but that count is not passed
          // on to the caller.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns a Flow of this user's validations for one profile, newest first; the query runs again
  // and re-emits each time eticket_validations is written.
  @Override
  public Flow<List<ValidationEntity>> loadContractValidationAsFlow(final int userId,
      final Long profileId) {
    // Rows with a NULL validationTimestamp sort after all dated rows here, because SQLite orders
    // NULL below every number and the order is descending.
    final String _sql = "SELECT * FROM eticket_validations WHERE user_id = ? AND profile_id = ? ORDER BY validationTimestamp DESC";
    // The query is acquired with two argument slots, matching the two placeholders in _sql; the
    // bindings set here are reused by every re-run of the Flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // A null profileId is bound as NULL, and in SQL profile_id = NULL is never true, so that case
    // matches no rows and the Flow emits empty lists.
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, profileId);
    }
    // The table-name array tells Room which table to watch; a write to eticket_validations
    // triggers a new run of call() and a new emission, and the false flag means the query runs
    // outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"eticket_validations"}, new Callable<List<ValidationEntity>>() {
      @Override
      public List<ValidationEntity> call() throws Exception {
        // Each run opens a fresh cursor on the same bound statement; the cursor is closed in the
        // finally block even if mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, before the row loop;
          // getColumnIndexOrThrow throws if a column is missing, so renaming a column in the
          // schema without updating these names fails here rather than returning wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_id");
          final int _cursorIndexOfValidationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "validationTimestamp");
          final int _cursorIndexOfQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCode");
          final int _cursorIndexOfSupportId = CursorUtil.getColumnIndexOrThrow(_cursor, "supportId");
          final int _cursorIndexOfNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "network");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_id");
          final int _cursorIndexOfProductLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "productLabel");
          final int _cursorIndexOfProductDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescription");
          final int _cursorIndexOfContractValidationId = CursorUtil.getColumnIndexOrThrow(_cursor, "contractValidationId");
          final int _cursorIndexOfIsATransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "isATransfer");
          final int _cursorIndexOfRemainingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingTime");
          final int _cursorIndexOfNumberOfUnitsValidated = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfUnitsValidated");
          final int _cursorIndexOfEndValidityDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endValidityDate");
          final int _cursorIndexOfTransactionState = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionState");
          // The list is sized from the cursor's row count to avoid regrowth; with no matching rows
          // the loop never runs and an empty list is emitted.
          final List<ValidationEntity> _result = new ArrayList<ValidationEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ValidationEntity _item;
            final int _tmpId;
            // validation_id is read as an int, so the id values written as longs are narrowed
            // here.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Date _tmpValidationTimestamp;
            final Long _tmp;
            // Each nullable column is tested with isNull first, because getLong on a NULL column
            // would return 0 instead of null; a stored NULL timestamp therefore reaches the
            // converter as null.
            if (_cursor.isNull(_cursorIndexOfValidationTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfValidationTimestamp);
            }
            _tmpValidationTimestamp = __dateConverter.toDate(_tmp);
            final String _tmpQrCode;
            if (_cursor.isNull(_cursorIndexOfQrCode)) {
              _tmpQrCode = null;
            } else {
              _tmpQrCode = _cursor.getString(_cursorIndexOfQrCode);
            }
            final String _tmpSupportId;
            if (_cursor.isNull(_cursorIndexOfSupportId)) {
              _tmpSupportId = null;
            } else {
              _tmpSupportId = _cursor.getString(_cursorIndexOfSupportId);
            }
            final String _tmpNetwork;
            if (_cursor.isNull(_cursorIndexOfNetwork)) {
              _tmpNetwork = null;
            } else {
              _tmpNetwork = _cursor.getString(_cursorIndexOfNetwork);
            }
            final int _tmpUserId;
            // user_id is read as a plain int with no null check, matching the primitive that is
            // always bound on insert.
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final Long _tmpProfileId;
            // profile_id keeps NULL as a null Long, so rows inserted with no profile come back
            // with a null profileId.
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            }
            final String _tmpContractId;
            if (_cursor.isNull(_cursorIndexOfContractId)) {
              _tmpContractId = null;
            } else {
              _tmpContractId = _cursor.getString(_cursorIndexOfContractId);
            }
            final String _tmpProductLabel;
            if (_cursor.isNull(_cursorIndexOfProductLabel)) {
              _tmpProductLabel = null;
            } else {
              _tmpProductLabel = _cursor.getString(_cursorIndexOfProductLabel);
            }
            final String _tmpProductDescription;
            if (_cursor.isNull(_cursorIndexOfProductDescription)) {
              _tmpProductDescription = null;
            } else {
              _tmpProductDescription = _cursor.getString(_cursorIndexOfProductDescription);
            }
            final String _tmpContractValidationId;
            if (_cursor.isNull(_cursorIndexOfContractValidationId)) {
              _tmpContractValidationId = null;
            } else {
              _tmpContractValidationId = _cursor.getString(_cursorIndexOfContractValidationId);
            }
            final boolean _tmpIsATransfer;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsATransfer);
            // Any nonzero stored value counts as true; for example a stored 1 or 2 gives true and
            // only 0 gives false.
            _tmpIsATransfer = _tmp_1 != 0;
            final int _tmpRemainingTime;
            // remainingTime and numberOfUnitsValidated are read without null checks; a NULL in
            // these columns would come back as 0.
            _tmpRemainingTime = _cursor.getInt(_cursorIndexOfRemainingTime);
            final int _tmpNumberOfUnitsValidated;
            _tmpNumberOfUnitsValidated = _cursor.getInt(_cursorIndexOfNumberOfUnitsValidated);
            final Date _tmpEndValidityDate;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEndValidityDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfEndValidityDate);
            }
            // endValidityDate follows the same null-preserving Long-to-Date path as the timestamp.
            _tmpEndValidityDate = __dateConverter.toDate(_tmp_2);
            final TransactionState _tmpTransactionState;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTransactionState)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfTransactionState);
            }
            // The stored string, or null, is handed to toType, so whatever that converter returns
            // for an unknown or null string is what the entity receives.
            _tmpTransactionState = __transactionStateConverter.toType(_tmp_3);
            // Arguments follow the constructor's parameter order, which is the same order as the
            // INSERT column list; adding a field means changing both places.
            _item = new ValidationEntity(_tmpId,_tmpValidationTimestamp,_tmpQrCode,_tmpSupportId,_tmpNetwork,_tmpUserId,_tmpProfileId,_tmpContractId,_tmpProductLabel,_tmpProductDescription,_tmpContractValidationId,_tmpIsATransfer,_tmpRemainingTime,_tmpNumberOfUnitsValidated,_tmpEndValidityDate,_tmpTransactionState);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor here ends this run only; the statement itself stays alive for later
          // re-runs of the Flow.
          _cursor.close();
        }
      }

      // The bound statement is shared by every re-run of this Flow, so it is released only when
      // the Callable holding it is finalized rather than after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same mapping and re-emission rules as the overload above, but filters only on user_id, so it
  // returns this user's validations for every profile, including rows whose profile_id is NULL.
  @Override
  public Flow<List<ValidationEntity>> loadContractValidationAsFlow(final int userId) {
    final String _sql = "SELECT * FROM eticket_validations WHERE user_id = ? ORDER BY validationTimestamp DESC";
    // One argument slot for the single user_id placeholder; userId is a primitive, so there is no
    // null branch here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // Watches the same table as the profile overload, so any insert or deleteAll re-emits both
    // Flows.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"eticket_validations"}, new Callable<List<ValidationEntity>>() {
      @Override
      public List<ValidationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_id");
          final int _cursorIndexOfValidationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "validationTimestamp");
          final int _cursorIndexOfQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCode");
          final int _cursorIndexOfSupportId = CursorUtil.getColumnIndexOrThrow(_cursor, "supportId");
          final int _cursorIndexOfNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "network");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_id");
          final int _cursorIndexOfProductLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "productLabel");
          final int _cursorIndexOfProductDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescription");
          final int _cursorIndexOfContractValidationId = CursorUtil.getColumnIndexOrThrow(_cursor, "contractValidationId");
          final int _cursorIndexOfIsATransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "isATransfer");
          final int _cursorIndexOfRemainingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingTime");
          final int _cursorIndexOfNumberOfUnitsValidated = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfUnitsValidated");
          final int _cursorIndexOfEndValidityDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endValidityDate");
          final int _cursorIndexOfTransactionState = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionState");
          final List<ValidationEntity> _result = new ArrayList<ValidationEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ValidationEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Date _tmpValidationTimestamp;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfValidationTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfValidationTimestamp);
            }
            _tmpValidationTimestamp = __dateConverter.toDate(_tmp);
            final String _tmpQrCode;
            if (_cursor.isNull(_cursorIndexOfQrCode)) {
              _tmpQrCode = null;
            } else {
              _tmpQrCode = _cursor.getString(_cursorIndexOfQrCode);
            }
            final String _tmpSupportId;
            if (_cursor.isNull(_cursorIndexOfSupportId)) {
              _tmpSupportId = null;
            } else {
              _tmpSupportId = _cursor.getString(_cursorIndexOfSupportId);
            }
            final String _tmpNetwork;
            if (_cursor.isNull(_cursorIndexOfNetwork)) {
              _tmpNetwork = null;
            } else {
              _tmpNetwork = _cursor.getString(_cursorIndexOfNetwork);
            }
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final Long _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            }
            final String _tmpContractId;
            if (_cursor.isNull(_cursorIndexOfContractId)) {
              _tmpContractId = null;
            } else {
              _tmpContractId = _cursor.getString(_cursorIndexOfContractId);
            }
            final String _tmpProductLabel;
            if (_cursor.isNull(_cursorIndexOfProductLabel)) {
              _tmpProductLabel = null;
            } else {
              _tmpProductLabel = _cursor.getString(_cursorIndexOfProductLabel);
            }
            final String _tmpProductDescription;
            if (_cursor.isNull(_cursorIndexOfProductDescription)) {
              _tmpProductDescription = null;
            } else {
              _tmpProductDescription = _cursor.getString(_cursorIndexOfProductDescription);
            }
            final String _tmpContractValidationId;
            if (_cursor.isNull(_cursorIndexOfContractValidationId)) {
              _tmpContractValidationId = null;
            } else {
              _tmpContractValidationId = _cursor.getString(_cursorIndexOfContractValidationId);
            }
            final boolean _tmpIsATransfer;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsATransfer);
            _tmpIsATransfer = _tmp_1 != 0;
            final int _tmpRemainingTime;
            _tmpRemainingTime = _cursor.getInt(_cursorIndexOfRemainingTime);
            final int _tmpNumberOfUnitsValidated;
            _tmpNumberOfUnitsValidated = _cursor.getInt(_cursorIndexOfNumberOfUnitsValidated);
            final Date _tmpEndValidityDate;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEndValidityDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfEndValidityDate);
            }
            _tmpEndValidityDate = __dateConverter.toDate(_tmp_2);
            final TransactionState _tmpTransactionState;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTransactionState)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfTransactionState);
            }
            _tmpTransactionState = __transactionStateConverter.toType(_tmp_3);
            _item = new ValidationEntity(_tmpId,_tmpValidationTimestamp,_tmpQrCode,_tmpSupportId,_tmpNetwork,_tmpUserId,_tmpProfileId,_tmpContractId,_tmpProductLabel,_tmpProductDescription,_tmpContractValidationId,_tmpIsATransfer,_tmpRemainingTime,_tmpNumberOfUnitsValidated,_tmpEndValidityDate,_tmpTransactionState);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in the profile overload, the statement is held for the life of the Flow and released
      // only when this Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Suspends and returns one snapshot of every validation with the given contract id, newest
  // first; unlike the Flow methods it does not re-emit on later writes.
  @Override
  public Object loadContractValidations(final String contractId,
      final Continuation<? super List<ValidationEntity>> $completion) {
    // The query text keeps its line breaks and indentation, which SQLite treats as whitespace; it
    // filters on contract id only, so both transfers and non-transfers are returned.
    final String _sql = "SELECT * \n"
            + "                FROM eticket_validations \n"
            + "                WHERE contract_id = ? \n"
            + "                ORDER BY validationTimestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null contractId is bound as NULL, and contract_id = NULL matches nothing in SQL, so that
    // call returns an empty list.
    if (contractId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contractId);
    }
    // The cancellation signal lets Room abort the running query if the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read outside a transaction; the signal is passed with it so
    // cancellation reaches the cursor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ValidationEntity>>() {
      @Override
      public List<ValidationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_id");
          final int _cursorIndexOfValidationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "validationTimestamp");
          final int _cursorIndexOfQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCode");
          final int _cursorIndexOfSupportId = CursorUtil.getColumnIndexOrThrow(_cursor, "supportId");
          final int _cursorIndexOfNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "network");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_id");
          final int _cursorIndexOfProductLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "productLabel");
          final int _cursorIndexOfProductDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescription");
          final int _cursorIndexOfContractValidationId = CursorUtil.getColumnIndexOrThrow(_cursor, "contractValidationId");
          final int _cursorIndexOfIsATransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "isATransfer");
          final int _cursorIndexOfRemainingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingTime");
          final int _cursorIndexOfNumberOfUnitsValidated = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfUnitsValidated");
          final int _cursorIndexOfEndValidityDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endValidityDate");
          final int _cursorIndexOfTransactionState = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionState");
          // An empty result set gives an empty list, never null.
          final List<ValidationEntity> _result = new ArrayList<ValidationEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ValidationEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Date _tmpValidationTimestamp;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfValidationTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfValidationTimestamp);
            }
            _tmpValidationTimestamp = __dateConverter.toDate(_tmp);
            final String _tmpQrCode;
            if (_cursor.isNull(_cursorIndexOfQrCode)) {
              _tmpQrCode = null;
            } else {
              _tmpQrCode = _cursor.getString(_cursorIndexOfQrCode);
            }
            final String _tmpSupportId;
            if (_cursor.isNull(_cursorIndexOfSupportId)) {
              _tmpSupportId = null;
            } else {
              _tmpSupportId = _cursor.getString(_cursorIndexOfSupportId);
            }
            final String _tmpNetwork;
            if (_cursor.isNull(_cursorIndexOfNetwork)) {
              _tmpNetwork = null;
            } else {
              _tmpNetwork = _cursor.getString(_cursorIndexOfNetwork);
            }
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final Long _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            }
            final String _tmpContractId;
            if (_cursor.isNull(_cursorIndexOfContractId)) {
              _tmpContractId = null;
            } else {
              _tmpContractId = _cursor.getString(_cursorIndexOfContractId);
            }
            final String _tmpProductLabel;
            if (_cursor.isNull(_cursorIndexOfProductLabel)) {
              _tmpProductLabel = null;
            } else {
              _tmpProductLabel = _cursor.getString(_cursorIndexOfProductLabel);
            }
            final String _tmpProductDescription;
            if (_cursor.isNull(_cursorIndexOfProductDescription)) {
              _tmpProductDescription = null;
            } else {
              _tmpProductDescription = _cursor.getString(_cursorIndexOfProductDescription);
            }
            final String _tmpContractValidationId;
            if (_cursor.isNull(_cursorIndexOfContractValidationId)) {
              _tmpContractValidationId = null;
            } else {
              _tmpContractValidationId = _cursor.getString(_cursorIndexOfContractValidationId);
            }
            final boolean _tmpIsATransfer;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsATransfer);
            _tmpIsATransfer = _tmp_1 != 0;
            final int _tmpRemainingTime;
            _tmpRemainingTime = _cursor.getInt(_cursorIndexOfRemainingTime);
            final int _tmpNumberOfUnitsValidated;
            _tmpNumberOfUnitsValidated = _cursor.getInt(_cursorIndexOfNumberOfUnitsValidated);
            final Date _tmpEndValidityDate;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEndValidityDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfEndValidityDate);
            }
            _tmpEndValidityDate = __dateConverter.toDate(_tmp_2);
            final TransactionState _tmpTransactionState;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTransactionState)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfTransactionState);
            }
            _tmpTransactionState = __transactionStateConverter.toType(_tmp_3);
            _item = new ValidationEntity(_tmpId,_tmpValidationTimestamp,_tmpQrCode,_tmpSupportId,_tmpNetwork,_tmpUserId,_tmpProfileId,_tmpContractId,_tmpProductLabel,_tmpProductDescription,_tmpContractValidationId,_tmpIsATransfer,_tmpRemainingTime,_tmpNumberOfUnitsValidated,_tmpEndValidityDate,_tmpTransactionState);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and then the statement released, since this query runs only once.
          _cursor.close();
          // Releasing the statement here is safe because, unlike the Flow methods, nothing reuses
          // it after this single run.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Blocking lookup of the newest non-transfer validation for a contract; it runs on the caller's
  // thread and returns null when there is none.
  @Override
  public ValidationEntity loadContractLatestValidation(final String contractId) {
    // isATransfer = 0 keeps only rows stored as false, and ORDER BY validationTimestamp DESC LIMIT
    // 1 keeps the single newest of those; when several rows share the top timestamp, SQLite may
    // return any one of them.
    final String _sql = "SELECT * \n"
            + "                FROM eticket_validations \n"
            + "                WHERE contract_id = ? \n"
            + "                AND isATransfer = 0 \n"
            + "                ORDER BY validationTimestamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null contractId binds NULL, which no row's contract_id can equal, so the method returns
    // null.
    if (contractId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contractId);
    }
    // Fails fast if called from inside a suspending transaction, because this blocking read would
    // run outside that transaction's context.
    __db.assertNotSuspendingTransaction();
    // The query runs synchronously; the cursor and statement are both cleaned up in the finally
    // block whatever happens during mapping.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_id");
      final int _cursorIndexOfValidationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "validationTimestamp");
      final int _cursorIndexOfQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCode");
      final int _cursorIndexOfSupportId = CursorUtil.getColumnIndexOrThrow(_cursor, "supportId");
      final int _cursorIndexOfNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "network");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
      final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_id");
      final int _cursorIndexOfProductLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "productLabel");
      final int _cursorIndexOfProductDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescription");
      final int _cursorIndexOfContractValidationId = CursorUtil.getColumnIndexOrThrow(_cursor, "contractValidationId");
      final int _cursorIndexOfIsATransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "isATransfer");
      final int _cursorIndexOfRemainingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingTime");
      final int _cursorIndexOfNumberOfUnitsValidated = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfUnitsValidated");
      final int _cursorIndexOfEndValidityDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endValidityDate");
      final int _cursorIndexOfTransactionState = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionState");
      final ValidationEntity _result;
      // moveToFirst is false when no row matched, which is how the method arrives at its null
      // result; with LIMIT 1 at most one row is ever read.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Date _tmpValidationTimestamp;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfValidationTimestamp)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfValidationTimestamp);
        }
        _tmpValidationTimestamp = __dateConverter.toDate(_tmp);
        final String _tmpQrCode;
        if (_cursor.isNull(_cursorIndexOfQrCode)) {
          _tmpQrCode = null;
        } else {
          _tmpQrCode = _cursor.getString(_cursorIndexOfQrCode);
        }
        final String _tmpSupportId;
        if (_cursor.isNull(_cursorIndexOfSupportId)) {
          _tmpSupportId = null;
        } else {
          _tmpSupportId = _cursor.getString(_cursorIndexOfSupportId);
        }
        final String _tmpNetwork;
        if (_cursor.isNull(_cursorIndexOfNetwork)) {
          _tmpNetwork = null;
        } else {
          _tmpNetwork = _cursor.getString(_cursorIndexOfNetwork);
        }
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final Long _tmpProfileId;
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
        }
        final String _tmpContractId;
        if (_cursor.isNull(_cursorIndexOfContractId)) {
          _tmpContractId = null;
        } else {
          _tmpContractId = _cursor.getString(_cursorIndexOfContractId);
        }
        final String _tmpProductLabel;
        if (_cursor.isNull(_cursorIndexOfProductLabel)) {
          _tmpProductLabel = null;
        } else {
          _tmpProductLabel = _cursor.getString(_cursorIndexOfProductLabel);
        }
        final String _tmpProductDescription;
        if (_cursor.isNull(_cursorIndexOfProductDescription)) {
          _tmpProductDescription = null;
        } else {
          _tmpProductDescription = _cursor.getString(_cursorIndexOfProductDescription);
        }
        final String _tmpContractValidationId;
        if (_cursor.isNull(_cursorIndexOfContractValidationId)) {
          _tmpContractValidationId = null;
        } else {
          _tmpContractValidationId = _cursor.getString(_cursorIndexOfContractValidationId);
        }
        final boolean _tmpIsATransfer;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsATransfer);
        _tmpIsATransfer = _tmp_1 != 0;
        final int _tmpRemainingTime;
        _tmpRemainingTime = _cursor.getInt(_cursorIndexOfRemainingTime);
        final int _tmpNumberOfUnitsValidated;
        _tmpNumberOfUnitsValidated = _cursor.getInt(_cursorIndexOfNumberOfUnitsValidated);
        final Date _tmpEndValidityDate;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfEndValidityDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfEndValidityDate);
        }
        _tmpEndValidityDate = __dateConverter.toDate(_tmp_2);
        final TransactionState _tmpTransactionState;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTransactionState)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfTransactionState);
        }
        _tmpTransactionState = __transactionStateConverter.toType(_tmp_3);
        // The entity is built with the same field order and null rules as in the list queries,
        // just for one row.
        _result = new ValidationEntity(_tmpId,_tmpValidationTimestamp,_tmpQrCode,_tmpSupportId,_tmpNetwork,_tmpUserId,_tmpProfileId,_tmpContractId,_tmpProductLabel,_tmpProductDescription,_tmpContractValidationId,_tmpIsATransfer,_tmpRemainingTime,_tmpNumberOfUnitsValidated,_tmpEndValidityDate,_tmpTransactionState);
      } else {
        // No matching row, whether because the contract has no validations, all of them are
        // transfers, or contractId was null, yields null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released after the cursor closes, since a blocking single-shot query has
      // no later re-runs.
      _statement.release();
    }
  }

  // Same as loadContractLatestValidation but without the isATransfer filter, so the newest
  // validation wins whether or not it is a transfer.
  @Override
  public ValidationEntity loadContractLatestValidationTransferIncluded(final String contractId) {
    // Dropping the isATransfer condition is the only difference from the query above; ordering and
    // LIMIT 1 are the same.
    final String _sql = "SELECT * \n"
            + "                FROM eticket_validations \n"
            + "                WHERE contract_id = ? \n"
            + "                ORDER BY validationTimestamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null contractId matches no rows here too, so the method returns null.
    if (contractId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contractId);
    }
    // As above, this blocking call must not run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_id");
      final int _cursorIndexOfValidationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "validationTimestamp");
      final int _cursorIndexOfQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCode");
      final int _cursorIndexOfSupportId = CursorUtil.getColumnIndexOrThrow(_cursor, "supportId");
      final int _cursorIndexOfNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "network");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
      final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_id");
      final int _cursorIndexOfProductLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "productLabel");
      final int _cursorIndexOfProductDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescription");
      final int _cursorIndexOfContractValidationId = CursorUtil.getColumnIndexOrThrow(_cursor, "contractValidationId");
      final int _cursorIndexOfIsATransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "isATransfer");
      final int _cursorIndexOfRemainingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingTime");
      final int _cursorIndexOfNumberOfUnitsValidated = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfUnitsValidated");
      final int _cursorIndexOfEndValidityDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endValidityDate");
      final int _cursorIndexOfTransactionState = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionState");
      final ValidationEntity _result;
      // Reads at most one row; an empty cursor goes to the null branch.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Date _tmpValidationTimestamp;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfValidationTimestamp)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfValidationTimestamp);
        }
        _tmpValidationTimestamp = __dateConverter.toDate(_tmp);
        final String _tmpQrCode;
        if (_cursor.isNull(_cursorIndexOfQrCode)) {
          _tmpQrCode = null;
        } else {
          _tmpQrCode = _cursor.getString(_cursorIndexOfQrCode);
        }
        final String _tmpSupportId;
        if (_cursor.isNull(_cursorIndexOfSupportId)) {
          _tmpSupportId = null;
        } else {
          _tmpSupportId = _cursor.getString(_cursorIndexOfSupportId);
        }
        final String _tmpNetwork;
        if (_cursor.isNull(_cursorIndexOfNetwork)) {
          _tmpNetwork = null;
        } else {
          _tmpNetwork = _cursor.getString(_cursorIndexOfNetwork);
        }
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final Long _tmpProfileId;
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
        }
        final String _tmpContractId;
        if (_cursor.isNull(_cursorIndexOfContractId)) {
          _tmpContractId = null;
        } else {
          _tmpContractId = _cursor.getString(_cursorIndexOfContractId);
        }
        final String _tmpProductLabel;
        if (_cursor.isNull(_cursorIndexOfProductLabel)) {
          _tmpProductLabel = null;
        } else {
          _tmpProductLabel = _cursor.getString(_cursorIndexOfProductLabel);
        }
        final String _tmpProductDescription;
        if (_cursor.isNull(_cursorIndexOfProductDescription)) {
          _tmpProductDescription = null;
        } else {
          _tmpProductDescription = _cursor.getString(_cursorIndexOfProductDescription);
        }
        final String _tmpContractValidationId;
        if (_cursor.isNull(_cursorIndexOfContractValidationId)) {
          _tmpContractValidationId = null;
        } else {
          _tmpContractValidationId = _cursor.getString(_cursorIndexOfContractValidationId);
        }
        final boolean _tmpIsATransfer;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsATransfer);
        _tmpIsATransfer = _tmp_1 != 0;
        final int _tmpRemainingTime;
        _tmpRemainingTime = _cursor.getInt(_cursorIndexOfRemainingTime);
        final int _tmpNumberOfUnitsValidated;
        _tmpNumberOfUnitsValidated = _cursor.getInt(_cursorIndexOfNumberOfUnitsValidated);
        final Date _tmpEndValidityDate;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfEndValidityDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfEndValidityDate);
        }
        _tmpEndValidityDate = __dateConverter.toDate(_tmp_2);
        final TransactionState _tmpTransactionState;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTransactionState)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfTransactionState);
        }
        _tmpTransactionState = __transactionStateConverter.toType(_tmp_3);
        _result = new ValidationEntity(_tmpId,_tmpValidationTimestamp,_tmpQrCode,_tmpSupportId,_tmpNetwork,_tmpUserId,_tmpProfileId,_tmpContractId,_tmpProductLabel,_tmpProductDescription,_tmpContractValidationId,_tmpIsATransfer,_tmpRemainingTime,_tmpNumberOfUnitsValidated,_tmpEndValidityDate,_tmpTransactionState);
      } else {
        // Returns null when the contract has no validations at all or contractId was null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because both converters are created directly by this class rather than
  // supplied by the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
