/*
 * Lists the notification topics, each pairing a lowercase topic id with the string resource used
 * as its settings title.
 */
package app.settings3

import app.resources4.StringResourceIds

enum class StateTopic(val topicId: String, val titleStringRes: Int) {
    /**
     * Declaration order is the order that values() and entries return.
     */
    ACT("act", StringResourceIds.notification_settings_act),
    SA("sa", StringResourceIds.notification_settings_sa),
    NSW("nsw", StringResourceIds.notification_settings_nsw),
    QLD("qld", StringResourceIds.notification_settings_qld),
    VIC("vic", StringResourceIds.notification_settings_vic),
    WA("wa", StringResourceIds.notification_settings_wa),
    TAS("tas", StringResourceIds.notification_settings_tas),
    NT("nt", StringResourceIds.notification_settings_nt),
}
