package dao

/** The stories the viewer has started. */
interface ThirdDao {
    fun insert(storyId: Long)

    fun getAll(): List<Long>
}
