package app.util

object StringUtils {
    /**
     * True for null and for "", false for any other string, blank ones included.
     */
    @JvmStatic
    fun isNullOrEmpty(value: String?): Boolean = value.isNullOrEmpty()
}
