/*
 * Lists two app variants and maps a reported string back to one of them.
 */
package analytics2

/**
 * Distinguishing valid types for App Variant
 */
@androidx.annotation.Keep
enum class AbcVariant(val value: String) {
    ABC_KID("ABC_Kid"),
    ABC_STANDARD("ABC_Standard");

    companion object {
        @JvmStatic
        fun getTypeByValue(value: String): AbcVariant? {
            // Case-sensitive match; unmatched strings give null.
            return values().find { it.value == value }
        }
    }
}
