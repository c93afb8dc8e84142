/*
 * Picks which of the two pages CyroDexScreen loads, titles and tracks.
 */
package cyrodex

enum class CyroDexType {
    TermsAndConditions,
    PrivacyPolicy
}
