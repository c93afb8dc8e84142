/*
 * Common interface for the Room database, the empty fallback and DatabaseWrapper, each exposing
 * one DAO.
 */
package saveditem

interface SavedItemDatabase {
    val dao: SavedItemDao
}
