package content

import androidx.annotation.StringRes
import app.config.AppConfig
import app.preferences.AppPreferences
import app.resources.StringResources
import java.util.Locale

/**Enum Class for listing all possible values of topics we want to subscribe to.
 *@property snsTopicSuffix the suffix appended to the topic ARN prefix to build each topic's ARN.
 *@property analyticsNotificationType the string to be sent to Analytics representing which topic we subscribed to / unsubscribed from.
 *@property userPropertyIdentifier a shorter name that can be added to the User Properties in Analytics to identify which topics are currently subscribed to.
 *@property successfulSubscribeMessageResId resource string id of the message for a successful subscribe
 *@property successfulUnsubscribeMessageResId resource string id of the message for a successful unsubscribe
 * @property isTopicUserProperty will this topic be listed as User Property in Analytics
 * @property userFacingTopicNameResId resource string id of the topic name shown to the user
 */
enum class NotificationTopic(
	val snsTopicSuffix: String,
	val analyticsNotificationType: String,
	val userPropertyIdentifier: String,
	val successfulSubscribeMessageResId: Int,
	val successfulUnsubscribeMessageResId: Int,
	val isTopicUserProperty: Boolean,
	@StringRes val userFacingTopicNameResId: Int,
) {
	
	/**
	 * Listed as a User Property in Analytics; the state topics below are not.
	 */
	BreakingNewsNational(
		"national",
		"breaking_news",
		"nat",
		StringResources.deeplink_action_subscribe_national_success,
		StringResources.deeplink_action_unsubscribe_national_success,
		true,
		StringResources.settings_breaking_news
	),
	/**
	 * State topics use the same string as SNS suffix, analytics type and user property identifier,
	 * and all set isTopicUserProperty to false.
	 */
	BreakingNewsACT(
		"act",
		"act",
		"act",
		StringResources.deeplink_action_subscribe_act_success,
		StringResources.deeplink_action_unsubscribe_act_success,
		false,
		StringResources.settings_act_notifications
	),
	BreakingNewsNSW(
		"nsw",
		"nsw",
		"nsw",
		StringResources.deeplink_action_subscribe_nsw_success,
		StringResources.deeplink_action_unsubscribe_nsw_success,
		false,
		StringResources.settings_nsw_notifications
	),
	BreakingNewsNT(
		"nt",
		"nt",
		"nt",
		StringResources.deeplink_action_subscribe_nt_success,
		StringResources.deeplink_action_unsubscribe_nt_success,
		false,
		StringResources.settings_nt_notifications
	),
	BreakingNewsQLD(
		"qld",
		"qld",
		"qld",
		StringResources.deeplink_action_subscribe_qld_success,
		StringResources.deeplink_action_unsubscribe_qld_success,
		false,
		StringResources.settings_qld_notifications
	),
	BreakingNewsSA(
		"sa",
		"sa",
		"sa",
		StringResources.deeplink_action_subscribe_sa_success,
		StringResources.deeplink_action_unsubscribe_sa_success,
		false,
		StringResources.settings_sa_notifications
	),
	
	BreakingNewsTAS(
		"tas",
		"tas",
		"tas",
		StringResources.deeplink_action_subscribe_tas_success,
		StringResources.deeplink_action_unsubscribe_tas_success,
		false,
		StringResources.settings_tas_notifications
	),
	BreakingNewsVIC(
		"vic",
		"vic",
		"vic",
		StringResources.deeplink_action_subscribe_vic_success,
		StringResources.deeplink_action_unsubscribe_vic_success,
		false,
		StringResources.settings_vic_notifications
	),
	BreakingNewsWA(
		"wa",
		"wa",
		"wa",
		StringResources.deeplink_action_subscribe_wa_success,
		StringResources.deeplink_action_unsubscribe_wa_success,
		false,
		StringResources.settings_wa_notifications
	),
	Politics(
		"politics",
		"politics",
		"pol",
		StringResources.deeplink_action_subscribe_politics_success,
		StringResources.deeplink_action_unsubscribe_politics_success,
		true,
		StringResources.settings_politics_notifications
	),
	Business(
		"business",
		"business",
		"biz",
		StringResources.deeplink_action_subscribe_business_success,
		StringResources.deeplink_action_unsubscribe_business_success,
		true,
		StringResources.settings_business_notifications
	),
	/**
	 * The SNS suffix "worldnews" differs from the analytics type "world_news"; getTopicByName only
	 * accepts the suffix form.
	 */
	WorldNews(
		"worldnews",
		"world_news",
		"wn",
		StringResources.deeplink_action_subscribe_worldnews_success,
		StringResources.deeplink_action_unsubscribe_worldnews_success,
		true,
		StringResources.settings_worldnews_notifications
	),
	ArtsAndEntertainment(
		"arts",
		"arts",
		"art",
		StringResources.deeplink_action_subscribe_arts_success,
		StringResources.deeplink_action_unsubscribe_arts_success,
		true,
		StringResources.settings_arts_notifications
	),
	Sport(
		"sport",
		"sport",
		"sp",
		StringResources.deeplink_action_subscribe_sport_success,
		StringResources.deeplink_action_unsubscribe_sport_success,
		true,
		StringResources.settings_sport_notifications
	),
	EditorsChoice(
		"editorschoice",
		"editors_choice",
		"edi",
		StringResources.deeplink_action_subscribe_editorschoice_success,
		StringResources.deeplink_action_unsubscribe_editorschoice_success,
		true,
		StringResources.settings_editorschoice_notifications
	),
	TopHeadlines(
		"topheadlines",
		"top_headlines",
		"top",
		StringResources.deeplink_action_subscribe_topheadlines_success,
		StringResources.deeplink_action_unsubscribe_topheadlines_success,
		true,
		StringResources.settings_topheadlines_notifications
	),
	USPolitics(
		"uspolitics",
		"us_politics",
		"us",
		StringResources.deeplink_action_subscribe_uspolitics_success,
		StringResources.deeplink_action_unsubscribe_uspolitics_success,
		true,
		StringResources.settings_uspolitics_notifications
	),
	/**
	 * This semicolon ends the entry list so that members can follow.
	 */
	;
	
	/**
	 * Returns the first stored subscription ARN that starts with this topic's ARN, or null
	 * when none is stored or the list is empty.
	 */
	fun getSubscriptionARN(preferences: AppPreferences, pushConfig: AppConfig.PushConfig): String? = getTopicARN(pushConfig)
		.let { topicARN ->
			preferences.subscriptionArns.firstOrNull { subscriptionArn ->
				subscriptionArn.startsWith(topicARN)
			}
		}
	
	/**
	 * Plain concatenation with no separator, so the prefix must carry its own. With prefix
	 * "news-", BreakingNewsNational gives "news-national".
	 */
	fun getTopicARN(pushConfig: AppConfig.PushConfig): String = "${pushConfig.snsTopicPrefix}$snsTopicSuffix"
	/**
	 * Reads only the ARNs saved in preferences, so the result is only as current as that stored
	 * list.
	 */
	fun isSubscribed(preferences: AppPreferences, pushConfig: AppConfig.PushConfig): Boolean = getSubscriptionARN(preferences,
		pushConfig) != null
	
	companion object {
		
		/**
		 * Matches on snsTopicSuffix, not on the enum name or the analytics type, ignoring case on
		 * both sides. So "NSW" and "nsw" find BreakingNewsNSW, while "BreakingNewsNSW" returns
		 * null. The first match in declaration order wins, and every suffix here is distinct.
		 */
		@JvmStatic
		fun getTopicByName(name: String): NotificationTopic? =
			NotificationTopic.values().find { topic ->
				topic.snsTopicSuffix.lowercase(Locale.getDefault()) == name.lowercase(Locale.getDefault())
			}
	}
}
