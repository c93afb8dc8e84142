/*
 * Declares three constants, one for the focused case and two for unfocused cases.
 */
package app.ui.components

enum class SearchFocusState {
    Focused,
    UnfocusedEmpty,
    UnfocusedNotEmpty
}
