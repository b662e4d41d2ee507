/*
 * Declares the Room database for users, contracts, validations, offline validations, toggle
 * filters and profiles at schema version 40. It exposes one DAO accessor per area and holds the
 * hand-written migrations that step an installed database from version 32 up to 40. Each Migration
 * object runs raw SQL through SupportSQLiteDatabase, and Room chains them by their start and end
 * versions, so a version-35 database passes through 35→36, 36→37 and so on in order. Several steps
 * rebuild a table: they create a _tmp copy, copy the rows, drop the original, rename the copy and
 * recreate its index. They do this because SQLite's ALTER TABLE cannot change a column's type or
 * constraints.
 */
package com.calberio.android.eticketing.data

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.calberio.android.eticketing.data.converters.DateConverter
import com.calberio.android.eticketing.data.converters.ProductTypeConverter
import com.calberio.android.eticketing.data.converters.StatusTypeConverter
import com.calberio.android.eticketing.data.converters.TransactionStateConverter
import com.calberio.android.eticketing.data.converters.ValidationTypeConverter
import com.calberio.android.eticketing.data.converters.VerificationTypeConverter
import com.calberio.android.eticketing.data.dao.ContractDao
import com.calberio.android.eticketing.data.dao.EticketProfileDao
import com.calberio.android.eticketing.data.dao.OfflineValidationDao
import com.calberio.android.eticketing.data.dao.ProductFilterDao
import com.calberio.android.eticketing.data.dao.UserDao
import com.calberio.android.eticketing.data.dao.ValidationDao
import com.calberio.android.eticketing.data.entity.ContractEntity
import com.calberio.android.eticketing.data.entity.EticketProfileEntity
import com.calberio.android.eticketing.data.entity.EticketUserEntity
import com.calberio.android.eticketing.data.entity.OfflineValidationEntity
import com.calberio.android.eticketing.data.entity.ToggleFilterEntity
import com.calberio.android.eticketing.data.entity.ValidationEntity

/**
 * The entity list decides which tables Room expects to find after any migration. Version 40 is the
 * end version of the last migration in the companion, so an upgrade starting at 32 has an unbroken
 * chain. exportSchema = false stops Room from writing schema JSON at build time, which leaves the
 * SQL in the migrations below as the only record of earlier layouts.
 */
@Database(
    entities = [
        EticketUserEntity::class,
        ContractEntity::class,
        ValidationEntity::class,
        OfflineValidationEntity::class,
        ToggleFilterEntity::class,
        EticketProfileEntity::class,
    ],
    version = 40,
    exportSchema = false
)
/**
 * Converters registered at database level apply to every entity and DAO of this database, not just
 * one class.
 */
@TypeConverters(
    DateConverter::class,
    StatusTypeConverter::class,
    ValidationTypeConverter::class,
    VerificationTypeConverter::class,
    ProductTypeConverter::class,
    TransactionStateConverter::class,
)
/**
 * Room generates the concrete subclass, and callers reach tables only through the DAO accessors.
 */
abstract class TicketingDatabase : RoomDatabase() {
    /**
     * Each accessor is implemented by Room's generated code, and the DAO it returns works against
     * this database instance.
     */
    abstract fun userDao(): UserDao
    abstract fun contractDao(): ContractDao
    abstract fun validationDao(): ValidationDao
    abstract fun productFilterDao(): ProductFilterDao
    abstract fun eticketProfileDao(): EticketProfileDao
    abstract fun offlineValidationDao(): OfflineValidationDao

    companion object {
        /**
         * Nothing in this class reads the file name; it is there for whatever code builds the
         * database instance.
         */
        const val DATABASE_NAME = "ticketing.db"
        /**
         * Removes eticket_ongoings outright, and none of its rows are kept. Without IF EXISTS,
         * SQLite raises an error when the table is absent, and that aborts the upgrade.
         */
        val MIGRATION_32_33 = object : Migration(32, 33) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE eticket_ongoings")
            }
        }

        val MIGRATION_33_34 = object : Migration(33, 34) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite only accepts ADD COLUMN ... NOT NULL with a non-null default, so every
                // existing validation row gets profile_id 0. The 34→35 rebuild later makes the
                // column nullable but copies the values, so those rows still hold 0 rather than
                // NULL.
                database.execSQL("ALTER TABLE eticket_validations ADD COLUMN profile_id INTEGER NOT NULL DEFAULT 0")
            }
        }

        /**
         * Rebuilds eticket_contracts and eticket_validations into the layouts declared below.
         * Neither rebuild reads the other's table, so their order inside migrate does not matter.
         */
        val MIGRATION_34_35 = object : Migration(34, 35) {
            private fun migrateContracts(database: SupportSQLiteDatabase) {
                // ON DELETE CASCADE makes deleting an eticket_users row also remove that user's
                // contracts. PRIMARY KEY(contract_id) rejects two rows with the same contract id
                // during the copy.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS eticket_contracts_tmp (" +
                            "creationDate INTEGER, " +
                            "freeTransferRemaining INTEGER NOT NULL, " +
                            "contract_id INTEGER NOT NULL," +
                            "user_id INTEGER NOT NULL, " +
                            "onThisSupport INTEGER NOT NULL, " +
                            "remainingTickets INTEGER NOT NULL, " +
                            "remainingValidations INTEGER, " +
                            "showNotification INTEGER NOT NULL, " +
                            "startDate INTEGER, " +
                            "status TEXT NOT NULL, " +
                            "validationMethod TEXT NOT NULL, " +
                            "verificationMethod TEXT NOT NULL, " +
                            "activeTickets INTEGER NOT NULL, " +
                            "delayBeforeChange INTEGER, " +
                            "qrCode TEXT, " +
                            "product_id INTEGER NOT NULL, " +
                            "maxNumberOfProduct INTEGER NOT NULL, " +
                            "minNumberOfProduct INTEGER NOT NULL, " +
                            "orderForDisplay INTEGER NOT NULL, " +
                            "description TEXT NOT NULL, " +
                            "imgUrl TEXT NOT NULL, " +
                            "label TEXT NOT NULL, " +
                            "multiValidationEnabled INTEGER NOT NULL, " +
                            "numberOfTickets INTEGER NOT NULL, " +
                            "offlineValidationEnabled INTEGER NOT NULL, " +
                            "productType TEXT NOT NULL, " +
                            "validationEnabled INTEGER NOT NULL, " +
                            "dateCreated INTEGER NOT NULL, " +
                            "providerId TEXT NOT NULL, " +
                            "amount INTEGER NOT NULL, " +
                            "currency TEXT NOT NULL, " +
                            "PRIMARY KEY(contract_id), " +
                            "FOREIGN KEY(user_id) REFERENCES eticket_users(user_id) ON UPDATE NO ACTION ON DELETE CASCADE " +
                            ")"
                )
                // INSERT ... SELECT pairs columns by position, not by name. The two lists must
                // therefore have the same count and order, or values land in the wrong columns.
                database.execSQL(
                    "INSERT INTO eticket_contracts_tmp(creationDate, freeTransferRemaining, contract_id, user_id, " +
                            "onThisSupport, remainingTickets, showNotification, startDate, status, validationMethod, " +
                            "verificationMethod, activeTickets, product_id, maxNumberOfProduct, minNumberOfProduct, " +
                            "orderForDisplay, description, imgUrl, label, multiValidationEnabled, numberOfTickets, " +
                            "offlineValidationEnabled, productType, validationEnabled, dateCreated, providerId, amount, currency)" +
                            " SELECT creationDate, freeTransferRemaining, contract_id, user_id, onThisSupport, remainingTickets, " +
                            "showNotification, startDate, status, validationMethod, verificationMethod, activeTickets, " +
                            "product_id, maxNumberOfProduct, minNumberOfProduct, orderForDisplay, description, imgUrl, " +
                            "label, multiValidationEnabled, numberOfTickets, offlineValidationEnabled, productType, " +
                            "validationEnabled, dateCreated, providerId, amount, currency FROM eticket_contracts"
                )
                database.execSQL("DROP TABLE IF EXISTS eticket_contracts")
                database.execSQL("ALTER TABLE eticket_contracts_tmp RENAME TO eticket_contracts")
                // Recreates the user_id index under its previous name, since the DROP above
                // removed it together with the old table.
                database.execSQL("CREATE INDEX IF NOT EXISTS index_eticket_contracts_user_id ON eticket_contracts (user_id)")
            }

            // Same rebuild for validations. Here profile_id, added as NOT NULL in 33→34, is
            // declared nullable.
            private fun migrateValidations(database: SupportSQLiteDatabase) {
                // Copying validation_id explicitly keeps every existing id, and SQLite's
                // AUTOINCREMENT counter for the new table then continues above the largest copied
                // id.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS eticket_validations_tmp (" +
                            "validation_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "validationTimestamp INTEGER NOT NULL, " +
                            "qrCode TEXT, " +
                            "supportId TEXT, " +
                            "network TEXT NOT NULL, " +
                            "user_id INTEGER NOT NULL, " +
                            "profile_id INTEGER, " +
                            "contract_id INTEGER NOT NULL, " +
                            "productLabel TEXT NOT NULL, " +
                            "productDescription TEXT NOT NULL, " +
                            "contractValidationId TEXT, " +
                            "isATransfer INTEGER NOT NULL, " +
                            "remainingTime INTEGER NOT NULL, " +
                            "numberOfUnitsValidated INTEGER NOT NULL, " +
                            "endValidityDate INTEGER NOT NULL, " +
                            "transactionState TEXT NOT NULL, " +
                            "FOREIGN KEY(user_id) REFERENCES eticket_users(user_id) ON UPDATE NO ACTION ON DELETE CASCADE " +
                            ")"
                )
                // Positional mapping again: the 16 target columns and the 16 selected columns are
                // listed in the same order.
                database.execSQL(
                    "INSERT INTO eticket_validations_tmp (validation_id, validationTimestamp, qrCode, supportId, network, " +
                            "user_id, profile_id, contract_id, productLabel, productDescription, contractValidationId, " +
                            "isATransfer, remainingTime, numberOfUnitsValidated, endValidityDate, transactionState) " +
                            "SELECT validation_id, validationTimestamp, qrCode, supportId, network, user_id, profile_id, " +
                            "contract_id, productLabel, productDescription, contractValidationId, isATransfer, remainingTime, " +
                            "numberOfUnitsValidated, endValidityDate, transactionState FROM eticket_validations"
                )
                database.execSQL("DROP TABLE IF EXISTS eticket_validations")
                database.execSQL("ALTER TABLE eticket_validations_tmp RENAME TO eticket_validations")
                // Rejects two validations with the same (contract_id, contractValidationId) pair.
                // If copied rows already contain such a duplicate, this statement fails and the
                // migration aborts. SQLite treats NULLs as distinct here, so rows with a NULL
                // contractValidationId never conflict.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_eticket_validations_contract_id_contractValidationId ON eticket_validations (contract_id, contractValidationId)")
            }

            // Contracts are migrated first, then validations.
            override fun migrate(database: SupportSQLiteDatabase) {
                migrateContracts(database)
                migrateValidations(database)
            }
        }

        /**
         * Both added columns are nullable with no default, so every existing profile and contract
         * row reads NULL for them afterwards.
         */
        val MIGRATION_35_36 = object : Migration(35, 36) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE eticket_profile ADD COLUMN email TEXT")
                database.execSQL("ALTER TABLE eticket_contracts ADD COLUMN profile_id INTEGER ")
            }
        }

        /**
         * Rebuilds the same two tables again, this time generating the SQL from column maps
         * instead of literal strings.
         */
        val MIGRATION_36_37 = object : Migration(36, 37) {
            // Shared type strings used as map values, so the column types are spelled identically
            // in both maps.
            val INTEGER_NOT_NULL = "INTEGER NOT NULL"
            val TEXT_NOT_NULL = "TEXT NOT NULL"
            val INTEGER = "INTEGER"
            val TEXT = "TEXT"

            // The rebuilt table includes profile_id, which 35→36 added. The SELECT reads every map
            // key from the old table, so each listed column must already exist there, or SQLite
            // reports "no such column" and the step fails.
            private fun migrateContracts(database: SupportSQLiteDatabase) {
                // Column name to SQL type of the rebuilt table
                val values = mapOf(
                    "creationDate" to INTEGER,
                    "freeTransferRemaining" to INTEGER_NOT_NULL,
                    "contract_id" to INTEGER_NOT_NULL,
                    "user_id" to INTEGER_NOT_NULL,
                    "profile_id" to INTEGER,
                    "onThisSupport" to INTEGER_NOT_NULL,
                    "remainingTickets" to INTEGER_NOT_NULL,
                    "remainingValidations" to INTEGER,
                    "showNotification" to INTEGER_NOT_NULL,
                    "startDate" to INTEGER,
                    "status" to TEXT_NOT_NULL,
                    "validationMethod" to TEXT_NOT_NULL,
                    "verificationMethod" to TEXT_NOT_NULL,
                    "activeTickets" to INTEGER_NOT_NULL,
                    "delayBeforeChange" to INTEGER,
                    "qrCode" to TEXT,
                    "product_id" to INTEGER_NOT_NULL,
                    "maxNumberOfProduct" to INTEGER_NOT_NULL,
                    "minNumberOfProduct" to INTEGER_NOT_NULL,
                    "orderForDisplay" to INTEGER_NOT_NULL,
                    "description" to TEXT_NOT_NULL,
                    "imgUrl" to TEXT_NOT_NULL,
                    "label" to TEXT_NOT_NULL,
                    "multiValidationEnabled" to INTEGER_NOT_NULL,
                    "numberOfTickets" to INTEGER_NOT_NULL,
                    "offlineValidationEnabled" to INTEGER_NOT_NULL,
                    "productType" to TEXT_NOT_NULL,
                    "validationEnabled" to INTEGER_NOT_NULL,
                    "dateCreated" to INTEGER_NOT_NULL,
                    "providerId" to TEXT_NOT_NULL,
                    "amount" to INTEGER_NOT_NULL,
                    "currency" to TEXT_NOT_NULL,
                )
                // mapOf keeps insertion order, so the columns appear in the CREATE statement in
                // the order written in the map.
                database.execSQL(
                    buildString {
                        append("CREATE TABLE IF NOT EXISTS eticket_contracts_tmp (")
                        // Each entry is written as "name TYPE,", so the text ends in a comma
                        // before the closing clause.
                        values.forEach {
                            append("${it.key} ${it.value},")
                        }
                        // The PRIMARY KEY clause follows the last column's trailing comma, which
                        // keeps the statement valid, as in "...currency TEXT NOT NULL,PRIMARY
                        // KEY(contract_id) )". The only constraint declared is the primary key.
                        append("PRIMARY KEY(contract_id) )")
                    }
                )

                database.execSQL(
                    buildString {
                        append("INSERT INTO eticket_contracts_tmp(")
                        // Joins the keys with commas and drops the final one. For example, keys
                        // creationDate and freeTransferRemaining fold to
                        // "creationDate,freeTransferRemaining," and then to
                        // "creationDate,freeTransferRemaining".
                        val destinationKeys = values.keys.fold("") { acc, item -> "$acc$item," }.dropLast(1)
                        append(destinationKeys)
                        append(") SELECT ")
                        // Built from the same keys in the same order as the target list, so both
                        // sides of the positional INSERT ... SELECT line up column for column.
                        val sourceKeys = values.keys.fold("") { acc, item -> "$acc$item," }.dropLast(1)
                        append(sourceKeys)
                        append(" FROM eticket_contracts")
                    }
                )
                // Drop, rename and index recreation follow the same order and reasons as in the
                // 34→35 step.
                database.execSQL("DROP TABLE IF EXISTS eticket_contracts")
                database.execSQL("ALTER TABLE eticket_contracts_tmp RENAME TO eticket_contracts")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_eticket_contracts_user_id ON eticket_contracts (user_id)")
            }

            // validation_id's type string carries PRIMARY KEY AUTOINCREMENT inline, so no
            // table-level key clause follows the columns.
            private fun migrateValidations(database: SupportSQLiteDatabase) {
                val values = mapOf(
                    "validation_id" to "INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL",
                    "validationTimestamp" to INTEGER_NOT_NULL,
                    "qrCode" to TEXT,
                    "supportId" to TEXT,
                    "network" to TEXT_NOT_NULL,
                    "user_id" to INTEGER_NOT_NULL,
                    "profile_id" to INTEGER,
                    "contract_id" to INTEGER_NOT_NULL,
                    "productLabel" to TEXT_NOT_NULL,
                    "productDescription" to TEXT_NOT_NULL,
                    "contractValidationId" to TEXT,
                    "isATransfer" to INTEGER_NOT_NULL,
                    "remainingTime" to INTEGER_NOT_NULL,
                    "numberOfUnitsValidated" to INTEGER_NOT_NULL,
                    "endValidityDate" to INTEGER_NOT_NULL,
                    "transactionState" to TEXT_NOT_NULL,
                )
                database.execSQL(
                    buildString {
                        append("CREATE TABLE IF NOT EXISTS eticket_validations_tmp (")
                        // The inner buildString gets its own receiver, so these appends go into
                        // the nested builder. dropLast(1) then removes the last entry's comma,
                        // because nothing follows it before ")".
                        append(buildString {
                            values.forEach(action = {
                                append("${it.key} ${it.value},")
                            })
                        }.dropLast(1))
                        // Closes the column list. This table declares no foreign key.
                        append(")")
                    }
                )
                // Both column lists come from values.keys in map order, whatever the local names
                // say, so target and source columns match one to one.
                database.execSQL(
                    buildString {
                        append("INSERT INTO eticket_validations_tmp (")
                        val sourceKeys = values.keys.fold("") { acc, key -> "$acc$key," }.dropLast(1)
                        append(sourceKeys)
                        append(") SELECT ")
                        val destinationKeys = values.keys.fold("") { acc, key -> "$acc$key," }.dropLast(1)
                        append(destinationKeys)
                        append(" FROM eticket_validations")
                    }
                )
                database.execSQL("DROP TABLE IF EXISTS eticket_validations")
                database.execSQL("ALTER TABLE eticket_validations_tmp RENAME TO eticket_validations")
                // Restores the (contract_id, contractValidationId) uniqueness. Duplicate pairs in
                // the copied data would make this statement fail.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_eticket_validations_contract_id_contractValidationId ON eticket_validations (contract_id, contractValidationId)")

            }

            // Contracts are migrated first, then validations.
            override fun migrate(database: SupportSQLiteDatabase) {
                migrateContracts(database)
                migrateValidations(database)
            }
        }

        /**
         * Removes eticket_products without keeping its rows. Without IF EXISTS, a missing table
         * makes this statement fail.
         */
        val MIGRATION_37_38 = object : Migration(37, 38) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE eticket_products")
            }
        }

        /**
         * Changes contract_id from INTEGER to TEXT in contracts, validations and
         * offline_validations, all within one version step.
         */
        val MIGRATION_38_39 = object : Migration(38, 39) {
            private fun migrateContracts(database: SupportSQLiteDatabase) {
                // Whitespace inside the raw string is ignored by SQLite. Because the new
                // contract_id column has TEXT affinity, copied integer ids are stored as text, for
                // example 42 becomes '42'.
                database.execSQL(
                    """                      CREATE TABLE IF NOT EXISTS eticket_contracts_tmp (
                        creationDate INTEGER,
                        freeTransferRemaining INTEGER NOT NULL,
                        contract_id TEXT NOT NULL,
                        user_id INTEGER NOT NULL,
                        profile_id INTEGER,
                        onThisSupport INTEGER NOT NULL,
                        remainingTickets INTEGER NOT NULL,
                        remainingValidations INTEGER,
                        showNotification INTEGER NOT NULL,
                        startDate INTEGER,
                        status TEXT NOT NULL,
                        validationMethod TEXT NOT NULL,
                        verificationMethod TEXT NOT NULL,
                        activeTickets INTEGER NOT NULL,
                        delayBeforeChange INTEGER,
                        qrCode TEXT,
                        product_id INTEGER NOT NULL,
                        maxNumberOfProduct INTEGER NOT NULL,
                        minNumberOfProduct INTEGER NOT NULL,
                        orderForDisplay INTEGER NOT NULL,
                        description TEXT NOT NULL,
                        imgUrl TEXT NOT NULL,
                        label TEXT NOT NULL,
                        multiValidationEnabled INTEGER NOT NULL,
                        numberOfTickets INTEGER NOT NULL,
                        offlineValidationEnabled INTEGER NOT NULL,
                        productType TEXT NOT NULL,
                        validationEnabled INTEGER NOT NULL,
                        dateCreated INTEGER NOT NULL,
                        providerId TEXT NOT NULL,
                        amount INTEGER NOT NULL,
                        currency TEXT NOT NULL,
                        PRIMARY KEY(contract_id) 
                      )"""
                )
                // Copies all 32 columns positionally. contract_id goes through the TEXT conversion
                // on insert, and the other values keep their stored form.
                database.execSQL(
                    """                        INSERT INTO eticket_contracts_tmp(
                            creationDate, freeTransferRemaining, contract_id,
                            user_id, profile_id, onThisSupport, remainingTickets,
                            remainingValidations, showNotification, startDate,
                            status, validationMethod, verificationMethod,
                            activeTickets, delayBeforeChange, qrCode,
                            product_id, maxNumberOfProduct, minNumberOfProduct,
                            orderForDisplay, description, imgUrl, label,
                            multiValidationEnabled, numberOfTickets,
                            offlineValidationEnabled, productType, validationEnabled,
                            dateCreated, providerId, amount, currency
                        ) SELECT
                            creationDate, freeTransferRemaining, contract_id,
                            user_id, profile_id, onThisSupport, remainingTickets,
                            remainingValidations, showNotification, startDate,
                            status, validationMethod, verificationMethod,
                            activeTickets, delayBeforeChange, qrCode,
                            product_id, maxNumberOfProduct, minNumberOfProduct,
                            orderForDisplay, description, imgUrl, label,
                            multiValidationEnabled, numberOfTickets,
                            offlineValidationEnabled, productType, validationEnabled,
                            dateCreated, providerId, amount, currency
                        FROM eticket_contracts"""
                )
                // Drop, rename and index recreation follow the same sequence as in the earlier
                // rebuilds.
                database.execSQL("DROP TABLE IF EXISTS eticket_contracts")
                database.execSQL("ALTER TABLE eticket_contracts_tmp RENAME TO eticket_contracts")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_eticket_contracts_user_id ON eticket_contracts (user_id)")
            }

            // Validation rows get contract_id as TEXT too. The same integer becomes the same text
            // in both tables, so contract ids in validations still equal those in contracts.
            private fun migrateValidations(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """                        CREATE TABLE IF NOT EXISTS eticket_validations_tmp (
                            validation_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                            validationTimestamp INTEGER NOT NULL,
                            qrCode TEXT,
                            supportId TEXT,
                            network TEXT NOT NULL,
                            user_id INTEGER NOT NULL,
                            profile_id INTEGER,
                            contract_id TEXT NOT NULL,
                            productLabel TEXT NOT NULL,
                            productDescription TEXT NOT NULL,
                            contractValidationId TEXT,
                            isATransfer INTEGER NOT NULL,
                            remainingTime INTEGER NOT NULL,
                            numberOfUnitsValidated INTEGER NOT NULL,
                            endValidityDate INTEGER NOT NULL,
                            transactionState TEXT NOT NULL
                        )"""
                )
                // Positional copy of the 16 validation columns, with existing validation_id values
                // preserved.
                database.execSQL(
                    """                        INSERT INTO eticket_validations_tmp (
                            validation_id, validationTimestamp, qrCode,
                            supportId, network, user_id, profile_id,
                            contract_id, productLabel, productDescription,
                            contractValidationId, isATransfer, remainingTime,
                            numberOfUnitsValidated, endValidityDate, transactionState
                        ) SELECT 
                            validation_id, validationTimestamp, qrCode,
                            supportId, network, user_id, profile_id,
                            contract_id, productLabel, productDescription,
                            contractValidationId, isATransfer, remainingTime,
                            numberOfUnitsValidated, endValidityDate, transactionState
                        FROM eticket_validations"""
                )
                database.execSQL("DROP TABLE IF EXISTS eticket_validations")
                database.execSQL("ALTER TABLE eticket_validations_tmp RENAME TO eticket_validations")
                // Uniqueness now compares text contract ids, so an existing pair that was unique
                // before the conversion stays unique.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_eticket_validations_contract_id_contractValidationId ON eticket_validations (contract_id, contractValidationId)")
            }

            // Converts contract_id to TEXT in offline_validations. No index is created after the
            // rename.
            private fun migrateOfflineValidations(database: SupportSQLiteDatabase) {
                // trimIndent only strips the shared indentation of the SQL text, and SQLite would
                // ignore it anyway.
                database.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS offline_validations_tmp (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        contract_id TEXT NOT NULL,
                        user_id INTEGER NOT NULL,
                        number_validated INTEGER NOT NULL,
                        qrcode TEXT NOT NULL,
                        validation_timestamp INTEGER NOT NULL,
                        sync_state TEXT NOT NULL
                    )
                """.trimIndent()
                )

                // Copies every offline validation, keeping id values and converting contract_id to
                // text.
                database.execSQL(
                    """
                    INSERT INTO offline_validations_tmp (
                        id, contract_id, user_id, number_validated, 
                        qrcode, validation_timestamp, sync_state
                    ) SELECT 
                        id, contract_id, user_id, number_validated, 
                        qrcode, validation_timestamp, sync_state
                    FROM offline_validations
                """.trimIndent()
                )

                // Removes the old table so the temporary copy can take its name.
                database.execSQL("DROP TABLE IF EXISTS offline_validations")
                database.execSQL("ALTER TABLE offline_validations_tmp RENAME TO offline_validations")
            }

            // All three tables change within this single version step, so once it finishes,
            // contract_id has TEXT type in each of them.
            override fun migrate(database: SupportSQLiteDatabase) {
                migrateContracts(database)
                migrateValidations(database)
                migrateOfflineValidations(database)
            }
        }
        /**
         * Adds five nullable contract columns. ADD COLUMN is enough here because no existing
         * column changes, so no rebuild is needed.
         */
        val MIGRATION_39_40 = object : Migration(39, 40) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // DEFAULT NULL means every contract that existed before the upgrade reads NULL for
                // origin, destination, expirationDate, supportId and cityName.
                database.execSQL("ALTER TABLE eticket_contracts ADD COLUMN origin TEXT DEFAULT NULL")
                database.execSQL("ALTER TABLE eticket_contracts ADD COLUMN destination TEXT DEFAULT NULL")
                database.execSQL("ALTER TABLE eticket_contracts ADD COLUMN expirationDate INTEGER DEFAULT NULL")
                database.execSQL("ALTER TABLE eticket_contracts ADD COLUMN supportId TEXT DEFAULT NULL")
                database.execSQL("ALTER TABLE eticket_contracts ADD COLUMN cityName TEXT DEFAULT NULL")
            }
        }

    }
}
