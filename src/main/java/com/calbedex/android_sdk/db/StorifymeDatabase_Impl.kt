/*
 * A hand-written Room database with four tables: each widget's ad settings, the ids of stories
 * seen, the ids of stories started, and key-value strings. Each DAO is made lazily and works
 * through the open helper's writable or readable database. One DAO class serves both story-id
 * tables, told apart by table name. On first open the helper creates the tables and stores the
 * identity hash at schema version 1, and it accepts any schema on validation.
 */
package com.calbedex.android_sdk.db

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.calbedex.android_sdk.model.AdsType
import com.calbedex.android_sdk.model.Widget
import dao.FirstDao
import dao.FourthDao
import dao.SecondDao
import dao.ThirdDao

/**
 * The Room implementation of StorifymeDatabase (what Room's compiler would generate): four tables,
 * widget, seen_story, started_story and sdk_data, one for each DAO.
 */
class StorifymeDatabase_Impl : StorifymeDatabase() {
    /**
     * lazy: each DAO is created on its getter's first call, and every later call returns that same
     * instance.
     */
    private val firstDao by lazy { WidgetDao() }
    /**
     * The same class as the started-story DAO but on another table, so seen and started ids are
     * kept apart.
     */
    private val secondDao by lazy { StoryIdDao("seen_story") }
    private val thirdDao by lazy { StoryIdDao("started_story") }
    private val fourthDao by lazy { DataDao() }

    override fun getFirstDao(): FirstDao = firstDao
    override fun getSecondDao(): SecondDao = secondDao
    override fun getThirdDao(): ThirdDao = thirdDao
    override fun getFourthDao(): FourthDao = fourthDao

    /**
     * The two empty maps mean no shadow tables and no views; the tracker covers the four names in
     * TABLES.
     */
    override fun createInvalidationTracker() =
        InvalidationTracker(this, HashMap(0), HashMap(0), *TABLES)

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Delegate(1) is schema version 1. IDENTITY is passed as both the identity hash and the
        // legacy hash, and RoomOpenHelper compares it with the hash stored in room_master_table
        // when it opens an existing file.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // Booleans are stored as INTEGER 0 or 1, and adsType as the enum constant's name.
                db.execSQL("CREATE TABLE IF NOT EXISTS `widget` (`id` INTEGER NOT NULL, `adsEnabled` INTEGER NOT NULL, `adsType` TEXT NOT NULL, `adsStartPosition` INTEGER NOT NULL, `adsInterval` INTEGER NOT NULL, `maxAds` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `seen_story` (`storyId` INTEGER NOT NULL, PRIMARY KEY(`storyId`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `started_story` (`storyId` INTEGER NOT NULL, PRIMARY KEY(`storyId`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `sdk_data` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))")
                // Room keeps the identity hash in row 42 of its master table; INSERT OR REPLACE
                // keeps that a single row.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY')")
            }

            // After the tables are dropped, each registered callback is told of the destructive
            // migration.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                TABLES.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
                mCallbacks?.forEach { it.onDestructiveMigration(db) }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            // Keeps the opened database and starts the invalidation tracker on it before the
            // registered callbacks see onOpen.
            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            // Every schema is reported as valid.
            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }, IDENTITY, IDENTITY)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    /**
     * Empties each table but keeps its structure.
     */
    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        TABLES.forEach { db.execSQL("DELETE FROM `$it`") }
    }

    private inner class WidgetDao : FirstDao {
        override fun insert(widget: Widget) {
            val values = ContentValues().apply {
                put("id", widget.id)
                put("adsEnabled", widget.adsEnabled)
                put("adsType", widget.adsType.name)
                put("adsStartPosition", widget.adsStartPosition)
                put("adsInterval", widget.adsInterval)
                put("maxAds", widget.maxAds)
            }
            // CONFLICT_REPLACE: inserting a widget whose id already exists replaces that row, so
            // insert also serves as update.
            openHelper.writableDatabase.insert("widget", SQLiteDatabase.CONFLICT_REPLACE, values)
        }

        /**
         * Returns null when no row has the id. The stored adsType must name an AdsType constant,
         * or valueOf throws IllegalArgumentException.
         */
        override fun get(id: Long): Widget? =
            openHelper.readableDatabase.query("SELECT * FROM `widget` WHERE `id` = ?", arrayOf(id)).use {
                if (!it.moveToFirst()) return null
                // adsEnabled reads back true for any nonzero integer.
                Widget(
                    id = it.getLong(it.getColumnIndexOrThrow("id")),
                    adsEnabled = it.getInt(it.getColumnIndexOrThrow("adsEnabled")) != 0,
                    adsType = AdsType.valueOf(it.getString(it.getColumnIndexOrThrow("adsType"))),
                    adsStartPosition = it.getInt(it.getColumnIndexOrThrow("adsStartPosition")),
                    adsInterval = it.getInt(it.getColumnIndexOrThrow("adsInterval")),
                    maxAds = it.getInt(it.getColumnIndexOrThrow("maxAds"))
                )
            }
    }

    private inner class StoryIdDao(private val table: String) : SecondDao, ThirdDao {
        override fun insert(storyId: Long) {
            val values = ContentValues().apply { put("storyId", storyId) }
            // CONFLICT_IGNORE: inserting an id already present leaves the single existing row, so
            // each table acts as a set of ids.
            openHelper.writableDatabase.insert(table, SQLiteDatabase.CONFLICT_IGNORE, values)
        }

        /**
         * Every id in the table, in the order SQLite returns them, since there is no ORDER BY. An
         * empty table gives an empty list.
         */
        override fun getAll(): List<Long> =
            openHelper.readableDatabase.query("SELECT `storyId` FROM `$table`").use {
                val ids = ArrayList<Long>(it.count)
                while (it.moveToNext()) ids.add(it.getLong(0))
                ids
            }
    }

    private inner class DataDao : FourthDao {
        override fun put(key: String, value: String) {
            val values = ContentValues().apply {
                put("key", key)
                put("value", value)
            }
            // REPLACE on the key: putting an existing key overwrites its value.
            openHelper.writableDatabase.insert("sdk_data", SQLiteDatabase.CONFLICT_REPLACE, values)
        }

        override fun get(key: String): String? =
            openHelper.readableDatabase.query("SELECT `value` FROM `sdk_data` WHERE `key` = ?", arrayOf(key)).use {
                // Null when the key is absent.
                if (it.moveToFirst()) it.getString(0) else null
            }

        override fun remove(key: String) {
            // Removing a key that is absent changes nothing.
            openHelper.writableDatabase.delete("sdk_data", "`key` = ?", arrayOf(key))
        }
    }

    private companion object {
        /**
         * Both dropAllTables and clearAllTables go through the tables in this order.
         */
        val TABLES = arrayOf("widget", "seen_story", "started_story", "sdk_data")
        /**
         * The identity hash that is written to room_master_table and checked on open.
         */
        const val IDENTITY = "5f0c2a7e9b1d4e3c8a6f2d1b0e9c7a54"
    }
}
