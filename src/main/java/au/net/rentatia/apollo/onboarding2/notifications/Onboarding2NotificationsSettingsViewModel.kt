/*
 * Shows push-notification topics as toggles and subscribes the topic the user taps.
 * subscribeToggleTopic skips rows with no topic, topics whose ARN is already stored, and toggles
 * still marked busy. Otherwise it marks the toggle busy and runs subscribeToTopic on iODispatcher.
 * subscribeToTopic turns the use case's callback handler into a suspend call. Every callback posts
 * subscriptionUpdated. A failure callback resumes with an exception, which is caught to switch the
 * toggle off, and the busy flag is cleared once the attempt ends.
 */
package au.net.rentatia.apollo.onboarding2.notifications

import android.AbcApplication.R
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import unnamed.AnalyticsHelper
import unnamed.AppConfig.PushConfig
import unnamed.Event
import unnamed.NotificationTopic
import unnamed.ServiceException
import unnamed.SettingsInitializer
import unnamed.SubscribeTopicCallbackHandler
import unnamed.SubscriptionTopicUseCase
import unnamed.ToggleTopic

class Onboarding2NotificationsSettingsViewModel(
  private val subscriptionTopicUseCase: SubscriptionTopicUseCase,
  private val preferences: SettingsInitializer,
  private val iODispatcher: CoroutineDispatcher,
  private val analyticsController: AnalyticsHelper,
  private val pushConfig : PushConfig
) : ViewModel() {
  val breakingNewsTopic = ToggleTopic(R.string.settings_breaking_news, NotificationTopic.BreakingNewsNational)
  /**
   * Its null topic makes subscribeToggleTopic return at once for this row.
   */
  val placeholderTopic = ToggleTopic(R.string.emptyPlaceholderStringResource, null)
  val editorsChoiceTopic = ToggleTopic(R.string.settings_editorschoice_notifications, NotificationTopic.EditorsChoice)
  val topHeadlinesTopic = ToggleTopic(R.string.settings_topheadlines_notifications, NotificationTopic.TopHeadlines)
  val worldNewsTopic = ToggleTopic(R.string.settings_worldnews_notifications, NotificationTopic.WorldNews)
  val businessTopic = ToggleTopic(R.string.settings_business_notifications, NotificationTopic.Business)
  val politicsTopic = ToggleTopic(R.string.settings_politics_notifications, NotificationTopic.Politics)
  val artsTopic = ToggleTopic(R.string.settings_arts_notifications, NotificationTopic.ArtsAndEntertainment)
  val sportTopic = ToggleTopic(R.string.settings_sport_notifications, NotificationTopic.Sport)
  val usPoliticsTopic = ToggleTopic(R.string.settings_uspolitics_notifications, NotificationTopic.USPolitics)

  /**
   * The list order is fixed here, with the placeholder row second.
   */
  val topics = listOf(
    breakingNewsTopic,
    placeholderTopic,
    editorsChoiceTopic,
    topHeadlinesTopic,
    worldNewsTopic,
    businessTopic,
    politicsTopic,
    artsTopic,
    sportTopic,
    usPoliticsTopic
  )

  /**
   * Posted by every callback, and once more in the catch block, so a failed subscribe yields two
   * events.
   */
  val subscriptionUpdated = MutableLiveData<Event<Unit>>()

  /**
   * Derives the topic's ARN from preferences and pushConfig, then checks whether that ARN is in
   * the stored subscribed list.
   */
  private fun isSubscribed(topic: NotificationTopic) : Boolean {
    val subscribedList = preferences.subscribedTopicArns()
    return subscribedList.contains(topic.getSubscriptionARN(preferences, pushConfig))
  }

  fun subscribeToggleTopic(toggleTopic: ToggleTopic) {
    val topic = toggleTopic.topic ?: return
    // An already subscribed topic does nothing, and this method never unsubscribes.
    if (isSubscribed(topic)) return

    // Disallow changes while subscription is in progress
    if (toggleTopic.isBusy) {
      return
    }

    // Set on the caller's thread before launch, so a second tap made before the coroutine starts
    // is already rejected.
    toggleTopic.isBusy = true

    viewModelScope.launch(iODispatcher) {
      try {
        subscribeToTopic(topic)
      } catch (ex: Exception) {
        // Switches the toggle back off after either failure callback. The success path leaves
        // isSubscribed unchanged here.
        toggleTopic.isSubscribed = false
        subscriptionUpdated.postValue(Event(Unit))
      }
      // Runs after the try/catch whether the subscribe succeeded or was caught.
      toggleTopic.isBusy = false
    }
  }

  /**
   * Suspends until one handler method resumes the continuation. The use case must call exactly one
   * handler method, exactly once, because resuming a continuation a second time throws
   * IllegalStateException.
   */
  private suspend fun subscribeToTopic(topic: NotificationTopic) = suspendCoroutine<Unit> { continuation ->
    subscriptionTopicUseCase.subscribe(topic,
      object: SubscribeTopicCallbackHandler {
        override fun onSubscribed(topic: NotificationTopic) {
          subscriptionUpdated.postValue(Event(Unit))
          continuation.resume(Unit)
        }

        // An unsubscribe callback also completes the call normally.
        override fun onUnsubscribed(topic: NotificationTopic) {
          subscriptionUpdated.postValue(Event(Unit))
          continuation.resume(Unit)
        }

        override fun onSubscribedFailure(topic: NotificationTopic) {
          subscriptionUpdated.postValue(Event(Unit))
          // Builds a generic exception, which ends up in the catch block of subscribeToggleTopic.
          continuation.resumeWithException(Exception("SNS service failure"))
        }

        override fun onSubscribedCallFailure(
          topic: NotificationTopic,
          exception: Exception
        ) {
          subscriptionUpdated.postValue(Event(Unit))
          // Passes the use case's own exception through to that catch block.
          continuation.resumeWithException(exception)
        }
      })
  }
}
