/*
 * Sets Firebase Remote Config defaults to JSON strings and reads them back through RemoteConfig's
 * typed properties, awaiting each setDefaultsAsync before reading.
 */
package app.base

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The JSON-valued remote config keys parse through their generated adapters. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigJsonTest {

    @Test
    fun localisedTopStoriesAndPushTopicsParseAndMalformedTopicsFallBackToNone() = runBlocking {
        val config = FirebaseRemoteConfig.getInstance()
        // Before any defaults are set, the flag reads as true.
        assertEquals(true, RemoteConfig.isLocalisedTopStoriesEnabled)

        config.setDefaultsAsync(mapOf(
            "localised_top_stories" to """{"isEnabled":false}""",
            "available_push_notification_topics" to """[{"display_name":"Sport","topic_id":"sport"}]""",
        )).await()
        assertEquals(false, RemoteConfig.isLocalisedTopStoriesEnabled)
        // Each topic's display_name and topic_id land in displayName and topicId.
        assertEquals(listOf("Sport" to "sport"), RemoteConfig.availablePushNotificationTopics.map { it.displayName to it.topicId })

        // One topic without topic_id makes the whole list come back empty; the bad entry is not
        // simply dropped.
        config.setDefaultsAsync(mapOf("available_push_notification_topics" to """[{"display_name":"Sport"}]""")).await()
        assertEquals(emptyList<Any>(), RemoteConfig.availablePushNotificationTopics)
    }

    @Test
    fun theMainMenuConfigSkipsKeysItDoesNotDeclare() = runBlocking {
        // The badge key is not declared by the menu config, and the test expects it to be skipped
        // rather than fail the parse.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(
            "android_main_menu_config" to """{"showUnselectedLabels":false,"items":[],"badge":"new"}""",
        )).await()
        assertEquals(false, RemoteConfig.mainMenuConfig.showUnselectedLabels)
    }
}
