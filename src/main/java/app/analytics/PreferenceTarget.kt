/*
 * Pairs each preference target with an optional label and a property string.
 */
package app.analytics

enum class PreferenceTarget(val label: String?, val property: String) {
    EDIT_HOME("home", "edit home"),
    PRODUCT_NOTIFICATION(null, "product notifications"),
    SNACKBAR_MESSAGE(null, "snackbar message")
}
