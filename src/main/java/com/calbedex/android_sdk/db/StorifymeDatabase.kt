/*
 * A Room database that exposes four DAOs, opened once per process through getDatabase and shared
 * after that.
 */
package com.calbedex.android_sdk.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import dao.FirstDao
import dao.FourthDao
import dao.SecondDao
import dao.ThirdDao
import unnamed.Logger

abstract class StorifymeDatabase : RoomDatabase() {

    abstract fun getFirstDao(): FirstDao
    abstract fun getSecondDao(): SecondDao
    abstract fun getThirdDao(): ThirdDao
    abstract fun getFourthDao(): FourthDao

    companion object {
        @Volatile
        private var INSTANCE: StorifymeDatabase? = null

        private fun getInstance() = INSTANCE
        private fun setInstance(q: StorifymeDatabase?) { INSTANCE = q }

        /**
         * Double-checked locking: the unlocked read skips the monitor once INSTANCE is set, and
         * the second read inside synchronized stops two racing threads from each building a
         * database.
         */
        fun getDatabase(context: Context): StorifymeDatabase {
            var instance = getInstance()
            if (instance == null) {
                synchronized(this) {
                    // The application context is passed so that no Activity is held by the
                    // singleton. A schema version change drops and recreates the tables, and
                    // queries are allowed on the main thread.
                    instance = getInstance() ?: Room.databaseBuilder(
                        context.applicationContext,
                        StorifymeDatabase::class.java,
                        "storifyme_db"
                    )
                        .fallbackToDestructiveMigration()
                        .allowMainThreadQueries()
                        .build()
                    setInstance(instance)
                }
            }
            Logger.log("Database: ${getInstance()}")
            return instance!!
        }
    }
}
