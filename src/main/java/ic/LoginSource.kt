/*
 * Labels why a user refresh started; each id is passed to analytics.
 */
package ic

enum class LoginSource(val id: String) {
    INIT("init"),
    LOGIN("login"),
    RECONSENT("reconsent"),
    MANAGE_PROFILE("manage_profile"),
}
