/*
 * Enumerates eight notification topics, each pairing a lowercase topic id with the string resource
 * used as its settings title.
 */
package app.topics4

import androidx.annotation.StringRes
import app.resources.StringResources

enum class StateTopic(private val topicId: String, @StringRes val titleStringRes: Int) {
    ACT("act", StringResources.settings_act_notifications),
    NSW("nsw", StringResources.settings_nsw_notifications),
    NT("nt", StringResources.settings_nt_notifications),
    QLD("qld", StringResources.settings_qld_notifications),
    SA("sa", StringResources.settings_sa_notifications),
    TAS("tas", StringResources.settings_tas_notifications),
    VIC("vic", StringResources.settings_vic_notifications),
    WA("wa", StringResources.settings_wa_notifications);

    /**
     * The id is private in the constructor, so this getter is how callers read it.
     */
    fun getTopicId(): String = topicId
}
