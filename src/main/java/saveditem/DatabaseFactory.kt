/*
 * Builds the Room-backed saved-item database and hands it out inside a DatabaseWrapper, so callers
 * only see the SavedItemDatabase interface. When building throws a non-fatal error, onError
 * receives it, and the caller still gets a wrapper whose DAO stores nothing and returns empty
 * results.
 */
package saveditem

import android.content.Context
import androidx.room.Room
import arrow.core.getOrElse
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right
import au.net.rentatia.futurenews.features.userdata.UserDataRoomDatabase

private const val DATABASE_NAME = "user-data"

// Reports a failure to open the database and falls back to a no-op database.
fun openDatabase(
    context: Context,
    name: String = DATABASE_NAME,
    onError: (Throwable) -> Unit,
): DatabaseWrapper {
    // nonFatalOrThrow rethrows fatal throwables, so only the remaining errors become a Left and
    // reach onError.
    val database = try {
        createDatabase(context, name).right()
    } catch (t: Throwable) {
        t.nonFatalOrThrow().left()
    }
    val wrapper = database.map(::DatabaseWrapper)
    wrapper.onLeft(onError)
    return wrapper.getOrElse { DatabaseWrapper(createEmptyDatabase()) }
}

private fun createDatabase(context: Context, name: String): SavedItemDatabase {
    return Room
        .databaseBuilder(context, UserDataRoomDatabase::class.java, name)
        .addMigrations(SortOrderMigration())
        .build()
}

internal fun createEmptyDatabase(): SavedItemDatabase {
    return object : SavedItemDatabase {
        override val dao: SavedItemDao
            get() = createEmptyDao()
    }
}
