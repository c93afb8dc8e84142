/*
 * Implements SavedItemDao on a RoomDatabase for the saveditem table. Insert and delete run inside
 * a database transaction through CoroutinesRoom.execute with its transaction flag set, and
 * getMaxSortOrder is a one-shot read that can be cancelled. The two observe methods return Flows
 * that rerun their query whenever the saveditem table changes. The insertion adapter and the
 * shared delete statement are built once per instance and reused by every call, while each read
 * method acquires its own RoomSQLiteQuery. Columns are looked up by name, so the column order of
 * SELECT * does not matter.
 */
package au.net.rentatia.futurenews.features.userdata

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import kotlinx.coroutines.flow.Flow
import saveditem.SavedItem
import saveditem.SavedItemDao
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class SavedItemDaoImpl(
  private val __db: RoomDatabase,
) : SavedItemDao {
  /**
   * Binds SavedItem fields to the INSERT placeholders in column order. With OR IGNORE, SQLite
   * skips a row that would break a uniqueness or other constraint instead of throwing.
   */
  private val __insertionAdapterOfSavedItem: EntityInsertionAdapter<SavedItem> =
      object : EntityInsertionAdapter<SavedItem>(__db) {
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `SavedItem` (`id`,`contentType`,`contentSource`,`sortOrder`) VALUES (?,?,?,?)"

    // Placeholder indexes are 1-based and must follow the column list in createQuery. sortOrder is
    // widened because integers are bound as 64-bit longs.
    protected override fun bind(statement: SupportSQLiteStatement, entity: SavedItem): Unit {
      statement.bindString(1, entity.id)
      statement.bindString(2, entity.contentType)
      statement.bindString(3, entity.contentSource)
      statement.bindLong(4, entity.sortOrder.toLong())
    }
  }

  /**
   * One compiled DELETE is shared. acquire hands it out and release must return it, which
   * deleteById does in a finally so the next call can reuse it.
   */
  private val __preparedStmtOfDeleteById: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
    public override fun createQuery(): String {
      val _query: String = "DELETE FROM saveditem WHERE id = ?"
      return _query
    }
  }

  /**
   * Returns the rowid of the new row, or -1 when OR IGNORE skipped it, so a duplicate reaches the
   * caller as a value rather than an exception.
   */
  public override suspend fun insert(item: SavedItem): Long = CoroutinesRoom.execute(__db, true, object : Callable<Long> {
    public override fun call(): Long {
      __db.beginTransaction()
      try {
        val _result: Long = __insertionAdapterOfSavedItem.insertAndReturnId(item)
        // Marking success before endTransaction is what commits. If insertAndReturnId throws, this
        // step is skipped and endTransaction rolls back.
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Returns the number of rows deleted, which is 0 when no row has that id.
   */
  public override suspend fun deleteById(id: String): Int = CoroutinesRoom.execute(__db, true,
      object : Callable<Int> {
    public override fun call(): Int {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteById.acquire()
      var _argIndex: Int = 1
      _stmt.bindString(_argIndex, id)
      try {
        __db.beginTransaction()
        try {
          val _result: Int = _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
          return _result
        } finally {
          __db.endTransaction()
        }
      } finally {
        // The outer finally returns the statement to the shared slot even when the delete or the
        // transaction throws.
        __preparedStmtOfDeleteById.release(_stmt)
      }
    }
  })

  /**
   * SQLite's MAX over an empty table still returns one row holding NULL, so the isNull branch is
   * what yields null there. With sortOrder values 0, 3 and 7, the result is 7. The cancellation
   * signal lets coroutine cancellation abort the query.
   */
  public override suspend fun getMaxSortOrder(): Int? {
    val _sql: String = "SELECT MAX(sortOrder) FROM saveditem"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    val cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, cancellationSignal, object : Callable<Int?> {
      public override fun call(): Int? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: Int?
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null
            } else {
              _result = _cursor.getInt(0)
            }
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          // The query runs only once, so its statement is released right after the read.
          _statement.release()
        }
      }
    })
  }

  /**
   * Each emission is a fresh list of every row, rebuilt whenever a write through this database
   * touches saveditem. An empty table emits an empty list. There is no ORDER BY, so items come in
   * SQLite's order, not by sortOrder.
   */
  public override fun observeAll(): Flow<List<SavedItem>> {
    val _sql: String = "SELECT * FROM saveditem"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("saveditem"), object : Callable<List<SavedItem>> {
      public override fun call(): List<SavedItem> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfContentType: Int = getColumnIndexOrThrow(_cursor, "contentType")
          val _cursorIndexOfContentSource: Int = getColumnIndexOrThrow(_cursor, "contentSource")
          val _cursorIndexOfSortOrder: Int = getColumnIndexOrThrow(_cursor, "sortOrder")
          val _result: MutableList<SavedItem> = ArrayList<SavedItem>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: SavedItem
            val _tmpId: String
            _tmpId = _cursor.getString(_cursorIndexOfId)
            val _tmpContentType: String
            _tmpContentType = _cursor.getString(_cursorIndexOfContentType)
            val _tmpContentSource: String
            _tmpContentSource = _cursor.getString(_cursorIndexOfContentSource)
            val _tmpSortOrder: Int
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder)
            _item = SavedItem(_tmpId,_tmpContentType,_tmpContentSource,_tmpSortOrder)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // The same statement serves every rerun of the Flow's query, so it is released only when
      // this callable object is finalized.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * The id is bound once, when the Flow is created. The Flow emits null when no row has that id,
   * or the first matching row when one does. It re-queries on any saveditem change, including
   * writes to other rows, so the same item can be emitted again.
   */
  public override fun observeById(id: String): Flow<SavedItem?> {
    val _sql: String = "SELECT * FROM saveditem WHERE id = ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, id)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("saveditem"), object : Callable<SavedItem?> {
      public override fun call(): SavedItem? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfContentType: Int = getColumnIndexOrThrow(_cursor, "contentType")
          val _cursorIndexOfContentSource: Int = getColumnIndexOrThrow(_cursor, "contentSource")
          val _cursorIndexOfSortOrder: Int = getColumnIndexOrThrow(_cursor, "sortOrder")
          val _result: SavedItem?
          if (_cursor.moveToFirst()) {
            val _tmpId: String
            _tmpId = _cursor.getString(_cursorIndexOfId)
            val _tmpContentType: String
            _tmpContentType = _cursor.getString(_cursorIndexOfContentType)
            val _tmpContentSource: String
            _tmpContentSource = _cursor.getString(_cursorIndexOfContentSource)
            val _tmpSortOrder: Int
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder)
            _result = SavedItem(_tmpId,_tmpContentType,_tmpContentSource,_tmpSortOrder)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * No type converters are needed because all four mapped columns are String or Int.
   */
  public companion object {
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
