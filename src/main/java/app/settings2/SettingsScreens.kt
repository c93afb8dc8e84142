/*
 * Holds ready-made composable lambdas that each emit a single Text label for the settings UI, so
 * callers can pass them as slot content instead of building the text inline. Most labels resolve a
 * localized string from StringResources through stringResource, which must run inside a
 * composition. The last entry renders SettingsScaffold with a fixed state and empty callbacks to
 * show the whole screen.
 */
package app.settings2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.location.search.UserLocation
import app.preferences.CustomArticleUrlData
import app.preferences.ThemeType
import app.resources.StringResources

/**
 * 可复用的UI 组件
 */
object SettingsScreens {
	
	/**
	 * Each lambda is created once when the object initializes and is then reused. The string
	 * lookup happens only when the lambda is invoked during composition, so the text follows the
	 * resources of the current configuration, such as the locale.
	 */
	val titleSettings = @Composable {
		Text(stringResource(StringResources.title_settings))
	}
	val manageAccount = @Composable {
		Text(stringResource(StringResources.manage_account))
	}
	val manageAccountMessage = @Composable {
		Text(stringResource(StringResources.manage_account_message))
	}
	val login = @Composable {
		Text(stringResource(StringResources.login))
	}
	val loginMessage = @Composable {
		Text(stringResource(StringResources.login_message))
	}
	val saved = @Composable {
		Text(stringResource(StringResources.saved))
	}
	val savedDescription = @Composable {
		Text(stringResource(StringResources.saved_description))
	}
	val darkTheme = @Composable {
		Text(stringResource(StringResources.dark_theme))
	}
	val settingsTopStories = @Composable {
		Text(stringResource(StringResources.settings_top_stories))
	}
	val myTopics = @Composable {
		Text(stringResource(StringResources.settings_my_topics))
	}
	
	val myTopicsHelp = @Composable {
		Text(stringResource(StringResources.settings_my_topics_help))
	}
	val localNews = @Composable {
		Text(stringResource(StringResources.settings_local_news))
	}
	val weather = @Composable {
		Text(stringResource(StringResources.settings_weather))
	}
	val notifications = @Composable {
		Text(stringResource(StringResources.settings_notifications))
	}
	
	val notificationsDesc = @Composable {
		Text(stringResource(StringResources.settings_notifications_desc))
	}
	val video = @Composable {
		Text(stringResource(StringResources.settings_video))
	}
	
	val videoDescription = @Composable {
		Text(stringResource(StringResources.settings_video_description))
	}
	
	val newsWebLinks = @Composable {
		Text(stringResource(StringResources.settings_abc_news_web_links))
	}
	
	val newsWebLinksDesc = @Composable {
		Text(stringResource(StringResources.settings_abc_news_web_links_desc))
	}
	
	val helpFaq = @Composable {
		Text(stringResource(StringResources.settings_help_faq))
	}
	
	val feedback = @Composable {
		Text(stringResource(StringResources.settings_feedback))
	}
	
	val privacyPolicy = @Composable {
		Text(stringResource(StringResources.settings_privacy_policy))
	}
	
	val terms = @Composable {
		Text(stringResource(StringResources.settings_terms))
	}
	
	val removeDuplicates = @Composable {
		Text(stringResource(StringResources.settings_remove_duplicates))
	}
	
	val futureNewsEnable = @Composable {
		Text(stringResource(StringResources.settings_future_news_enable))
	}
	val futureNewsEnableDescription = @Composable {
		Text(stringResource(StringResources.settings_future_news_enable_description))
	}
	
	/**
	 * This label is a literal rather than a StringResources entry, so it reads the same in every
	 * locale and has no translation.
	 */
	val copyFirebaseId = @Composable {
		Text("Copy firebase id to clipboard")
	}
	
	val sendTestNotification = @Composable {
		Text(stringResource(StringResources.settings_send_test_notification))
	}
	
	val viewArticle = @Composable {
		Text(stringResource(StringResources.settings_view_article))
	}
	
	val useCustomUrlArticles = @Composable {
		Text(stringResource(StringResources.settings_use_custom_url_articles))
	}
	
	val clearActionedPromotions = @Composable {
		Text(stringResource(StringResources.settings_clear_actioned_promotions))
	}
	
	/**
	 * Like the label above, this one and the three that follow use hard-coded English text instead
	 * of resource lookups.
	 */
	val triggerTestCrash = @Composable {
		Text("Trigger Test Crash")
	}
	
	val createDummySeesawHistory = @Composable {
		Text("Create Dummy Seesaw History Entries")
	}
	
	val getAllSeesawHistory = @Composable {
		Text("Get All Seesaw History Entries")
	}
	
	val deleteAllSeesawHistory = @Composable {
		Text("Delete All Seesaw History Entries")
	}
	
	/**
	 * SettingsScaffold receives all its arguments by position: first the state, then callbacks,
	 * with the ThemeType value in sixth place. Adding, removing or reordering its parameters means
	 * updating this call in the same order.
	 */
	val settingsPreview = @Composable {
		// The state describes a logged-out staging user with no top stories edition and default
		// locations. Every callback is an empty lambda, so tapping anything in this rendering does
		// nothing.
		SettingsScaffold(
			SettingsState(
				isRestOfWorld = false,
				isLoggedIn = false,
				topStoriesEdition = null,
				localNewsLocation = UserLocation(),
				weatherLocation = UserLocation(),
				removeDuplicates = false,
				customArticleUrlData = CustomArticleUrlData(),
				isStaging = true,
			),
			{},
			{},
			{},
			{},
			{},
			ThemeType.SYSTEM_THEME,
			{},
			{},
			{},
			{},
			{},
			{},
			{},
			{},
			{},
			{},
			{},
			{},
			{},
			{},
			{},
			{},
			{},
			{},
			{}
		)
	}
}
