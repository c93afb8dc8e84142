/*
 * Forwards the DAO of the database it wraps and adds nothing else.
 */
package saveditem

class DatabaseWrapper internal constructor(
    private val database: SavedItemDatabase
) : SavedItemDatabase {

    override val dao: SavedItemDao
        get() = database.dao
}
