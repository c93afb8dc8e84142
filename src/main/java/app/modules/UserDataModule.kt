/*
 * Supplies the saved-item database and builds a SavedItemRepository over the DatabaseWrapper
 * binding.
 */
package app.modules

import android.content.Context
import app.logging.AppLogger
import dagger.Module
import dagger.Provides
import saveditem.DatabaseWrapper
import saveditem.SavedItemRepository
import saveditem.openDatabase

@Module
internal class UserDataModule {
    @Provides
    fun provideUserData(context: Context) =
        openDatabase(context) {
            // If the database fails to open, the callback receives the error and only logs it
            // here.
            AppLogger.e(it, "Failed to initialise user data database.")
        }

    @Provides
    fun provideUserDataRepository(userData: DatabaseWrapper) =
        SavedItemRepository(userData)
}
