/*
 * Builds the SDK database file name from a fixed prefix, the private extension constant and a .db
 * suffix.
 */
package fr.torrolix.mticketsdk.config

object MTicketConfig {
    /**
     * Extension for database table prefix
     */
    private const val DATABASE_EXTENSION = "__mticketsdk"

    /**
     * Name of the SDK database.
     */
    val databaseName: String
        get() = "mts" + DATABASE_EXTENSION + ".db"
}
