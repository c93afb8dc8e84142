/*
 * The two outcomes a consent check reports to ConsentListener.
 */
package listener

enum class ConsentStatus {
    VALID_CONSENT,
    NEED_RECONSENT,
}
