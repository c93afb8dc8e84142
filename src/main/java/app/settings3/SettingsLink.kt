/*
 * Names the four link targets the settings screen can open.
 */
package app.settings3

enum class SettingsLink {
    Help,
    Feedback,
    ContactUs,
    PrivacyPolicy
}
