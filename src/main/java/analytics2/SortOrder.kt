/*
 * Encodes sort direction as "1" for MORE and "-1" for LESS.
 */
package analytics2

enum class SortOrder(val value: String) {
    MORE("1"),
    LESS("-1")
}
