/*
 * Lists site sections with their display strings, whose capitalisation varies as written.
 */
package analytics2

enum class SiteSection(val value: String) {
    NEWS("News"),
    IVIEW("iview"),
    KIDS("Kids"),
    ME("ME"),
    TRIPLE_J("triple j"),
    LISTEN("listen"),
    KIDS_LISTEN("Kids listen"),
    /**
     * toSiteSection maps no AppVariant to this or any later section.
     */
    OTHER("Other"),
    LOCAL("Local"),
    REGIONAL("Regional"),
    RADIO_NATIONAL("Radio National"),
    HOME_PAGE("Homepage"),
    LIFE("Life"),
    DOUBLE_J("double j"),
    CLASSIC("Classic"),
    JAZZ("Jazz"),
    EDUCATION("Education"),
    RADIO_WEB_PLAYER("Radio Web Player"),
    UNEARTHED("Unearthed"),
    EMERGENCY("Emergency")
}
