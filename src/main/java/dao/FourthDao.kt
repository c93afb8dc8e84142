package dao

/** The values that stories save through the player (key to value). */
interface FourthDao {
    fun put(key: String, value: String)

    fun get(key: String): String?

    fun remove(key: String)
}
