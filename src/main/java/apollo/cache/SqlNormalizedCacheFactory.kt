/*
 * Opens an Android SQLite driver using the context held by ApolloInitializer. A non-null baseDir
 * fails, and schema verification does nothing.
 */
package apollo.cache

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.apollographql.apollo3.cache.normalized.sql.ApolloInitializer
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver

object SqlNormalizedCacheFactory {
/**
 * A null name gives AndroidSqliteDriver an in-memory database.
 */
fun createDriver(
    name: String?,
    baseDir: String?,
    schema: SqlDriver.Schema,
): SqlDriver = if (baseDir == null) {
    AndroidSqliteDriver(
        schema = schema,
        context = ApolloInitializer.context,
        name = name,
        factory = FrameworkSQLiteOpenHelperFactory(),
    )
} else {
    // error throws IllegalStateException, so callers must pass a null baseDir on Android.
    error("Apollo: Android SqlNormalizedCacheFactory doesn't support 'baseDir'")
}

fun verifySchema(
    driver: SqlDriver,
    schema: SqlDriver.Schema,
) {}
}
