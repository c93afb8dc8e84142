/*
 * Declares the Room database type that also serves as the SavedItemDatabase.
 */
package au.net.rentatia.futurenews.features.userdata

import androidx.room.RoomDatabase
import saveditem.SavedItemDatabase

abstract class UserDataRoomDatabase : RoomDatabase(), SavedItemDatabase
