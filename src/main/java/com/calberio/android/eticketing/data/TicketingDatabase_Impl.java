/*
 * Builds and manages the app's Room-backed SQLite database of six tables: users, contracts,
 * validations, offline validations, toggle filters and profiles. createOpenHelper wraps a
 * RoomOpenHelper delegate that creates, drops and checks those tables, and hands it to the factory
 * from the DatabaseConfiguration. When a connection opens, the delegate stores it in mDatabase and
 * starts the invalidation tracker over the same six tables listed in createInvalidationTracker.
 * clearAllTables empties them in one transaction. Each DAO accessor builds its implementation once
 * under a lock on this instance and reuses it afterwards.
 */
package com.calberio.android.eticketing.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.calberio.android.eticketing.data.dao.ContractDao;
import com.calberio.android.eticketing.data.dao.ContractDao_Impl;
import com.calberio.android.eticketing.data.dao.EticketProfileDao;
import com.calberio.android.eticketing.data.dao.EticketProfileDao_Impl;
import com.calberio.android.eticketing.data.dao.OfflineValidationDao;
import com.calberio.android.eticketing.data.dao.OfflineValidationDao_Impl;
import com.calberio.android.eticketing.data.dao.ProductFilterDao;
import com.calberio.android.eticketing.data.dao.ProductFilterDao_Impl;
import com.calberio.android.eticketing.data.dao.UserDao;
import com.calberio.android.eticketing.data.dao.UserDao_Impl;
import com.calberio.android.eticketing.data.dao.ValidationDao;
import com.calberio.android.eticketing.data.dao.ValidationDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TicketingDatabase_Impl extends TicketingDatabase {
  // Each DAO field starts null and is filled at most once by its accessor; volatile lets the
  // unlocked first check see an instance that was fully built inside the synchronized block.
  private volatile UserDao _userDao;

  // Cached ContractDao_Impl, filled by contractDao() with the same lazy, locked pattern as
  // _userDao.
  private volatile ContractDao _contractDao;

  // Cached ValidationDao_Impl, filled by validationDao().
  private volatile ValidationDao _validationDao;

  // Cached OfflineValidationDao_Impl, filled by offlineValidationDao().
  private volatile OfflineValidationDao _offlineValidationDao;

  // Cached ProductFilterDao_Impl, filled by productFilterDao().
  private volatile ProductFilterDao _productFilterDao;

  // Cached EticketProfileDao_Impl, filled by eticketProfileDao().
  private volatile EticketProfileDao _eticketProfileDao;

  // Returns a helper that has not yet opened the database; the delegate methods below run only
  // when a connection is first requested and RoomOpenHelper decides whether to create, migrate or
  // just open.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built for schema version 40; RoomOpenHelper compares this with the stored
    // version to choose between createAllTables and the migrations in the configuration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(40) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `eticket_users` (`user_id` INTEGER NOT NULL, `defaultValidationDuration` INTEGER NOT NULL, `externalAccessToken` TEXT, PRIMARY KEY(`user_id`))");
        // contract_id is a TEXT primary key, so a second insert with the same id conflicts; the 37
        // columns here match the 37 entries checked in onValidateSchema, and the columns without
        // NOT NULL are the ones validated with notNull false.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `eticket_contracts` (`creationDate` INTEGER, `freeTransferRemaining` INTEGER NOT NULL, `contract_id` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `profile_id` INTEGER, `onThisSupport` INTEGER NOT NULL, `remainingTickets` INTEGER NOT NULL, `remainingValidations` INTEGER, `showNotification` INTEGER NOT NULL, `startDate` INTEGER, `status` TEXT NOT NULL, `validationMethod` TEXT NOT NULL, `verificationMethod` TEXT NOT NULL, `activeTickets` INTEGER NOT NULL, `delayBeforeChange` INTEGER, `qrCode` TEXT, `expirationDate` INTEGER, `supportId` TEXT, `product_id` INTEGER NOT NULL, `maxNumberOfProduct` INTEGER NOT NULL, `minNumberOfProduct` INTEGER NOT NULL, `orderForDisplay` INTEGER NOT NULL, `description` TEXT NOT NULL, `imgUrl` TEXT NOT NULL, `label` TEXT NOT NULL, `multiValidationEnabled` INTEGER NOT NULL, `numberOfTickets` INTEGER NOT NULL, `offlineValidationEnabled` INTEGER NOT NULL, `productType` TEXT NOT NULL, `validationEnabled` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `providerId` TEXT NOT NULL, `origin` TEXT, `destination` TEXT, `cityName` TEXT, `amount` INTEGER NOT NULL, `currency` TEXT NOT NULL, PRIMARY KEY(`contract_id`))");
        // Non-unique index so lookups by user_id avoid a full scan; its name, column and ASC order
        // must match the index expected in onValidateSchema.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_eticket_contracts_user_id` ON `eticket_contracts` (`user_id`)");
        // validation_id is AUTOINCREMENT, so SQLite assigns ids that keep growing and are not
        // reused after deletes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `eticket_validations` (`validation_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `validationTimestamp` INTEGER NOT NULL, `qrCode` TEXT, `supportId` TEXT, `network` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `profile_id` INTEGER, `contract_id` TEXT NOT NULL, `productLabel` TEXT NOT NULL, `productDescription` TEXT NOT NULL, `contractValidationId` TEXT, `isATransfer` INTEGER NOT NULL, `remainingTime` INTEGER NOT NULL, `numberOfUnitsValidated` INTEGER NOT NULL, `endValidityDate` INTEGER NOT NULL, `transactionState` TEXT NOT NULL)");
        // No two validations may share the same contract_id and contractValidationId; since SQLite
        // treats NULLs as distinct in unique indexes, two rows for contract A with a null
        // contractValidationId are both accepted, but two rows for A with v1 are rejected.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_eticket_validations_contract_id_contractValidationId` ON `eticket_validations` (`contract_id`, `contractValidationId`)");
        // Offline validations get an autoincrement id and have no secondary index, so every lookup
        // by contract_id or sync_state scans the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `offline_validations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contract_id` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `number_validated` INTEGER NOT NULL, `qrcode` TEXT NOT NULL, `validation_timestamp` INTEGER NOT NULL, `sync_state` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `eticket_toggle_filters` (`filter_id` INTEGER NOT NULL, `field` TEXT NOT NULL, `value` TEXT NOT NULL, `checked` INTEGER NOT NULL, PRIMARY KEY(`filter_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `eticket_profile` (`profileId` INTEGER NOT NULL, `supportId` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `email` TEXT, PRIMARY KEY(`profileId`))");
        // Holds the schema identity hash that RoomOpenHelper checks on every later open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row id is a fixed constant and the primary key, so INSERT OR REPLACE overwrites the
        // single row instead of adding one; the hash here must equal the first hash passed to
        // RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'facf190f7753f6aa9bf7305425304137')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `eticket_users`");
        _db.execSQL("DROP TABLE IF EXISTS `eticket_contracts`");
        _db.execSQL("DROP TABLE IF EXISTS `eticket_validations`");
        _db.execSQL("DROP TABLE IF EXISTS `offline_validations`");
        _db.execSQL("DROP TABLE IF EXISTS `eticket_toggle_filters`");
        _db.execSQL("DROP TABLE IF EXISTS `eticket_profile`");
        // mCallbacks is null when no callbacks were registered with the builder, so the loop is
        // skipped rather than failing.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // No extra work is needed after migrations.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsEticketUsers = new HashMap<String, TableInfo.Column>(3);
        // Column arguments are name, affinity, notNull, primary key position and default; user_id
        // has position 1 because it is the sole key, while non-key columns use 0.
        _columnsEticketUsers.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketUsers.put("defaultValidationDuration", new TableInfo.Column("defaultValidationDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull false here matches the TEXT column declared without NOT NULL; adding NOT NULL in
        // createAllTables alone would make this check fail.
        _columnsEticketUsers.put("externalAccessToken", new TableInfo.Column("externalAccessToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The users table is expected to have no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysEticketUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEticketUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEticketUsers = new TableInfo("eticket_users", _columnsEticketUsers, _foreignKeysEticketUsers, _indicesEticketUsers);
        // Reads the actual columns, foreign keys and indices of the table as it exists on disk.
        final TableInfo _existingEticketUsers = TableInfo.read(_db, "eticket_users");
        // On a mismatch the message names the table and its entity class and prints both
        // descriptions so the differing column can be spotted.
        if (!_infoEticketUsers.equals(_existingEticketUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "eticket_users(com.calberio.android.eticketing.data.entity.EticketUserEntity).\n"
                  + " Expected:\n" + _infoEticketUsers + "\n"
                  + " Found:\n" + _existingEticketUsers);
        }
        // Initial capacity 37 equals the number of contract columns put into the map below.
        final HashMap<String, TableInfo.Column> _columnsEticketContracts = new HashMap<String, TableInfo.Column>(37);
        _columnsEticketContracts.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("freeTransferRemaining", new TableInfo.Column("freeTransferRemaining", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // contract_id is the only primary key column, so it alone has position 1.
        _columnsEticketContracts.put("contract_id", new TableInfo.Column("contract_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("onThisSupport", new TableInfo.Column("onThisSupport", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("remainingTickets", new TableInfo.Column("remainingTickets", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("remainingValidations", new TableInfo.Column("remainingValidations", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("showNotification", new TableInfo.Column("showNotification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("startDate", new TableInfo.Column("startDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("validationMethod", new TableInfo.Column("validationMethod", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("verificationMethod", new TableInfo.Column("verificationMethod", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("activeTickets", new TableInfo.Column("activeTickets", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("delayBeforeChange", new TableInfo.Column("delayBeforeChange", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("qrCode", new TableInfo.Column("qrCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("expirationDate", new TableInfo.Column("expirationDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("supportId", new TableInfo.Column("supportId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("product_id", new TableInfo.Column("product_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("maxNumberOfProduct", new TableInfo.Column("maxNumberOfProduct", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("minNumberOfProduct", new TableInfo.Column("minNumberOfProduct", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("orderForDisplay", new TableInfo.Column("orderForDisplay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("multiValidationEnabled", new TableInfo.Column("multiValidationEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("numberOfTickets", new TableInfo.Column("numberOfTickets", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("offlineValidationEnabled", new TableInfo.Column("offlineValidationEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("productType", new TableInfo.Column("productType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("validationEnabled", new TableInfo.Column("validationEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("providerId", new TableInfo.Column("providerId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("origin", new TableInfo.Column("origin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("destination", new TableInfo.Column("destination", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("cityName", new TableInfo.Column("cityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketContracts.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEticketContracts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEticketContracts = new HashSet<TableInfo.Index>(1);
        // Expects a non-unique index on user_id in ascending order, matching the CREATE INDEX
        // statement for this table.
        _indicesEticketContracts.add(new TableInfo.Index("index_eticket_contracts_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        final TableInfo _infoEticketContracts = new TableInfo("eticket_contracts", _columnsEticketContracts, _foreignKeysEticketContracts, _indicesEticketContracts);
        final TableInfo _existingEticketContracts = TableInfo.read(_db, "eticket_contracts");
        if (!_infoEticketContracts.equals(_existingEticketContracts)) {
          return new RoomOpenHelper.ValidationResult(false, "eticket_contracts(com.calberio.android.eticketing.data.entity.ContractEntity).\n"
                  + " Expected:\n" + _infoEticketContracts + "\n"
                  + " Found:\n" + _existingEticketContracts);
        }
        // Sixteen columns, the same count as the eticket_validations table definition.
        final HashMap<String, TableInfo.Column> _columnsEticketValidations = new HashMap<String, TableInfo.Column>(16);
        // validation_id is the single key column, declared INTEGER PRIMARY KEY AUTOINCREMENT in
        // the create statement.
        _columnsEticketValidations.put("validation_id", new TableInfo.Column("validation_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketValidations.put("validationTimestamp", new TableInfo.Column("validationTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketValidations.put("qrCode", new TableInfo.Column("qrCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketValidations.put("supportId", new TableInfo.Column("supportId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketValidations.put("network", new TableInfo.Column("network", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketValidations.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketValidations.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketValidations.put("contract_id", new TableInfo.Column("contract_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketValidations.put("productLabel", new TableInfo.Column("productLabel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketValidations.put("productDescription", new TableInfo.Column("productDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // contractValidationId may be null, which is why the unique index over it still allows
        // several rows with a null value for one contract.
        _columnsEticketValidations.put("contractValidationId", new TableInfo.Column("contractValidationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketValidations.put("isATransfer", new TableInfo.Column("isATransfer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketValidations.put("remainingTime", new TableInfo.Column("remainingTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketValidations.put("numberOfUnitsValidated", new TableInfo.Column("numberOfUnitsValidated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketValidations.put("endValidityDate", new TableInfo.Column("endValidityDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketValidations.put("transactionState", new TableInfo.Column("transactionState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEticketValidations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEticketValidations = new HashSet<TableInfo.Index>(1);
        // Expects a unique index over contract_id then contractValidationId; swapping the column
        // order here or in createAllTables would cause a mismatch.
        _indicesEticketValidations.add(new TableInfo.Index("index_eticket_validations_contract_id_contractValidationId", true, Arrays.asList("contract_id", "contractValidationId"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoEticketValidations = new TableInfo("eticket_validations", _columnsEticketValidations, _foreignKeysEticketValidations, _indicesEticketValidations);
        final TableInfo _existingEticketValidations = TableInfo.read(_db, "eticket_validations");
        if (!_infoEticketValidations.equals(_existingEticketValidations)) {
          return new RoomOpenHelper.ValidationResult(false, "eticket_validations(com.calberio.android.eticketing.data.entity.ValidationEntity).\n"
                  + " Expected:\n" + _infoEticketValidations + "\n"
                  + " Found:\n" + _existingEticketValidations);
        }
        // Seven expected columns for offline_validations; every one is notNull, matching the
        // create statement.
        final HashMap<String, TableInfo.Column> _columnsOfflineValidations = new HashMap<String, TableInfo.Column>(7);
        // id is the autoincrement key, at primary key position 1.
        _columnsOfflineValidations.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineValidations.put("contract_id", new TableInfo.Column("contract_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineValidations.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineValidations.put("number_validated", new TableInfo.Column("number_validated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineValidations.put("qrcode", new TableInfo.Column("qrcode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineValidations.put("validation_timestamp", new TableInfo.Column("validation_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineValidations.put("sync_state", new TableInfo.Column("sync_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineValidations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineValidations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineValidations = new TableInfo("offline_validations", _columnsOfflineValidations, _foreignKeysOfflineValidations, _indicesOfflineValidations);
        final TableInfo _existingOfflineValidations = TableInfo.read(_db, "offline_validations");
        if (!_infoOfflineValidations.equals(_existingOfflineValidations)) {
          return new RoomOpenHelper.ValidationResult(false, "offline_validations(com.calberio.android.eticketing.data.entity.OfflineValidationEntity).\n"
                  + " Expected:\n" + _infoOfflineValidations + "\n"
                  + " Found:\n" + _existingOfflineValidations);
        }
        // Toggle filters are keyed by filter_id, with field, value and checked all required.
        final HashMap<String, TableInfo.Column> _columnsEticketToggleFilters = new HashMap<String, TableInfo.Column>(4);
        _columnsEticketToggleFilters.put("filter_id", new TableInfo.Column("filter_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketToggleFilters.put("field", new TableInfo.Column("field", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketToggleFilters.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketToggleFilters.put("checked", new TableInfo.Column("checked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEticketToggleFilters = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEticketToggleFilters = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEticketToggleFilters = new TableInfo("eticket_toggle_filters", _columnsEticketToggleFilters, _foreignKeysEticketToggleFilters, _indicesEticketToggleFilters);
        final TableInfo _existingEticketToggleFilters = TableInfo.read(_db, "eticket_toggle_filters");
        if (!_infoEticketToggleFilters.equals(_existingEticketToggleFilters)) {
          return new RoomOpenHelper.ValidationResult(false, "eticket_toggle_filters(com.calberio.android.eticketing.data.entity.ToggleFilterEntity).\n"
                  + " Expected:\n" + _infoEticketToggleFilters + "\n"
                  + " Found:\n" + _existingEticketToggleFilters);
        }
        // Profiles are keyed by profileId; only email may be null.
        final HashMap<String, TableInfo.Column> _columnsEticketProfile = new HashMap<String, TableInfo.Column>(5);
        _columnsEticketProfile.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketProfile.put("supportId", new TableInfo.Column("supportId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketProfile.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketProfile.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEticketProfile.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEticketProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEticketProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEticketProfile = new TableInfo("eticket_profile", _columnsEticketProfile, _foreignKeysEticketProfile, _indicesEticketProfile);
        final TableInfo _existingEticketProfile = TableInfo.read(_db, "eticket_profile");
        if (!_infoEticketProfile.equals(_existingEticketProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "eticket_profile(com.calberio.android.eticketing.data.entity.EticketProfileEntity).\n"
                  + " Expected:\n" + _infoEticketProfile + "\n"
                  + " Found:\n" + _existingEticketProfile);
        }
        // Reached only when all six tables matched their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "facf190f7753f6aa9bf7305425304137", "8a2d53a1ed4e8fb7c1550295d5b88b28");
    // The helper configuration carries the app context, the database name from the configuration
    // and the RoomOpenHelper callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration chooses the concrete SQLite helper implementation; this
    // class only supplies the configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "eticket_users","eticket_contracts","eticket_validations","offline_validations","eticket_toggle_filters","eticket_profile");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // No table declares a foreign key, so the order of these deletes does not matter.
      _db.execSQL("DELETE FROM `eticket_users`");
      _db.execSQL("DELETE FROM `eticket_contracts`");
      _db.execSQL("DELETE FROM `eticket_validations`");
      _db.execSQL("DELETE FROM `offline_validations`");
      _db.execSQL("DELETE FROM `eticket_toggle_filters`");
      _db.execSQL("DELETE FROM `eticket_profile`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs on success and on failure alike, so the checkpoint and vacuum are
      // attempted even after a rollback.
      super.endTransaction();
      // A full WAL checkpoint copies pending log pages into the main file before vacuuming; the
      // returned cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so when the caller already holds an outer
      // transaction, ending this nested one leaves inTransaction true and the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContractDao.class, ContractDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ValidationDao.class, ValidationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfflineValidationDao.class, OfflineValidationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProductFilterDao.class, ProductFilterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EticketProfileDao.class, EticketProfileDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public ContractDao contractDao() {
    if (_contractDao != null) {
      return _contractDao;
    } else {
      synchronized(this) {
        if(_contractDao == null) {
          _contractDao = new ContractDao_Impl(this);
        }
        return _contractDao;
      }
    }
  }

  @Override
  public ValidationDao validationDao() {
    if (_validationDao != null) {
      return _validationDao;
    } else {
      synchronized(this) {
        if(_validationDao == null) {
          _validationDao = new ValidationDao_Impl(this);
        }
        return _validationDao;
      }
    }
  }

  @Override
  public OfflineValidationDao offlineValidationDao() {
    if (_offlineValidationDao != null) {
      return _offlineValidationDao;
    } else {
      synchronized(this) {
        if(_offlineValidationDao == null) {
          _offlineValidationDao = new OfflineValidationDao_Impl(this);
        }
        return _offlineValidationDao;
      }
    }
  }

  @Override
  public ProductFilterDao productFilterDao() {
    if (_productFilterDao != null) {
      return _productFilterDao;
    } else {
      synchronized(this) {
        if(_productFilterDao == null) {
          _productFilterDao = new ProductFilterDao_Impl(this);
        }
        return _productFilterDao;
      }
    }
  }

  @Override
  public EticketProfileDao eticketProfileDao() {
    if (_eticketProfileDao != null) {
      return _eticketProfileDao;
    } else {
      synchronized(this) {
        if(_eticketProfileDao == null) {
          _eticketProfileDao = new EticketProfileDao_Impl(this);
        }
        return _eticketProfileDao;
      }
    }
  }
}
