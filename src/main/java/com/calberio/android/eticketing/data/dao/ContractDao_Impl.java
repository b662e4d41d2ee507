/*
 * Stores contracts in the eticket_contracts SQLite table through Room and reads them back as
 * ContractEntity objects, each with an optional embedded product that itself has an optional
 * price. On write, a contract is flattened into 37 bound columns. On read, it is rebuilt column by
 * column. The five converter fields turn dates, status, validation, verification and product types
 * into storable longs and strings and back. Every write runs in a transaction on Room's coroutine
 * path; one-shot reads run as cancellable suspend calls, and findAllAsFlow re-runs its query
 * whenever the table changes. Lookups by user compare profile_id with IS, so a null profile
 * matches rows whose profile is null.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calberio.android.eticketing.data.PriceIncludingTaxes;
import com.calberio.android.eticketing.data.ProductType;
import com.calberio.android.eticketing.data.StatusType;
import com.calberio.android.eticketing.data.converters.DateConverter;
import com.calberio.android.eticketing.data.converters.ProductTypeConverter;
import com.calberio.android.eticketing.data.converters.StatusTypeConverter;
import com.calberio.android.eticketing.data.converters.ValidationTypeConverter;
import com.calberio.android.eticketing.data.converters.VerificationTypeConverter;
import com.calberio.android.eticketing.data.entity.ContractEntity;
import com.calberio.android.eticketing.data.entity.ProductEntity;
import com.calberio.android.eticketing.data.entity.ValidationTypeEntity;
import com.calberio.android.eticketing.data.entity.VerificationTypeEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements ContractDao on a single RoomDatabase. The insertion adapter, the four shared
 * statements and the converters are all built once, in the constructor or as field initialisers,
 * and every method uses them, so their state lives as long as this instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContractDao_Impl implements ContractDao {
  // The database every statement is compiled against and every transaction is opened on. It is
  // also passed to CoroutinesRoom, which picks the executor each suspend call and flow runs on.
  private final RoomDatabase __db;

  // The single INSERT OR REPLACE writer behind both insertAll and updateContracts. It compiles the
  // SQL from createQuery and calls bind once per entity in the list it is given.
  private final EntityInsertionAdapter<ContractEntity> __insertionAdapterOfContractEntity;

  // Converts between Date and nullable Long timestamps. It is used on write and read for
  // creationDate, startDate, expirationDate and the product's dateCreated, so changing its
  // encoding changes how every stored date is interpreted.
  private final DateConverter __dateConverter = new DateConverter();

  // Maps the contract status to the text kept in the status column. Both non-active delete
  // statements compare that text with the literal ACTIVE, so they keep a row only when this
  // converter wrote exactly that string for it.
  private final StatusTypeConverter __statusTypeConverter = new StatusTypeConverter();

  // Turns the validation method into text for the validationMethod column and back, through
  // toString and toType.
  private final ValidationTypeConverter __validationTypeConverter = new ValidationTypeConverter();

  // Turns the verification method into text for the verificationMethod column and back, through
  // toString and toType.
  private final VerificationTypeConverter __verificationTypeConverter = new VerificationTypeConverter();

  // Turns the product type of the embedded product into text for the productType column and back.
  private final ProductTypeConverter __productTypeConverter = new ProductTypeConverter();

  // Shared compiled delete of one user's non-active contracts for one profile. Each use must
  // acquire it, bind both arguments, execute and release it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteNotActive;

  // Shared compiled delete of every non-active contract, whatever the user or profile. It has no
  // arguments and backs the no-argument deleteNotActive overload.
  private final SharedSQLiteStatement __preparedStmtOfDeleteNotActive_1;

  // Shared compiled delete with no filter, backing deleteAllAvailable.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllAvailable;

  // Shared compiled update that marks one contract by id: it takes a ticket count and a contract
  // id as its two arguments.
  private final SharedSQLiteStatement __preparedStmtOfUpdateContractForOfflineValidation;

  // Only wires up the adapter and the statement holders; no SQL runs here. SharedSQLiteStatement
  // compiles its query when it is first acquired.
  public ContractDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter whose createQuery and bind must agree position by position. The adapter
    // runs the same compiled INSERT once per entity.
    this.__insertionAdapterOfContractEntity = new EntityInsertionAdapter<ContractEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder numbers bind uses: 1 is creationDate, 3
        // contract_id, 4 user_id, 19 to 35 the embedded product and 36 to 37 its price amount and
        // currency. Adding or reordering a column means renumbering the bind calls to match. With
        // OR REPLACE, a row that clashes with an existing key is removed and the new one inserted,
        // instead of the insert failing.
        return "INSERT OR REPLACE INTO `eticket_contracts` (`creationDate`,`freeTransferRemaining`,`contract_id`,`user_id`,`profile_id`,`onThisSupport`,`remainingTickets`,`remainingValidations`,`showNotification`,`startDate`,`status`,`validationMethod`,`verificationMethod`,`activeTickets`,`delayBeforeChange`,`qrCode`,`expirationDate`,`supportId`,`product_id`,`maxNumberOfProduct`,`minNumberOfProduct`,`orderForDisplay`,`description`,`imgUrl`,`label`,`multiValidationEnabled`,`numberOfTickets`,`offlineValidationEnabled`,`productType`,`validationEnabled`,`dateCreated`,`providerId`,`origin`,`destination`,`cityName`,`amount`,`currency`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills all 37 placeholders for one entity. Bindings on a SQLite statement persist between
      // executions. This method binds every index on every call, either with a value or with NULL,
      // so no value can leak from the previous entity in a batch.
      @Override
      public void bind(SupportSQLiteStatement stmt, ContractEntity value) {
        // A date that the converter turns into null is stored as SQL NULL, not as a sentinel
        // timestamp. The read side maps NULL back through toDate.
        final Long _tmp = __dateConverter.toTimestamp(value.getCreationDate());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        // Booleans are stored as integers, true as 1 and false as 0. The read side treats any
        // non-zero value as true.
        final int _tmp_1 = value.getFreeTransferRemaining() ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
        // The contract id is text and may be bound as NULL. contract_id is the column that
        // findOne, updateContractForOfflineValidation and deleteContractsByIds match on.
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
        // user_id comes from a primitive, so it is never NULL here. The int is widened to long for
        // binding, and the read side uses getInt without a null check.
        stmt.bindLong(4, value.getUser_id());
        // A missing profile is stored as NULL. The user-scoped queries find such rows with
        // profile_id IS ?, which equality would not.
        if (value.getProfile_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getProfile_id());
        }
        // onThisSupport uses the same 1/0 encoding as the other booleans.
        final int _tmp_2 = value.getOnThisSupport() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        // remainingTickets and activeTickets are primitives and always bound as numbers.
        // remainingValidations and delayBeforeChange are nullable and may become NULL.
        stmt.bindLong(7, value.getRemainingTickets());
        if (value.getRemainingValidations() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getRemainingValidations());
        }
        // showNotification uses the same 1/0 encoding as the other booleans.
        final int _tmp_3 = value.getShowNotification() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        // The start date follows the same null-to-NULL rule as the creation date.
        final Long _tmp_4 = __dateConverter.toTimestamp(value.getStartDate());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_4);
        }
        // Status, validation method and verification method each pass through their own converter
        // to text, and a null result is stored as NULL. The status text written here is what the
        // non-active deletes later compare with ACTIVE.
        final String _tmp_5 = __statusTypeConverter.toString(value.getStatus());
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_5);
        }
        final String _tmp_6 = __validationTypeConverter.toString(value.getValidationMethod());
        if (_tmp_6 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_6);
        }
        final String _tmp_7 = __verificationTypeConverter.toString(value.getVerificationMethod());
        if (_tmp_7 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_7);
        }
        // activeTickets is a primitive, so it is always bound; the reader reads it with getInt and
        // no null check.
        stmt.bindLong(14, value.getActiveTickets());
        if (value.getDelayBeforeChange() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getDelayBeforeChange());
        }
        // qrCode and supportId are nullable text and are bound as NULL when absent.
        if (value.getQrCode() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getQrCode());
        }
        // The expiration date is converted like the other dates, with null stored as NULL.
        final Long _tmp_8 = __dateConverter.toTimestamp(value.getExpirationDate());
        if (_tmp_8 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_8);
        }
        if (value.getSupportId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSupportId());
        }
        // The product is flattened into columns of the same row instead of a separate table.
        // Whether it is null decides whether columns 19 to 37 get values or are all NULL.
        final ProductEntity _tmpProduct = value.getProduct();
        if (_tmpProduct != null) {
          // Inside a present product, the id, the max and min counts, the display order and the
          // number of tickets are primitives and are always bound. So a stored product never has a
          // NULL product_id. The read side relies on this to tell a present product, even one
          // whose text fields are all null, from an absent one.
          stmt.bindLong(19, _tmpProduct.getId());
          stmt.bindLong(20, _tmpProduct.getMaxNumberOfProduct());
          stmt.bindLong(21, _tmpProduct.getMinNumberOfProduct());
          stmt.bindLong(22, _tmpProduct.getOrderForDisplay());
          if (_tmpProduct.getDescription() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpProduct.getDescription());
          }
          if (_tmpProduct.getImgUrl() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpProduct.getImgUrl());
          }
          if (_tmpProduct.getLabel() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpProduct.getLabel());
          }
          // The product's three flags use the 1/0 boolean encoding.
          final int _tmp_9 = _tmpProduct.getMultiValidationEnabled() ? 1 : 0;
          stmt.bindLong(26, _tmp_9);
          stmt.bindLong(27, _tmpProduct.getNumberOfTickets());
          final int _tmp_10 = _tmpProduct.getOfflineValidationEnabled() ? 1 : 0;
          stmt.bindLong(28, _tmp_10);
          // The product type is stored as converter text, or NULL if the converter returns null.
          final String _tmp_11 = __productTypeConverter.toString(_tmpProduct.getProductType());
          if (_tmp_11 == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmp_11);
          }
          final int _tmp_12 = _tmpProduct.getValidationEnabled() ? 1 : 0;
          stmt.bindLong(30, _tmp_12);
          // The product's creation date goes through the same date converter as the contract's
          // dates.
          final Long _tmp_13 = __dateConverter.toTimestamp(_tmpProduct.getDateCreated());
          if (_tmp_13 == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindLong(31, _tmp_13);
          }
          // providerId, origin, destination and cityName are nullable text, each bound as NULL
          // when missing.
          if (_tmpProduct.getProviderId() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpProduct.getProviderId());
          }
          if (_tmpProduct.getOrigin() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmpProduct.getOrigin());
          }
          if (_tmpProduct.getDestination() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpProduct.getDestination());
          }
          if (_tmpProduct.getCityName() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmpProduct.getCityName());
          }
          // The price is nested one level deeper and occupies columns 36 and 37 only while a
          // product is present.
          final PriceIncludingTaxes _tmpPriceIncludingTaxes = _tmpProduct.getPriceIncludingTaxes();
          if (_tmpPriceIncludingTaxes != null) {
            // amount comes from a primitive, so a stored price always has a non-NULL amount. On
            // read, a price is dropped only when both of its columns are NULL, so a price with a
            // null currency still comes back.
            stmt.bindLong(36, _tmpPriceIncludingTaxes.getAmount());
            if (_tmpPriceIncludingTaxes.getCurrency() == null) {
              stmt.bindNull(37);
            } else {
              stmt.bindString(37, _tmpPriceIncludingTaxes.getCurrency());
            }
          } else {
            // A product without a price leaves both price columns NULL, which the reader turns
            // back into a null price on a product that still exists.
            stmt.bindNull(36);
            stmt.bindNull(37);
          }
        } else {
          // With no product, all 19 product and price columns are NULL. The reader maps exactly
          // this all-NULL pattern back to a null product, so binding any of them to a value here
          // would make a product appear on the next read.
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
        }
      }
    };
    // Reused for each call of the user-scoped deleteNotActive.
    this.__preparedStmtOfDeleteNotActive = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the user id and 2 the profile id. IS makes a NULL profile match rows
        // whose profile_id is NULL. Rows whose status is NULL are kept, because in SQL NULL !=
        // 'ACTIVE' is not true.
        final String _query = "DELETE FROM eticket_contracts where user_id = ? AND profile_id IS ? AND status != 'ACTIVE'";
        return _query;
      }
    };
    // Reused for each call of the no-argument deleteNotActive.
    this.__preparedStmtOfDeleteNotActive_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The same status test as the user-scoped delete, across all users and profiles. Rows with
        // a NULL status survive here too.
        final String _query = "DELETE FROM eticket_contracts where status != 'ACTIVE'";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllAvailable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, this removes every contract of every user and profile, active or
        // not.
        final String _query = "DELETE FROM eticket_contracts";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateContractForOfflineValidation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // freeTransferRemaining is forced to 1, meaning true, whatever it was before; only
        // remainingTickets takes the caller's number. Placeholder 1 is the ticket count and 2 the
        // contract id.
        final String _query = "UPDATE eticket_contracts SET freeTransferRemaining = 1, remainingTickets = ? WHERE contract_id = ?";
        return _query;
      }
    };
  }

  // Writes the whole list as one unit and replaces any stored contract whose key clashes. The true
  // flag asks CoroutinesRoom to run the callable on Room's transaction executor, and the call
  // suspends until the commit or the failure. An empty list opens and commits an empty
  // transaction.
  @Override
  public Object insertAll(final List<ContractEntity> entity,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction is opened explicitly around the batch. If any insert throws,
        // setTransactionSuccessful is skipped and endTransaction in finally rolls back every row
        // of this batch, not just the failing one.
        __db.beginTransaction();
        try {
          __insertionAdapterOfContractEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Takes the same path as insertAll, through the same INSERT OR REPLACE adapter. This update
  // therefore replaces whole rows: every column, including the embedded product, takes the new
  // entity's value, and a contract that is not yet stored is inserted.
  @Override
  public Object updateContracts(final List<ContractEntity> contracts,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // This is the same adapter call as insertAll, so the two methods differ only in name and
          // parameter name.
          __insertionAdapterOfContractEntity.insert(contracts);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Removes the non-active contracts of one user and profile in a single transaction. A null
  // profileId targets the rows with no profile, not the rows of every profile.
  @Override
  public Object deleteNotActive(final int userId, final Long profileId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Takes the shared compiled statement and binds it directly. The release in finally
        // returns it for the next call; without that, later calls would compile a new statement
        // each time.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotActive.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 2;
        // Binding NULL for a missing profile is what lets the IS comparison select the
        // profile-less rows.
        if (profileId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, profileId);
        }
        // The delete runs inside its own transaction. Whether it committed is decided by reaching
        // setTransactionSuccessful before endTransaction.
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of deleted rows, which is dropped here. The
          // caller only gets Unit and cannot tell whether anything was removed.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The release runs in finally after the transaction ends, so the statement goes back for
          // reuse even when the delete throws.
          __preparedStmtOfDeleteNotActive.release(_stmt);
        }
      }
    }, continuation);
  }

  // The overload without user or profile clears the non-active contracts of everyone in one
  // transaction.
  @Override
  public Object deleteNotActive(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // There is nothing to bind: the shared statement is acquired and executed as is.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotActive_1.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteNotActive_1.release(_stmt);
        }
      }
    }, continuation);
  }

  // Empties the table in one transaction. Through Room's invalidation of eticket_contracts, any
  // findAllAsFlow collector then re-runs its query and receives an empty list.
  @Override
  public Object deleteAllAvailable(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement has no arguments, so acquire is followed directly by the transaction.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAvailable.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllAvailable.release(_stmt);
        }
      }
    }, continuation);
  }

  // Sets one contract's remaining tickets to nb and its free transfer flag to true. A null
  // contractId binds NULL, and contract_id = NULL matches no row, so the call then changes nothing
  // and raises no error. An unknown id likewise updates zero rows.
  @Override
  public Object updateContractForOfflineValidation(final int nb, final String contractId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateContractForOfflineValidation.acquire();
        int _argIndex = 1;
        // nb fills placeholder 1 (remainingTickets) and contractId fills placeholder 2, in the
        // order the SQL names them.
        _stmt.bindLong(_argIndex, nb);
        _argIndex = 2;
        if (contractId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, contractId);
        }
        __db.beginTransaction();
        try {
          // The count of updated rows is dropped, so the caller cannot tell whether any contract
          // matched the id.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateContractForOfflineValidation.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns every contract of one user and profile, sorted ascending by contract_id, or an empty
  // list when none match; never null. For example, userId 7 with profileId null binds 7 and NULL
  // and returns only user 7's rows whose profile_id is NULL.
  @Override
  public Object findAll(final int userId, final Long profileId,
      final Continuation<? super List<ContractEntity>> continuation) {
    // IS rather than = on profile_id is what lets a null profile find rows whose profile_id is
    // NULL.
    final String _sql = "Select * from eticket_contracts WHERE user_id= ?  AND profile_id IS ? ORDER BY contract_id ASC";
    // Takes a pooled query object sized for two arguments. It is bound here, on the caller's
    // thread, before the callable runs, and it is released in the callable's finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, profileId);
    }
    // The signal lets CoroutinesRoom cancel the work when the calling coroutine is cancelled. The
    // false flag runs the read outside a transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ContractEntity>>() {
      @Override
      public List<ContractEntity> call() throws Exception {
        // The cursor belongs to this callable alone and is closed in finally, whether mapping
        // succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, not per row. A missing column
          // throws instead of silently reading the wrong one, so renaming a column in the entity
          // must be mirrored in these names.
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
          final int _cursorIndexOfFreeTransferRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "freeTransferRemaining");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfOnThisSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "onThisSupport");
          final int _cursorIndexOfRemainingTickets = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingTickets");
          final int _cursorIndexOfRemainingValidations = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingValidations");
          final int _cursorIndexOfShowNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "showNotification");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfValidationMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "validationMethod");
          final int _cursorIndexOfVerificationMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "verificationMethod");
          final int _cursorIndexOfActiveTickets = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTickets");
          final int _cursorIndexOfDelayBeforeChange = CursorUtil.getColumnIndexOrThrow(_cursor, "delayBeforeChange");
          final int _cursorIndexOfQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCode");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
          final int _cursorIndexOfSupportId = CursorUtil.getColumnIndexOrThrow(_cursor, "supportId");
          // The product id's index is kept separately from the contract id's index above; swapping
          // the two would put one id into the other object.
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfMaxNumberOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "maxNumberOfProduct");
          final int _cursorIndexOfMinNumberOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "minNumberOfProduct");
          final int _cursorIndexOfOrderForDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "orderForDisplay");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfMultiValidationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "multiValidationEnabled");
          final int _cursorIndexOfNumberOfTickets = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfTickets");
          final int _cursorIndexOfOfflineValidationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineValidationEnabled");
          final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "productType");
          final int _cursorIndexOfValidationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "validationEnabled");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "providerId");
          final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
          final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          // Pre-sizing to the row count avoids regrowth. An empty result yields an empty list.
          final List<ContractEntity> _result = new ArrayList<ContractEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContractEntity _item;
            final Long _tmp;
            // Nullable columns are checked with isNull before reading, so a NULL becomes a Java
            // null rather than whatever getLong returns for NULL. That boxed value then goes to
            // the date converter.
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreationDate);
            }
            // The converter gets the boxed timestamp, or null for a NULL column, and its result
            // goes straight into the entity.
            final Date _tmpCreationDate = __dateConverter.toDate(_tmp);
            final boolean _tmpFreeTransferRemaining;
            final int _tmp_1;
            // Booleans come back from integers: 0 is false and any other value, for example 1 or
            // 2, is true.
            _tmp_1 = _cursor.getInt(_cursorIndexOfFreeTransferRemaining);
            _tmpFreeTransferRemaining = _tmp_1 != 0;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpUserId;
            // user_id and the other primitive columns are read without a null check. They rely on
            // bind never writing NULL into them.
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final Long _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            }
            final boolean _tmpOnThisSupport;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfOnThisSupport);
            _tmpOnThisSupport = _tmp_2 != 0;
            final int _tmpRemainingTickets;
            _tmpRemainingTickets = _cursor.getInt(_cursorIndexOfRemainingTickets);
            final Integer _tmpRemainingValidations;
            if (_cursor.isNull(_cursorIndexOfRemainingValidations)) {
              _tmpRemainingValidations = null;
            } else {
              // Nullable integer columns come back as boxed Integer values, so a NULL stays null
              // instead of turning into 0.
              _tmpRemainingValidations = _cursor.getInt(_cursorIndexOfRemainingValidations);
            }
            final boolean _tmpShowNotification;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShowNotification);
            _tmpShowNotification = _tmp_3 != 0;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfStartDate);
            }
            final Date _tmpStartDate = __dateConverter.toDate(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
            }
            // Text goes back through the same converter that wrote it. A converter change that
            // alters the stored strings would break reading existing rows as well as the ACTIVE
            // comparison in the deletes.
            final StatusType _tmpStatus = __statusTypeConverter.toType(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfValidationMethod)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfValidationMethod);
            }
            // The validation and verification methods are decoded by the converters that encoded
            // them.
            final ValidationTypeEntity _tmpValidationMethod = __validationTypeConverter.toType(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfVerificationMethod)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfVerificationMethod);
            }
            final VerificationTypeEntity _tmpVerificationMethod = __verificationTypeConverter.toType(_tmp_7);
            final int _tmpActiveTickets;
            _tmpActiveTickets = _cursor.getInt(_cursorIndexOfActiveTickets);
            final Integer _tmpDelayBeforeChange;
            if (_cursor.isNull(_cursorIndexOfDelayBeforeChange)) {
              _tmpDelayBeforeChange = null;
            } else {
              _tmpDelayBeforeChange = _cursor.getInt(_cursorIndexOfDelayBeforeChange);
            }
            final String _tmpQrCode;
            if (_cursor.isNull(_cursorIndexOfQrCode)) {
              _tmpQrCode = null;
            } else {
              _tmpQrCode = _cursor.getString(_cursorIndexOfQrCode);
            }
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfExpirationDate);
            }
            final Date _tmpExpirationDate = __dateConverter.toDate(_tmp_8);
            final String _tmpSupportId;
            if (_cursor.isNull(_cursorIndexOfSupportId)) {
              _tmpSupportId = null;
            } else {
              _tmpSupportId = _cursor.getString(_cursorIndexOfSupportId);
            }
            final ProductEntity _tmpProduct;
            // The embedded product is absent only when all of its columns are null
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfMaxNumberOfProduct) && _cursor.isNull(_cursorIndexOfMinNumberOfProduct) && _cursor.isNull(_cursorIndexOfOrderForDisplay) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfImgUrl) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfMultiValidationEnabled) && _cursor.isNull(_cursorIndexOfNumberOfTickets) && _cursor.isNull(_cursorIndexOfOfflineValidationEnabled) && _cursor.isNull(_cursorIndexOfProductType) && _cursor.isNull(_cursorIndexOfValidationEnabled) && _cursor.isNull(_cursorIndexOfDateCreated) && _cursor.isNull(_cursorIndexOfProviderId) && _cursor.isNull(_cursorIndexOfOrigin) && _cursor.isNull(_cursorIndexOfDestination) && _cursor.isNull(_cursorIndexOfCityName) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpProduct = null;
            } else {
              final int _tmpId_1;
              // These integer product columns are read without null checks. Any product stored by
              // bind has all of them set, so for such rows they are non-NULL whenever this branch
              // runs.
              _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
              final int _tmpMaxNumberOfProduct;
              _tmpMaxNumberOfProduct = _cursor.getInt(_cursorIndexOfMaxNumberOfProduct);
              final int _tmpMinNumberOfProduct;
              _tmpMinNumberOfProduct = _cursor.getInt(_cursorIndexOfMinNumberOfProduct);
              final int _tmpOrderForDisplay;
              _tmpOrderForDisplay = _cursor.getInt(_cursorIndexOfOrderForDisplay);
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final String _tmpImgUrl;
              if (_cursor.isNull(_cursorIndexOfImgUrl)) {
                _tmpImgUrl = null;
              } else {
                _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
              }
              final String _tmpLabel;
              if (_cursor.isNull(_cursorIndexOfLabel)) {
                _tmpLabel = null;
              } else {
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
              }
              final boolean _tmpMultiValidationEnabled;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfMultiValidationEnabled);
              _tmpMultiValidationEnabled = _tmp_9 != 0;
              final int _tmpNumberOfTickets;
              _tmpNumberOfTickets = _cursor.getInt(_cursorIndexOfNumberOfTickets);
              final boolean _tmpOfflineValidationEnabled;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfOfflineValidationEnabled);
              _tmpOfflineValidationEnabled = _tmp_10 != 0;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfProductType)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfProductType);
              }
              // The product type string is decoded by the product type converter, which also
              // receives null for a NULL column.
              final ProductType _tmpProductType = __productTypeConverter.toType(_tmp_11);
              final boolean _tmpValidationEnabled;
              final int _tmp_12;
              _tmp_12 = _cursor.getInt(_cursorIndexOfValidationEnabled);
              _tmpValidationEnabled = _tmp_12 != 0;
              final Long _tmp_13;
              if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getLong(_cursorIndexOfDateCreated);
              }
              final Date _tmpDateCreated = __dateConverter.toDate(_tmp_13);
              final String _tmpProviderId;
              if (_cursor.isNull(_cursorIndexOfProviderId)) {
                _tmpProviderId = null;
              } else {
                _tmpProviderId = _cursor.getString(_cursorIndexOfProviderId);
              }
              final String _tmpOrigin;
              if (_cursor.isNull(_cursorIndexOfOrigin)) {
                _tmpOrigin = null;
              } else {
                _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
              }
              final String _tmpDestination;
              if (_cursor.isNull(_cursorIndexOfDestination)) {
                _tmpDestination = null;
              } else {
                _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
              }
              final String _tmpCityName;
              if (_cursor.isNull(_cursorIndexOfCityName)) {
                _tmpCityName = null;
              } else {
                _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
              }
              final PriceIncludingTaxes _tmpPriceIncludingTaxes;
              // A price is rebuilt unless both of its columns are NULL. For example, amount 250
              // with a NULL currency gives a price of 250 with a null currency, while both NULL
              // gives a product with no price.
              if (_cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfCurrency)) {
                _tmpPriceIncludingTaxes = null;
              } else {
                final int _tmpAmount;
                _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
                final String _tmpCurrency;
                if (_cursor.isNull(_cursorIndexOfCurrency)) {
                  _tmpCurrency = null;
                } else {
                  _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
                }
                _tmpPriceIncludingTaxes = new PriceIncludingTaxes(_tmpAmount,_tmpCurrency);
              }
              // The argument order differs from the column order: the price comes before
              // productType here. New product fields must be placed in the constructor's own
              // order, not the table's.
              _tmpProduct = new ProductEntity(_tmpId_1,_tmpMaxNumberOfProduct,_tmpMinNumberOfProduct,_tmpOrderForDisplay,_tmpDescription,_tmpImgUrl,_tmpLabel,_tmpMultiValidationEnabled,_tmpNumberOfTickets,_tmpOfflineValidationEnabled,_tmpPriceIncludingTaxes,_tmpProductType,_tmpValidationEnabled,_tmpDateCreated,_tmpProviderId,_tmpOrigin,_tmpDestination,_tmpCityName);
            }
            // Likewise, the contract constructor takes the product as its seventh argument,
            // between onThisSupport and remainingTickets, unlike the product's column position.
            _item = new ContractEntity(_tmpCreationDate,_tmpFreeTransferRemaining,_tmpId,_tmpUserId,_tmpProfileId,_tmpOnThisSupport,_tmpProduct,_tmpRemainingTickets,_tmpRemainingValidations,_tmpShowNotification,_tmpStartDate,_tmpStatus,_tmpValidationMethod,_tmpVerificationMethod,_tmpActiveTickets,_tmpDelayBeforeChange,_tmpQrCode,_tmpExpirationDate,_tmpSupportId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query both happen even when mapping
          // throws, so a bad row leaks neither.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Does the same mapping as the user-scoped findAll, but across every user and profile, still
  // ordered by contract_id. It returns an empty list for an empty table.
  @Override
  public Object findAll(final Continuation<? super List<ContractEntity>> continuation) {
    final String _sql = "Select * from eticket_contracts ORDER BY contract_id ASC";
    // The query has zero arguments, so the pooled object needs no binding before the callable
    // runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Like the other one-shot reads, this runs outside a transaction and can be cancelled through
    // the signal.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ContractEntity>>() {
      @Override
      public List<ContractEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
          final int _cursorIndexOfFreeTransferRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "freeTransferRemaining");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfOnThisSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "onThisSupport");
          final int _cursorIndexOfRemainingTickets = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingTickets");
          final int _cursorIndexOfRemainingValidations = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingValidations");
          final int _cursorIndexOfShowNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "showNotification");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfValidationMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "validationMethod");
          final int _cursorIndexOfVerificationMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "verificationMethod");
          final int _cursorIndexOfActiveTickets = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTickets");
          final int _cursorIndexOfDelayBeforeChange = CursorUtil.getColumnIndexOrThrow(_cursor, "delayBeforeChange");
          final int _cursorIndexOfQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCode");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
          final int _cursorIndexOfSupportId = CursorUtil.getColumnIndexOrThrow(_cursor, "supportId");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfMaxNumberOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "maxNumberOfProduct");
          final int _cursorIndexOfMinNumberOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "minNumberOfProduct");
          final int _cursorIndexOfOrderForDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "orderForDisplay");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfMultiValidationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "multiValidationEnabled");
          final int _cursorIndexOfNumberOfTickets = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfTickets");
          final int _cursorIndexOfOfflineValidationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineValidationEnabled");
          final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "productType");
          final int _cursorIndexOfValidationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "validationEnabled");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "providerId");
          final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
          final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final List<ContractEntity> _result = new ArrayList<ContractEntity>(_cursor.getCount());
          // Each row is rebuilt exactly as in the user-scoped findAll. A change to how any column
          // is read must be repeated in all four copies of this mapping: the two findAll methods,
          // findAllAsFlow and findOne.
          while(_cursor.moveToNext()) {
            final ContractEntity _item;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreationDate);
            }
            final Date _tmpCreationDate = __dateConverter.toDate(_tmp);
            final boolean _tmpFreeTransferRemaining;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFreeTransferRemaining);
            _tmpFreeTransferRemaining = _tmp_1 != 0;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final Long _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            }
            final boolean _tmpOnThisSupport;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfOnThisSupport);
            _tmpOnThisSupport = _tmp_2 != 0;
            final int _tmpRemainingTickets;
            _tmpRemainingTickets = _cursor.getInt(_cursorIndexOfRemainingTickets);
            final Integer _tmpRemainingValidations;
            if (_cursor.isNull(_cursorIndexOfRemainingValidations)) {
              _tmpRemainingValidations = null;
            } else {
              _tmpRemainingValidations = _cursor.getInt(_cursorIndexOfRemainingValidations);
            }
            final boolean _tmpShowNotification;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShowNotification);
            _tmpShowNotification = _tmp_3 != 0;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfStartDate);
            }
            final Date _tmpStartDate = __dateConverter.toDate(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
            }
            final StatusType _tmpStatus = __statusTypeConverter.toType(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfValidationMethod)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfValidationMethod);
            }
            final ValidationTypeEntity _tmpValidationMethod = __validationTypeConverter.toType(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfVerificationMethod)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfVerificationMethod);
            }
            final VerificationTypeEntity _tmpVerificationMethod = __verificationTypeConverter.toType(_tmp_7);
            final int _tmpActiveTickets;
            _tmpActiveTickets = _cursor.getInt(_cursorIndexOfActiveTickets);
            final Integer _tmpDelayBeforeChange;
            if (_cursor.isNull(_cursorIndexOfDelayBeforeChange)) {
              _tmpDelayBeforeChange = null;
            } else {
              _tmpDelayBeforeChange = _cursor.getInt(_cursorIndexOfDelayBeforeChange);
            }
            final String _tmpQrCode;
            if (_cursor.isNull(_cursorIndexOfQrCode)) {
              _tmpQrCode = null;
            } else {
              _tmpQrCode = _cursor.getString(_cursorIndexOfQrCode);
            }
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfExpirationDate);
            }
            final Date _tmpExpirationDate = __dateConverter.toDate(_tmp_8);
            final String _tmpSupportId;
            if (_cursor.isNull(_cursorIndexOfSupportId)) {
              _tmpSupportId = null;
            } else {
              _tmpSupportId = _cursor.getString(_cursorIndexOfSupportId);
            }
            // The product and price presence checks match the other copies; the all-NULL rule
            // pairs with the NULL branch of bind.
            final ProductEntity _tmpProduct;
            // The embedded product is absent only when all of its columns are null
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfMaxNumberOfProduct) && _cursor.isNull(_cursorIndexOfMinNumberOfProduct) && _cursor.isNull(_cursorIndexOfOrderForDisplay) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfImgUrl) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfMultiValidationEnabled) && _cursor.isNull(_cursorIndexOfNumberOfTickets) && _cursor.isNull(_cursorIndexOfOfflineValidationEnabled) && _cursor.isNull(_cursorIndexOfProductType) && _cursor.isNull(_cursorIndexOfValidationEnabled) && _cursor.isNull(_cursorIndexOfDateCreated) && _cursor.isNull(_cursorIndexOfProviderId) && _cursor.isNull(_cursorIndexOfOrigin) && _cursor.isNull(_cursorIndexOfDestination) && _cursor.isNull(_cursorIndexOfCityName) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpProduct = null;
            } else {
              final int _tmpId_1;
              _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
              final int _tmpMaxNumberOfProduct;
              _tmpMaxNumberOfProduct = _cursor.getInt(_cursorIndexOfMaxNumberOfProduct);
              final int _tmpMinNumberOfProduct;
              _tmpMinNumberOfProduct = _cursor.getInt(_cursorIndexOfMinNumberOfProduct);
              final int _tmpOrderForDisplay;
              _tmpOrderForDisplay = _cursor.getInt(_cursorIndexOfOrderForDisplay);
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final String _tmpImgUrl;
              if (_cursor.isNull(_cursorIndexOfImgUrl)) {
                _tmpImgUrl = null;
              } else {
                _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
              }
              final String _tmpLabel;
              if (_cursor.isNull(_cursorIndexOfLabel)) {
                _tmpLabel = null;
              } else {
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
              }
              final boolean _tmpMultiValidationEnabled;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfMultiValidationEnabled);
              _tmpMultiValidationEnabled = _tmp_9 != 0;
              final int _tmpNumberOfTickets;
              _tmpNumberOfTickets = _cursor.getInt(_cursorIndexOfNumberOfTickets);
              final boolean _tmpOfflineValidationEnabled;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfOfflineValidationEnabled);
              _tmpOfflineValidationEnabled = _tmp_10 != 0;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfProductType)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfProductType);
              }
              final ProductType _tmpProductType = __productTypeConverter.toType(_tmp_11);
              final boolean _tmpValidationEnabled;
              final int _tmp_12;
              _tmp_12 = _cursor.getInt(_cursorIndexOfValidationEnabled);
              _tmpValidationEnabled = _tmp_12 != 0;
              final Long _tmp_13;
              if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getLong(_cursorIndexOfDateCreated);
              }
              final Date _tmpDateCreated = __dateConverter.toDate(_tmp_13);
              final String _tmpProviderId;
              if (_cursor.isNull(_cursorIndexOfProviderId)) {
                _tmpProviderId = null;
              } else {
                _tmpProviderId = _cursor.getString(_cursorIndexOfProviderId);
              }
              final String _tmpOrigin;
              if (_cursor.isNull(_cursorIndexOfOrigin)) {
                _tmpOrigin = null;
              } else {
                _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
              }
              final String _tmpDestination;
              if (_cursor.isNull(_cursorIndexOfDestination)) {
                _tmpDestination = null;
              } else {
                _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
              }
              final String _tmpCityName;
              if (_cursor.isNull(_cursorIndexOfCityName)) {
                _tmpCityName = null;
              } else {
                _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
              }
              final PriceIncludingTaxes _tmpPriceIncludingTaxes;
              if (_cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfCurrency)) {
                _tmpPriceIncludingTaxes = null;
              } else {
                final int _tmpAmount;
                _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
                final String _tmpCurrency;
                if (_cursor.isNull(_cursorIndexOfCurrency)) {
                  _tmpCurrency = null;
                } else {
                  _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
                }
                _tmpPriceIncludingTaxes = new PriceIncludingTaxes(_tmpAmount,_tmpCurrency);
              }
              _tmpProduct = new ProductEntity(_tmpId_1,_tmpMaxNumberOfProduct,_tmpMinNumberOfProduct,_tmpOrderForDisplay,_tmpDescription,_tmpImgUrl,_tmpLabel,_tmpMultiValidationEnabled,_tmpNumberOfTickets,_tmpOfflineValidationEnabled,_tmpPriceIncludingTaxes,_tmpProductType,_tmpValidationEnabled,_tmpDateCreated,_tmpProviderId,_tmpOrigin,_tmpDestination,_tmpCityName);
            }
            _item = new ContractEntity(_tmpCreationDate,_tmpFreeTransferRemaining,_tmpId,_tmpUserId,_tmpProfileId,_tmpOnThisSupport,_tmpProduct,_tmpRemainingTickets,_tmpRemainingValidations,_tmpShowNotification,_tmpStartDate,_tmpStatus,_tmpValidationMethod,_tmpVerificationMethod,_tmpActiveTickets,_tmpDelayBeforeChange,_tmpQrCode,_tmpExpirationDate,_tmpSupportId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released here because this query object belongs to this one suspend call only.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns a Flow that runs the user-and-profile query when collected and again after changes to
  // eticket_contracts, emitting the full list each time. Building the Flow runs no query. The
  // arguments are bound once here, so switching to another user or profile needs a new call, not a
  // new collection.
  @Override
  public Flow<List<ContractEntity>> findAllAsFlow(final int userId, final Long profileId) {
    final String _sql = "Select * from eticket_contracts WHERE user_id= ?  AND profile_id IS ? ORDER BY contract_id ASC";
    // This one query object serves every emission of the returned Flow, so it stays bound to the
    // same two arguments for the Flow's whole life.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // A null profile binds NULL, which the IS comparison matches against profile-less rows, just
    // as in findAll.
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, profileId);
    }
    // The table array tells the invalidation tracker what to watch. A write to any contract, even
    // one of another user, triggers a re-query and a new emission that may equal the previous one.
    // The false flag reads outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"eticket_contracts"}, new Callable<List<ContractEntity>>() {
      @Override
      public List<ContractEntity> call() throws Exception {
        // The query runs again on each emission with the same bound query object. The cursor
        // opened here is specific to one run and is closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
          final int _cursorIndexOfFreeTransferRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "freeTransferRemaining");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfOnThisSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "onThisSupport");
          final int _cursorIndexOfRemainingTickets = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingTickets");
          final int _cursorIndexOfRemainingValidations = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingValidations");
          final int _cursorIndexOfShowNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "showNotification");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfValidationMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "validationMethod");
          final int _cursorIndexOfVerificationMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "verificationMethod");
          final int _cursorIndexOfActiveTickets = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTickets");
          final int _cursorIndexOfDelayBeforeChange = CursorUtil.getColumnIndexOrThrow(_cursor, "delayBeforeChange");
          final int _cursorIndexOfQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCode");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
          final int _cursorIndexOfSupportId = CursorUtil.getColumnIndexOrThrow(_cursor, "supportId");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfMaxNumberOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "maxNumberOfProduct");
          final int _cursorIndexOfMinNumberOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "minNumberOfProduct");
          final int _cursorIndexOfOrderForDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "orderForDisplay");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfMultiValidationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "multiValidationEnabled");
          final int _cursorIndexOfNumberOfTickets = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfTickets");
          final int _cursorIndexOfOfflineValidationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineValidationEnabled");
          final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "productType");
          final int _cursorIndexOfValidationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "validationEnabled");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "providerId");
          final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
          final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          // Each emission builds a fresh list, so a list a collector has already received is not
          // changed by later emissions.
          final List<ContractEntity> _result = new ArrayList<ContractEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContractEntity _item;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreationDate);
            }
            final Date _tmpCreationDate = __dateConverter.toDate(_tmp);
            final boolean _tmpFreeTransferRemaining;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFreeTransferRemaining);
            _tmpFreeTransferRemaining = _tmp_1 != 0;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final Long _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            }
            final boolean _tmpOnThisSupport;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfOnThisSupport);
            _tmpOnThisSupport = _tmp_2 != 0;
            final int _tmpRemainingTickets;
            _tmpRemainingTickets = _cursor.getInt(_cursorIndexOfRemainingTickets);
            final Integer _tmpRemainingValidations;
            if (_cursor.isNull(_cursorIndexOfRemainingValidations)) {
              _tmpRemainingValidations = null;
            } else {
              _tmpRemainingValidations = _cursor.getInt(_cursorIndexOfRemainingValidations);
            }
            final boolean _tmpShowNotification;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShowNotification);
            _tmpShowNotification = _tmp_3 != 0;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfStartDate);
            }
            final Date _tmpStartDate = __dateConverter.toDate(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
            }
            final StatusType _tmpStatus = __statusTypeConverter.toType(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfValidationMethod)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfValidationMethod);
            }
            final ValidationTypeEntity _tmpValidationMethod = __validationTypeConverter.toType(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfVerificationMethod)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfVerificationMethod);
            }
            final VerificationTypeEntity _tmpVerificationMethod = __verificationTypeConverter.toType(_tmp_7);
            final int _tmpActiveTickets;
            _tmpActiveTickets = _cursor.getInt(_cursorIndexOfActiveTickets);
            final Integer _tmpDelayBeforeChange;
            if (_cursor.isNull(_cursorIndexOfDelayBeforeChange)) {
              _tmpDelayBeforeChange = null;
            } else {
              _tmpDelayBeforeChange = _cursor.getInt(_cursorIndexOfDelayBeforeChange);
            }
            final String _tmpQrCode;
            if (_cursor.isNull(_cursorIndexOfQrCode)) {
              _tmpQrCode = null;
            } else {
              _tmpQrCode = _cursor.getString(_cursorIndexOfQrCode);
            }
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfExpirationDate);
            }
            final Date _tmpExpirationDate = __dateConverter.toDate(_tmp_8);
            final String _tmpSupportId;
            if (_cursor.isNull(_cursorIndexOfSupportId)) {
              _tmpSupportId = null;
            } else {
              _tmpSupportId = _cursor.getString(_cursorIndexOfSupportId);
            }
            final ProductEntity _tmpProduct;
            // The embedded product is absent only when all of its columns are null
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfMaxNumberOfProduct) && _cursor.isNull(_cursorIndexOfMinNumberOfProduct) && _cursor.isNull(_cursorIndexOfOrderForDisplay) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfImgUrl) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfMultiValidationEnabled) && _cursor.isNull(_cursorIndexOfNumberOfTickets) && _cursor.isNull(_cursorIndexOfOfflineValidationEnabled) && _cursor.isNull(_cursorIndexOfProductType) && _cursor.isNull(_cursorIndexOfValidationEnabled) && _cursor.isNull(_cursorIndexOfDateCreated) && _cursor.isNull(_cursorIndexOfProviderId) && _cursor.isNull(_cursorIndexOfOrigin) && _cursor.isNull(_cursorIndexOfDestination) && _cursor.isNull(_cursorIndexOfCityName) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpProduct = null;
            } else {
              final int _tmpId_1;
              _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
              final int _tmpMaxNumberOfProduct;
              _tmpMaxNumberOfProduct = _cursor.getInt(_cursorIndexOfMaxNumberOfProduct);
              final int _tmpMinNumberOfProduct;
              _tmpMinNumberOfProduct = _cursor.getInt(_cursorIndexOfMinNumberOfProduct);
              final int _tmpOrderForDisplay;
              _tmpOrderForDisplay = _cursor.getInt(_cursorIndexOfOrderForDisplay);
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final String _tmpImgUrl;
              if (_cursor.isNull(_cursorIndexOfImgUrl)) {
                _tmpImgUrl = null;
              } else {
                _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
              }
              final String _tmpLabel;
              if (_cursor.isNull(_cursorIndexOfLabel)) {
                _tmpLabel = null;
              } else {
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
              }
              final boolean _tmpMultiValidationEnabled;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfMultiValidationEnabled);
              _tmpMultiValidationEnabled = _tmp_9 != 0;
              final int _tmpNumberOfTickets;
              _tmpNumberOfTickets = _cursor.getInt(_cursorIndexOfNumberOfTickets);
              final boolean _tmpOfflineValidationEnabled;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfOfflineValidationEnabled);
              _tmpOfflineValidationEnabled = _tmp_10 != 0;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfProductType)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfProductType);
              }
              final ProductType _tmpProductType = __productTypeConverter.toType(_tmp_11);
              final boolean _tmpValidationEnabled;
              final int _tmp_12;
              _tmp_12 = _cursor.getInt(_cursorIndexOfValidationEnabled);
              _tmpValidationEnabled = _tmp_12 != 0;
              final Long _tmp_13;
              if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getLong(_cursorIndexOfDateCreated);
              }
              final Date _tmpDateCreated = __dateConverter.toDate(_tmp_13);
              final String _tmpProviderId;
              if (_cursor.isNull(_cursorIndexOfProviderId)) {
                _tmpProviderId = null;
              } else {
                _tmpProviderId = _cursor.getString(_cursorIndexOfProviderId);
              }
              final String _tmpOrigin;
              if (_cursor.isNull(_cursorIndexOfOrigin)) {
                _tmpOrigin = null;
              } else {
                _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
              }
              final String _tmpDestination;
              if (_cursor.isNull(_cursorIndexOfDestination)) {
                _tmpDestination = null;
              } else {
                _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
              }
              final String _tmpCityName;
              if (_cursor.isNull(_cursorIndexOfCityName)) {
                _tmpCityName = null;
              } else {
                _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
              }
              final PriceIncludingTaxes _tmpPriceIncludingTaxes;
              if (_cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfCurrency)) {
                _tmpPriceIncludingTaxes = null;
              } else {
                final int _tmpAmount;
                _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
                final String _tmpCurrency;
                if (_cursor.isNull(_cursorIndexOfCurrency)) {
                  _tmpCurrency = null;
                } else {
                  _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
                }
                _tmpPriceIncludingTaxes = new PriceIncludingTaxes(_tmpAmount,_tmpCurrency);
              }
              _tmpProduct = new ProductEntity(_tmpId_1,_tmpMaxNumberOfProduct,_tmpMinNumberOfProduct,_tmpOrderForDisplay,_tmpDescription,_tmpImgUrl,_tmpLabel,_tmpMultiValidationEnabled,_tmpNumberOfTickets,_tmpOfflineValidationEnabled,_tmpPriceIncludingTaxes,_tmpProductType,_tmpValidationEnabled,_tmpDateCreated,_tmpProviderId,_tmpOrigin,_tmpDestination,_tmpCityName);
            }
            _item = new ContractEntity(_tmpCreationDate,_tmpFreeTransferRemaining,_tmpId,_tmpUserId,_tmpProfileId,_tmpOnThisSupport,_tmpProduct,_tmpRemainingTickets,_tmpRemainingValidations,_tmpShowNotification,_tmpStartDate,_tmpStatus,_tmpValidationMethod,_tmpVerificationMethod,_tmpActiveTickets,_tmpDelayBeforeChange,_tmpQrCode,_tmpExpirationDate,_tmpSupportId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed; the query must stay usable for the next emission.
          _cursor.close();
        }
      }

      // The query is reused on every emission, so it is only released with the callable
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up one contract by id within a user and profile, and returns null when no row matches.
  // That includes a null contractId, because = never matches NULL. If several rows matched, only
  // the first one the cursor returns would be used.
  @Override
  public Object findOne(final int userId, final Long profileId, final String contractId,
      final Continuation<? super ContractEntity> continuation) {
    final String _sql = "Select * from eticket_contracts where contract_id = ? AND user_id = ? AND profile_id IS ?";
    // The three arguments follow the SQL's order: contract id, user id, profile id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null contract id is bound as NULL and so matches nothing, giving a null result rather than
    // an exception.
    if (contractId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contractId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    // A null profile binds NULL, which IS matches against rows whose profile_id is NULL.
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, profileId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The result type is a single nullable entity, not a list; the read is cancellable and runs
    // outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ContractEntity>() {
      @Override
      public ContractEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
          final int _cursorIndexOfFreeTransferRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "freeTransferRemaining");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfOnThisSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "onThisSupport");
          final int _cursorIndexOfRemainingTickets = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingTickets");
          final int _cursorIndexOfRemainingValidations = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingValidations");
          final int _cursorIndexOfShowNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "showNotification");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfValidationMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "validationMethod");
          final int _cursorIndexOfVerificationMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "verificationMethod");
          final int _cursorIndexOfActiveTickets = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTickets");
          final int _cursorIndexOfDelayBeforeChange = CursorUtil.getColumnIndexOrThrow(_cursor, "delayBeforeChange");
          final int _cursorIndexOfQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCode");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
          final int _cursorIndexOfSupportId = CursorUtil.getColumnIndexOrThrow(_cursor, "supportId");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfMaxNumberOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "maxNumberOfProduct");
          final int _cursorIndexOfMinNumberOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "minNumberOfProduct");
          final int _cursorIndexOfOrderForDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "orderForDisplay");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfMultiValidationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "multiValidationEnabled");
          final int _cursorIndexOfNumberOfTickets = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfTickets");
          final int _cursorIndexOfOfflineValidationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineValidationEnabled");
          final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "productType");
          final int _cursorIndexOfValidationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "validationEnabled");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "providerId");
          final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
          final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final ContractEntity _result;
          // moveToFirst is false on an empty result, which leads to the null return below. The row
          // mapping is the same as in findAll.
          if(_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreationDate);
            }
            final Date _tmpCreationDate = __dateConverter.toDate(_tmp);
            final boolean _tmpFreeTransferRemaining;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFreeTransferRemaining);
            _tmpFreeTransferRemaining = _tmp_1 != 0;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final Long _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            }
            final boolean _tmpOnThisSupport;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfOnThisSupport);
            _tmpOnThisSupport = _tmp_2 != 0;
            final int _tmpRemainingTickets;
            _tmpRemainingTickets = _cursor.getInt(_cursorIndexOfRemainingTickets);
            final Integer _tmpRemainingValidations;
            if (_cursor.isNull(_cursorIndexOfRemainingValidations)) {
              _tmpRemainingValidations = null;
            } else {
              _tmpRemainingValidations = _cursor.getInt(_cursorIndexOfRemainingValidations);
            }
            final boolean _tmpShowNotification;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShowNotification);
            _tmpShowNotification = _tmp_3 != 0;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfStartDate);
            }
            final Date _tmpStartDate = __dateConverter.toDate(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
            }
            final StatusType _tmpStatus = __statusTypeConverter.toType(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfValidationMethod)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfValidationMethod);
            }
            final ValidationTypeEntity _tmpValidationMethod = __validationTypeConverter.toType(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfVerificationMethod)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfVerificationMethod);
            }
            final VerificationTypeEntity _tmpVerificationMethod = __verificationTypeConverter.toType(_tmp_7);
            final int _tmpActiveTickets;
            _tmpActiveTickets = _cursor.getInt(_cursorIndexOfActiveTickets);
            final Integer _tmpDelayBeforeChange;
            if (_cursor.isNull(_cursorIndexOfDelayBeforeChange)) {
              _tmpDelayBeforeChange = null;
            } else {
              _tmpDelayBeforeChange = _cursor.getInt(_cursorIndexOfDelayBeforeChange);
            }
            final String _tmpQrCode;
            if (_cursor.isNull(_cursorIndexOfQrCode)) {
              _tmpQrCode = null;
            } else {
              _tmpQrCode = _cursor.getString(_cursorIndexOfQrCode);
            }
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfExpirationDate);
            }
            final Date _tmpExpirationDate = __dateConverter.toDate(_tmp_8);
            final String _tmpSupportId;
            if (_cursor.isNull(_cursorIndexOfSupportId)) {
              _tmpSupportId = null;
            } else {
              _tmpSupportId = _cursor.getString(_cursorIndexOfSupportId);
            }
            final ProductEntity _tmpProduct;
            // The embedded product is absent only when all of its columns are null
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfMaxNumberOfProduct) && _cursor.isNull(_cursorIndexOfMinNumberOfProduct) && _cursor.isNull(_cursorIndexOfOrderForDisplay) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfImgUrl) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfMultiValidationEnabled) && _cursor.isNull(_cursorIndexOfNumberOfTickets) && _cursor.isNull(_cursorIndexOfOfflineValidationEnabled) && _cursor.isNull(_cursorIndexOfProductType) && _cursor.isNull(_cursorIndexOfValidationEnabled) && _cursor.isNull(_cursorIndexOfDateCreated) && _cursor.isNull(_cursorIndexOfProviderId) && _cursor.isNull(_cursorIndexOfOrigin) && _cursor.isNull(_cursorIndexOfDestination) && _cursor.isNull(_cursorIndexOfCityName) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpProduct = null;
            } else {
              final int _tmpId_1;
              _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
              final int _tmpMaxNumberOfProduct;
              _tmpMaxNumberOfProduct = _cursor.getInt(_cursorIndexOfMaxNumberOfProduct);
              final int _tmpMinNumberOfProduct;
              _tmpMinNumberOfProduct = _cursor.getInt(_cursorIndexOfMinNumberOfProduct);
              final int _tmpOrderForDisplay;
              _tmpOrderForDisplay = _cursor.getInt(_cursorIndexOfOrderForDisplay);
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final String _tmpImgUrl;
              if (_cursor.isNull(_cursorIndexOfImgUrl)) {
                _tmpImgUrl = null;
              } else {
                _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
              }
              final String _tmpLabel;
              if (_cursor.isNull(_cursorIndexOfLabel)) {
                _tmpLabel = null;
              } else {
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
              }
              final boolean _tmpMultiValidationEnabled;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfMultiValidationEnabled);
              _tmpMultiValidationEnabled = _tmp_9 != 0;
              final int _tmpNumberOfTickets;
              _tmpNumberOfTickets = _cursor.getInt(_cursorIndexOfNumberOfTickets);
              final boolean _tmpOfflineValidationEnabled;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfOfflineValidationEnabled);
              _tmpOfflineValidationEnabled = _tmp_10 != 0;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfProductType)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfProductType);
              }
              final ProductType _tmpProductType = __productTypeConverter.toType(_tmp_11);
              final boolean _tmpValidationEnabled;
              final int _tmp_12;
              _tmp_12 = _cursor.getInt(_cursorIndexOfValidationEnabled);
              _tmpValidationEnabled = _tmp_12 != 0;
              final Long _tmp_13;
              if (_cursor.isNull(_cursorIndexOfDateCreated)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getLong(_cursorIndexOfDateCreated);
              }
              final Date _tmpDateCreated = __dateConverter.toDate(_tmp_13);
              final String _tmpProviderId;
              if (_cursor.isNull(_cursorIndexOfProviderId)) {
                _tmpProviderId = null;
              } else {
                _tmpProviderId = _cursor.getString(_cursorIndexOfProviderId);
              }
              final String _tmpOrigin;
              if (_cursor.isNull(_cursorIndexOfOrigin)) {
                _tmpOrigin = null;
              } else {
                _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
              }
              final String _tmpDestination;
              if (_cursor.isNull(_cursorIndexOfDestination)) {
                _tmpDestination = null;
              } else {
                _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
              }
              final String _tmpCityName;
              if (_cursor.isNull(_cursorIndexOfCityName)) {
                _tmpCityName = null;
              } else {
                _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
              }
              final PriceIncludingTaxes _tmpPriceIncludingTaxes;
              if (_cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfCurrency)) {
                _tmpPriceIncludingTaxes = null;
              } else {
                final int _tmpAmount;
                _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
                final String _tmpCurrency;
                if (_cursor.isNull(_cursorIndexOfCurrency)) {
                  _tmpCurrency = null;
                } else {
                  _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
                }
                _tmpPriceIncludingTaxes = new PriceIncludingTaxes(_tmpAmount,_tmpCurrency);
              }
              _tmpProduct = new ProductEntity(_tmpId_1,_tmpMaxNumberOfProduct,_tmpMinNumberOfProduct,_tmpOrderForDisplay,_tmpDescription,_tmpImgUrl,_tmpLabel,_tmpMultiValidationEnabled,_tmpNumberOfTickets,_tmpOfflineValidationEnabled,_tmpPriceIncludingTaxes,_tmpProductType,_tmpValidationEnabled,_tmpDateCreated,_tmpProviderId,_tmpOrigin,_tmpDestination,_tmpCityName);
            }
            _result = new ContractEntity(_tmpCreationDate,_tmpFreeTransferRemaining,_tmpId,_tmpUserId,_tmpProfileId,_tmpOnThisSupport,_tmpProduct,_tmpRemainingTickets,_tmpRemainingValidations,_tmpShowNotification,_tmpStartDate,_tmpStatus,_tmpValidationMethod,_tmpVerificationMethod,_tmpActiveTickets,_tmpDelayBeforeChange,_tmpQrCode,_tmpExpirationDate,_tmpSupportId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The pooled query is released along with the cursor, because a suspend call uses it
          // only once.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Deletes the listed contracts in one transaction. The IN list has one placeholder per id, so
  // the SQL is built and compiled on every call instead of being shared. For example, ["A", "B"]
  // becomes a delete with contract_id IN (?,?), binding "A" at 1 and "B" at 2. A null entry binds
  // NULL, which IN never matches, so that entry deletes nothing.
  @Override
  public Object deleteContractsByIds(final List<String> contractIds,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The SQL text depends on the list length, so it is assembled here inside the callable
        // instead of held in a shared statement.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM eticket_contracts where contract_id IN (");
        // appendPlaceholders writes one question mark per id, separated by commas. Each becomes a
        // bound argument, so the size of a list is bounded by SQLite's limit on host parameters.
        StringUtil.appendPlaceholders(_stringBuilder, contractIds.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // This statement is compiled from the database for this call only and is not one of the
        // shared statements.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Binding walks the list in iteration order with a 1-based index, matching the
        // placeholders one to one; duplicate ids just bind the same value twice.
        for (String _item : contractIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // Compiling and binding happen before the transaction begins; only the delete itself runs
        // inside it and commits or rolls back as one step.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Reports no converters that must be supplied from outside, since every converter this class
  // uses is created in its own fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
