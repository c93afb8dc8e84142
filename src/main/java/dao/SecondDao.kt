package dao

/** The stories the viewer has seen. */
interface SecondDao {
    fun insert(storyId: Long)

    fun getAll(): List<Long>
}
