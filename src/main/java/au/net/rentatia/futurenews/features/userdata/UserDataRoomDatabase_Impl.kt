/*
 * Implements UserDataRoomDatabase on Room with a single SavedItem table at schema version 2.
 * createOpenHelper builds a RoomOpenHelper delegate that creates, drops and validates that table
 * and passes lifecycle events on to the registered callbacks. onOpen stores the opened database
 * and starts invalidation tracking before any callback runs. The DAO is built lazily on the first
 * read of dao and works against this database instance. clearAllTables empties SavedItem inside a
 * transaction and refuses to run on the main thread.
 */
package au.net.rentatia.futurenews.features.userdata

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import saveditem.SavedItemDao

class UserDataRoomDatabase_Impl : UserDataRoomDatabase() {
  /**
   * lazy creates one SavedItemDaoImpl per database object on the first read of dao, and its
   * initialization is synchronized by default.
   */
  private val daoLazy: Lazy<SavedItemDao> = lazy {
    createDao()
  }

  private fun setDatabase(db: SupportSQLiteDatabase) {
    // mDatabase is the base class's field, and here it is set only from onOpen.
    mDatabase = db
  }

  private fun initInternal(db: SupportSQLiteDatabase) {
    internalInitInvalidationTracker(db)
  }

  private fun getCallbacks(): List<RoomDatabase.Callback>? = mCallbacks

  /**
   * Only SavedItem is tracked. The empty maps mean there are no shadow tables and no views to
   * relate to it.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap = HashMap<String, String>(0)
    val viewTables = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, shadowTablesMap, viewTables, "SavedItem")
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 2 is the schema version that RoomOpenHelper compares with the file's stored version to
    // decide whether to create, migrate or recreate.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(2) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // The columns and constraints here must agree with onValidateSchema, or opening the file
        // fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SavedItem` (`id` TEXT NOT NULL, `contentType` TEXT NOT NULL, `contentSource` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The stored identity hash equals the first hash passed to RoomOpenHelper below, which is
        // how an opened file is matched to this schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c9e68d452423f131aa2be95dc27782e4')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `SavedItem`")
        // Callbacks learn of the destructive path only after the table is already gone.
        val _callbacks: List<RoomDatabase.Callback>? = getCallbacks()
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // RoomOpenHelper calls this after createAllTables on a new file, and it only passes the
      // event on.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = getCallbacks()
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // The database is stored and tracking is started before the callbacks, so a callback that
        // queries sees a ready tracker.
        setDatabase(db)
        initInternal(db)
        val _callbacks: List<RoomDatabase.Callback>? = getCallbacks()
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // No-op
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
        // Runs after every migration and removes any FTS sync triggers left in the file.
        dropFtsSyncTriggers(db)
      }

      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsSavedItem: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        // The Column arguments are the name, the type, not-null, the primary-key position (1 only
        // for id), the default value and the source flag.
        _columnsSavedItem.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsSavedItem.put("contentType", TableInfo.Column("contentType", "TEXT", true, 0, null, 1))
        _columnsSavedItem.put("contentSource", TableInfo.Column("contentSource", "TEXT", true, 0, null, 1))
        _columnsSavedItem.put("sortOrder", TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1))
        val _foreignKeysSavedItem: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesSavedItem: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoSavedItem: TableInfo = TableInfo("SavedItem", _columnsSavedItem, _foreignKeysSavedItem,
            _indicesSavedItem)
        // Reads the table's real shape from the file. Any difference from the expected shape, such
        // as a changed column type, fails validation with both descriptions in the message.
        val _existingSavedItem: TableInfo = TableInfo.read(db, "SavedItem")
        if (!_infoSavedItem.equals(_existingSavedItem)) {
          return RoomOpenHelper.ValidationResult(false, """
              |SavedItem(au.net.rentatia.futurenews.features.userdata.SavedItem).
              | Expected:
              |${_infoSavedItem}
              | Found:
              |${_existingSavedItem}
              """.trimMargin())
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "c9e68d452423f131aa2be95dc27782e4", "382877b77f49263fee37339d38d4fda9")
    // The file name comes from the Room configuration. A null name gives an in-memory database.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * No automatic migrations are supplied, whatever specs are passed in.
   */
  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> = ArrayList()

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

  override fun getRequiredTypeConverters(): Map<Class<out Any>, List<Class<out Any>>> {
    val _typeConvertersMap: HashMap<Class<out Any>, List<Class<out Any>>> =
        HashMap<Class<out Any>, List<Class<out Any>>>()
    // Room checks that every converter class that SavedItemDaoImpl lists was given to the builder.
    _typeConvertersMap.put(SavedItemDao::class.java, SavedItemDaoImpl.getRequiredConverters())
    return _typeConvertersMap
  }

  override val dao: SavedItemDao get() = daoLazy.value

  override fun clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread()
    val _db = super.openHelper.writableDatabase
    try {
      // The delete runs in one transaction. If it throws, the finally block still ends the
      // transaction, and because success was never marked, the change is rolled back.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `SavedItem`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
    }
  }

  /**
   * Each call builds a new DAO, so only the lazy field above should call it.
   */
  private fun createDao(): SavedItemDaoImpl = SavedItemDaoImpl(this)
}
