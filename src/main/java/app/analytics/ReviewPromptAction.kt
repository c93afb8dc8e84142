/*
 * Lists the choices of a review prompt flow. Each value is the string that is reported, and the
 * remind-me-later values are suffixed with the step they follow.
 */
package app.analytics

enum class ReviewPromptAction(val value: String) {
    INITIAL("initialPrompt"),
    GO_REVIEW("Review"),
    GO_FEEDBACK("Feedback"),
    GO_REMIND_ME_AFTER_INITIAL("RemindMeLater_initialPrompt"),
    GO_REMIND_ME_AFTER_REVIEW("RemindMeLater_Review"),
    GO_REMIND_ME_AFTER_FEEDBACK("RemindMeLater_Feedback"),
    REMIND_ME_LATER("Thanks_RemindMeLater"),
    NEVER_ASK("Thanks_dontAskAgain"),
    TO_STORE("store"),
    REVIEW_NO("Thanks_Review"),
    TO_EMAIL("email"),
    FEEDBACK_NO("Thanks_Feedback")
}
