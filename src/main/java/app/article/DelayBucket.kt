/*
 * Maps each bar-delay range to the analytics event name that trackBarDisplayed sends.
 */
package app.article

enum class DelayBucket(val value: String) {
    DELAY_BETWEEN_1_AND_3_SECONDS("ue_oj_bar_delay_1_3_sec"),
    DELAY_BETWEEN_4_AND_8_SECONDS("ue_oj_bar_delay_4_8_sec"),
    DELAY_MORE_THAN_9_SECONDS("ue_oj_bar_delay_9_plus_sec")
}
