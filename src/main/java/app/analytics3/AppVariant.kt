/*
 * A plain enum of app variants that carries no string value or type.
 */
package app.analytics3

enum class AppVariant {
    ABC, ABC_ME, IVIEW, IVIEW_INTERNATIONAL, LISTEN, KIDS_LISTEN, KIDS_IVIEW, TRIPLE_J
}
