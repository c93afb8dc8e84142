/*
 * Offers afterMigrate, a hook on the database that does nothing unless overridden.
 */
package h9

import androidx.sqlite.db.SupportSQLiteDatabase

interface AutoMigrationSpec {
    fun afterMigrate(db: SupportSQLiteDatabase) {}
}
