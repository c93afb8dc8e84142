/*
 * Lists onboarding and home-editing origins, each paired with a fixed string value.
 */
package app.analytics

enum class OnboardingSource(val value: String) {
    ON_BOARDING("onboard"),
    MY_TOPICS_ON_BOARDING("my topics onboarding"),
    EDIT_HOME("edit home"),
    EDIT_HOME_UTILITY("edit home utility"),
    TOPIC_AGGREGATION("topic aggregation")
}
