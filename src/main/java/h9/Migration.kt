/*
 * Holds the start and end versions and the migrate step between them.
 */
package h9

import androidx.sqlite.db.SupportSQLiteDatabase

abstract class Migration(
    @JvmField val startVersion: Int,
    @JvmField val endVersion: Int
) {
    abstract fun migrate(db: SupportSQLiteDatabase)
}
