/*
 * Upgrades schema 1 to 2 by adding sortOrder, so rows that already exist get 0.
 */
package saveditem

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class SortOrderMigration : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "ALTER TABLE saveditem ADD COLUMN sortOrder INTEGER NOT NULL DEFAULT 0"
        )
    }
}
