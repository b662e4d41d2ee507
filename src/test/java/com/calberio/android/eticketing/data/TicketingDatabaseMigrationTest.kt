/*
 * Checks that a database file written in the version-32 shape, holding one user and one contract,
 * is opened at version 40 by the app's Koin-provided TicketingDatabase with both rows readable
 * through its DAOs. The test writes the old file with the platform SQLiteDatabase at the path Room
 * opens, stamps it as version 32 and closes it. Only then is the database resolved, so Room's
 * first access has to upgrade the file. The assertions read back the contract's fields as mapped
 * after the upgrade, and the user row.
 */
package com.calberio.android.eticketing.data

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.calberio.android.eticketing.data.entity.EticketUserEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric provides a real SQLite and an application context, so the database files live on the
 * local file system.
 */
@RunWith(RobolectricTestRunner::class)
class TicketingDatabaseMigrationTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Installs still on version 32 are upgraded by MIGRATION_32_33 … MIGRATION_39_40, and a break
     * anywhere in that chain either crashes on open or, through fallbackToDestructiveMigration,
     * silently wipes the user's contracts. The version-32 schema below is derived from what the
     * migrations drop, alter and copy from; tables no migration touches already have their
     * version-40 shape.
     */
    @Test
    fun aDatabaseLeftAtVersion32WithARowInItOpensAtVersion40ThroughTheMigrationsWithTheRowKept() = runBlocking {
        // getDatabasePath only names the file. mkdirs creates the databases directory, because
        // openOrCreateDatabase cannot create a file in a directory that does not exist.
        val file = app.getDatabasePath(TicketingDatabase.DATABASE_NAME).apply { parentFile!!.mkdirs() }
        // The raw platform API writes the old file without any Room schema check or migration
        // running.
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            // The statements run in list order: tables, then their indexes, then the two rows. The
            // contract row's 28 values follow the column order of its CREATE TABLE, for example
            // contract_id 42, user_id 7, product_id 12, amount 450.
            listOf(
                // Untouched by the migrations: already in their version-40 shape.
                "CREATE TABLE eticket_users (user_id INTEGER NOT NULL, defaultValidationDuration INTEGER NOT NULL, " +
                    "externalAccessToken TEXT, PRIMARY KEY(user_id))",
                "CREATE TABLE eticket_toggle_filters (filter_id INTEGER NOT NULL, field TEXT NOT NULL, value TEXT NOT NULL, " +
                    "checked INTEGER NOT NULL, PRIMARY KEY(filter_id))",
                // email is added by 35→36.
                "CREATE TABLE eticket_profile (profileId INTEGER NOT NULL, supportId TEXT NOT NULL, firstName TEXT NOT NULL, " +
                    "lastName TEXT NOT NULL, PRIMARY KEY(profileId))",
                // Dropped by 32→33 and 37→38.
                "CREATE TABLE eticket_ongoings (id INTEGER NOT NULL, PRIMARY KEY(id))",
                "CREATE TABLE eticket_products (product_id INTEGER NOT NULL, PRIMARY KEY(product_id))",
                // The columns 34→35 copies; profile_id comes with 35→36, the others with the 34→35 rebuild.
                "CREATE TABLE eticket_contracts (creationDate INTEGER, freeTransferRemaining INTEGER NOT NULL, " +
                    "contract_id INTEGER NOT NULL, user_id INTEGER NOT NULL, onThisSupport INTEGER NOT NULL, " +
                    "remainingTickets INTEGER NOT NULL, showNotification INTEGER NOT NULL, startDate INTEGER, " +
                    "status TEXT NOT NULL, validationMethod TEXT NOT NULL, verificationMethod TEXT NOT NULL, " +
                    "activeTickets INTEGER NOT NULL, product_id INTEGER NOT NULL, maxNumberOfProduct INTEGER NOT NULL, " +
                    "minNumberOfProduct INTEGER NOT NULL, orderForDisplay INTEGER NOT NULL, description TEXT NOT NULL, " +
                    "imgUrl TEXT NOT NULL, label TEXT NOT NULL, multiValidationEnabled INTEGER NOT NULL, " +
                    "numberOfTickets INTEGER NOT NULL, offlineValidationEnabled INTEGER NOT NULL, productType TEXT NOT NULL, " +
                    "validationEnabled INTEGER NOT NULL, dateCreated INTEGER NOT NULL, providerId TEXT NOT NULL, " +
                    "amount INTEGER NOT NULL, currency TEXT NOT NULL, PRIMARY KEY(contract_id))",
                "CREATE INDEX index_eticket_contracts_user_id ON eticket_contracts (user_id)",
                // The columns 34→35 copies, minus profile_id, which 33→34 adds.
                "CREATE TABLE eticket_validations (validation_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "validationTimestamp INTEGER NOT NULL, qrCode TEXT, supportId TEXT, network TEXT NOT NULL, " +
                    "user_id INTEGER NOT NULL, contract_id INTEGER NOT NULL, productLabel TEXT NOT NULL, " +
                    "productDescription TEXT NOT NULL, contractValidationId TEXT, isATransfer INTEGER NOT NULL, " +
                    "remainingTime INTEGER NOT NULL, numberOfUnitsValidated INTEGER NOT NULL, " +
                    "endValidityDate INTEGER NOT NULL, transactionState TEXT NOT NULL)",
                "CREATE UNIQUE INDEX index_eticket_validations_contract_id_contractValidationId " +
                    "ON eticket_validations (contract_id, contractValidationId)",
                // The columns 38→39 copies; contract_id becomes TEXT there.
                "CREATE TABLE offline_validations (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, contract_id INTEGER NOT NULL, " +
                    "user_id INTEGER NOT NULL, number_validated INTEGER NOT NULL, qrcode TEXT NOT NULL, " +
                    "validation_timestamp INTEGER NOT NULL, sync_state TEXT NOT NULL)",
                "INSERT INTO eticket_users VALUES (7, 90, 'token-7')",
                "INSERT INTO eticket_contracts VALUES (1700000000000, 0, 42, 7, 1, 3, 0, 1700000000000, 'ACTIVE', 'AUTO', " +
                    "'QRCODE', 1, 12, 5, 1, 1, 'Unlimited travel for one day', '', 'Day pass', 0, 1, 1, 'PASS', 1, " +
                    "1700000000000, 'network', 450, 'EUR')",
            ).forEach(::execSQL)
            // Setting version writes SQLite's user_version. Room reads that value as the version
            // to migrate from; without it the file would report version 0.
            version = 32
            // Closing the connection means Room's open helper is the only one holding the file
            // when it upgrades it.
            close()
        }

        // The app's own database, as MticketRepositoryModule builds it with its migrations.
        val db: TicketingDatabase = GlobalContext.get().get(named<TicketingDatabase>())
        // Room opens the file lazily, so the upgrade runs inside the first DAO call below.
        try {
            // single() also asserts that exactly one contract survived the chain: no wipe and no
            // duplicate from the table rebuilds.
            val contract = db.contractDao().findAll().single()

            // A version of 40 together with the row found above shows that the migrations ran to
            // the end, rather than the file being rebuilt empty.
            assertEquals(40, db.openHelper.readableDatabase.version)
            // The INTEGER 42 of version 32 comes back as the string "42", so the value survives
            // the change of the id's type.
            assertEquals("42", contract.id)
            assertEquals(7, contract.user_id)
            // The product columns that sat flat in the old contracts row are read back as the
            // nested product.
            assertEquals("Day pass", contract.product.label)
            assertEquals(StatusType.ACTIVE, contract.status)
            // The old row's separate amount and currency columns, 450 and 'EUR', come back
            // together as one PriceIncludingTaxes.
            assertEquals(PriceIncludingTaxes(450, "EUR"), contract.product.priceIncludingTaxes)
            // The user row sits in a table that no migration changes, and it keeps its three
            // values: id 7, duration 90, token.
            assertEquals(EticketUserEntity(7, 90, "token-7"), db.userDao().find(7))
        } finally {
            // Closing in finally releases the file even when an assertion fails, so later tests
            // can open the same database path.
            db.close()
        }
    }
}
