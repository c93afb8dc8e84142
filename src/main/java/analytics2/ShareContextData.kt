/*
 * Holds a share target string; equality, hash and text depend on it alone.
 */
package analytics2

class ShareContextData {

    /**
     * Target the content was shared to
     */
    lateinit var shareTo: String

    /**
     * Reading shareTo before it is set throws UninitializedPropertyAccessException, here and in
     * hashCode and toString.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShareContextData) return false
        return shareTo == other.shareTo
    }

    override fun hashCode(): Int = shareTo.hashCode()

    override fun toString(): String = "ShareContextData(shareTo=$shareTo)"
}
