/*
 * Carries out ProductFilterDao on eticket_toggle_filters. It offers a batch insert that replaces
 * by filter_id, a full delete through a pooled statement, and a read that maps every row into a
 * ToggleFilterEntity. Each write runs in its own transaction, so a failure part way through a
 * batch leaves none of that batch saved. The checked flag is the one value converted on the way in
 * and out, stored as an integer.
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

import com.calberio.android.eticketing.data.entity.ToggleFilterEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductFilterDao_Impl implements ProductFilterDao {
  private final RoomDatabase __db;

  // Reused by each saveAllToggleFilters call; it binds every entity of the list into the same
  // statement in turn.
  private final EntityInsertionAdapter<ToggleFilterEntity> __insertionAdapterOfToggleFilterEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllToggleFilters;

  public ProductFilterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfToggleFilterEntity = new EntityInsertionAdapter<ToggleFilterEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a filter with the same filter_id instead of failing.
        return "INSERT OR REPLACE INTO `eticket_toggle_filters` (`filter_id`,`field`,`value`,`checked`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ToggleFilterEntity value) {
        // Bound in the column order of the INSERT: filter_id, field, value, checked.
        stmt.bindLong(1, value.getId());
        // Null text fields are bound as SQL NULL, because bindString does not accept null.
        if (value.getField() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getField());
        }
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValue());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0.
        _tmp = value.getChecked() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.__preparedStmtOfDeleteAllToggleFilters = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM eticket_toggle_filters";
        return _query;
      }
    };
  }

  @Override
  public Object saveAllToggleFilters(final List<ToggleFilterEntity> productFilters,
      final Continuation<? super Unit> continuation) {
    // The true flag runs this as a write transaction through Room, and the caller resumes once the
    // batch is committed.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction begins before the batch, so if any insert throws, endTransaction rolls
        // back the filters already written in this call.
        __db.beginTransaction();
        try {
          // All filters go in one transaction; an empty list commits with nothing written.
          __insertionAdapterOfToggleFilterEntity.insert(productFilters);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllToggleFilters(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released after it, in finally, so the pooled
        // statement always goes back.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllToggleFilters.acquire();
        __db.beginTransaction();
        try {
          // Clears every filter, so the next save starts from an empty table and no old filter_id
          // remains.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllToggleFilters.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object findAllToggleFilters(
      final Continuation<? super List<ToggleFilterEntity>> continuation) {
    final String _sql = "SELECT * FROM eticket_toggle_filters";
    // No bind arguments. The query is released in call()'s finally once the rows are mapped.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag makes this a plain read, and an empty table gives an empty list.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ToggleFilterEntity>>() {
      @Override
      public List<ToggleFilterEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws IllegalArgumentException if the schema lacks that column name.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_id");
          final int _cursorIndexOfField = CursorUtil.getColumnIndexOrThrow(_cursor, "field");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
          final List<ToggleFilterEntity> _result = new ArrayList<ToggleFilterEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ToggleFilterEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpField;
            if (_cursor.isNull(_cursorIndexOfField)) {
              _tmpField = null;
            } else {
              _tmpField = _cursor.getString(_cursorIndexOfField);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            final boolean _tmpChecked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfChecked);
            // Any non-zero integer reads as true, so 1 and 2 both give checked = true, and 0 gives
            // false.
            _tmpChecked = _tmp != 0;
            // Arguments follow the constructor order: id, field, value, checked.
            _item = new ToggleFilterEntity(_tmpId,_tmpField,_tmpValue,_tmpChecked);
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

  // Empty: the Boolean column needs no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
