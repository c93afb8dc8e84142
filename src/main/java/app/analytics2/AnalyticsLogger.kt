/*
 * Turns analytics tracking calls into readable one-line messages and writes each one through every
 * logger in the LoggerConfig's loggers list. Each tracker interface method builds its own message
 * with string templates, and some use the extension formatters for media and link referrer data.
 * trackMedia dispatches media events by subtype to inline messages or to the helper log methods.
 * No state is kept between calls apart from the configuration passed in at construction.
 */
package app.analytics2

import android.app.Application
import analytics.events.ArticleLaunchArgs
import analytics.events.ContentActionEvent
import analytics.events.ContentItem
import analytics.events.ContentViewEvent
import analytics.events.Experiment
import analytics.events.MediaEvent
import analytics.events.NotificationSettingEvent
import analytics.events.PageStatusEvent
import analytics.events.ReadArgs
import analytics.events.ScreenEvent
import analytics.events.ShareEvent
import analytics.events.TopicFollowEvent
import analytics.events2.ContentTracker
import analytics.events2.CrashTracker
import analytics.events2.DeepLinkTracker
import analytics.events2.ExperimentTracker
import analytics.events2.ExternalClickTracker
import analytics.events2.MediaTracker
import analytics.events2.MessageTracker
import analytics.events2.ModuleTracker
import analytics.events2.NotificationTracker
import analytics.events2.ResultTracker
import analytics.events2.ScreenTracker
import analytics.events2.ShareTracker
import analytics.events2.TopicSetTracker
import analytics.providers.LoggerConfig
import app.event.Event
import analytics2.AppFormat
import analytics2.CollectionContext
import analytics2.Content
import analytics2.ContentSource
import analytics2.Entry
import analytics2.LinkData
import analytics2.MediaContextData
import analytics2.RenderContextData

/**
 * The config and application are handed straight to BaseTracker; the tracker methods here read
 * only the config, through log().
 */
class AnalyticsLogger(
    config: LoggerConfig,
    application: Application
) : BaseTracker(config,application), DeepLinkTracker, ContentTracker, CrashTracker, MessageTracker, ExperimentTracker, ExternalClickTracker, MediaTracker,
    ModuleTracker, NotificationTracker, ResultTracker, ScreenTracker, ShareTracker, TopicSetTracker {

    companion object {
        // Static Tag for logging
        @JvmField
        val TAG = AnalyticsLogger::class.java.simpleName
    }

    override fun getLogTag(): String {
        return TAG
    }

    /**
     * Every message goes out through logError, whatever the event, and is sent to each configured
     * logger in list order. The cast depends on config still being the LoggerConfig given to the
     * constructor.
     */
    fun log(tag: String, message: String) {
        (config as LoggerConfig).loggers.forEach {
            it.logError(tag, message)
        }
    }

    override fun trackDeepLink(appId: String, targetApp: String, value: Double?) {
        // A null value is printed as the text "null".
        log(TAG, "APP_REACT - app id: $appId; target app: $targetApp; value: $value")
    }

    override fun trackCrash(crashArgs: Event) {
        // Only Event.Exception variants produce a message; any other Event is ignored. Because of
        // the safe calls, a null exception prints "null" for both the cause and the exception.
        if (crashArgs is Event.Exception) {
            log(TAG, "REPORT ERROR - cause: ${crashArgs.exception?.cause}; exception: ${crashArgs.exception}")
        }
    }

    override fun trackEntry(category: String, entry: Entry, accessMethod: AppFormat) {
        // The message contains only the category and the entry's value.
        log(TAG, "CATEGORY_VIEW - Category: $category; Entry: ${entry.value}")
    }

    fun logAudioListen(contentId: String, value: Double?, link: LinkData?, renderContextData: RenderContextData?, mediaContextData: MediaContextData?) {
        // When trackMedia calls this for Listen with null context arguments, the result is
        // "AUDIO_LISTEN - ContentID: 7; Link Referrer not provided.; Render Context: null; Media
        // Context: null".
        log(TAG, "AUDIO_LISTEN - ContentID: $contentId${link.formatLinkData()}; Render Context: ${renderContextData?.contentId}; Media Context: ${mediaContextData?.mediaType}")
    }

    fun logAudioPing(contentId: String, contentSource: ContentSource, value: Double?, linkData: LinkData?, mediaContextData: MediaContextData?) {
        // The value parameter is printed as given, so the 0.0 passed by trackMedia appears as
        // "value is: 0.0" no matter what value the event carried.
        log(TAG, "AUDIO_PING - ContentID: $contentId; content source: ${contentSource.name}; value is: $value${linkData.formatLinkData()}; Media Context: ${mediaContextData?.mediaType}")
    }

    fun logVideoPing(mediaArgs: MediaEvent.VideoPing) {
        // The value is forced to 0.0 before formatting, so the ping always logs "value is: 0.0".
        // If the common argument already holds 0.0, the same instance is reused.
        val mediaCommonArg = mediaArgs.commonArg.withMediaValue(0.0)
        log(TAG, mediaCommonArg.formatMediaEventWithValue("VIDEO_PING", mediaArgs.contentId))
    }

    override fun trackMedia(mediaArgs: MediaEvent) {
        // Play takes its ID from content.contentId and uses an empty string when that is null,
        // while Progress and ProgressPercent use commonArg.contentId. MediaEvents and Preview
        // write nothing. ProgressPercent builds the same shape as formatMediaDetails inline, but
        // without the render context.
        when (mediaArgs) {
            is MediaEvent.Play -> log(TAG, mediaArgs.commonArg.formatMediaEvent("play", mediaArgs.content.contentId ?: ""))
            is MediaEvent.Listen -> logAudioListen(mediaArgs.contentId, 0.0, null, null, null)
            is MediaEvent.AdStart -> log(TAG, "AD_START")
            is MediaEvent.Pause -> log(TAG, "VIDEO_PAUSED")
            is MediaEvent.Resume -> log(TAG, "VIDEO_RESUMED")
            is MediaEvent.End -> log(TAG, "VIDEO_END")
            is MediaEvent.Complete -> log(TAG, "VIDEO_COMPLETED")
            is MediaEvent.VideoPing -> logVideoPing(mediaArgs)
            is MediaEvent.AudioPing -> {
                // Source, referrer and media context come from commonArg, but the value is fixed
                // at 0.0 rather than read from the event.
                logAudioPing(mediaArgs.contentId, mediaArgs.commonArg.contentSource, 0.0, mediaArgs.commonArg.linkReferrer, mediaArgs.commonArg.mediaContext)
            }
            is MediaEvent.Progress -> log(TAG, mediaArgs.commonArg.formatMediaEvent("progress", mediaArgs.commonArg.contentId))
            is MediaEvent.MediaEvents, is MediaEvent.Preview -> Unit
            is MediaEvent.ProgressPercent -> log(TAG, "${mediaArgs.commonArg.mediaType.value.uppercase()} progress - ContentID: ${mediaArgs.commonArg.contentId}; content source: ${mediaArgs.commonArg.contentSource.name}" +
                    "${mediaArgs.commonArg.linkReferrer.formatLinkData()}; Media Context: ${mediaArgs.commonArg.mediaContext?.mediaType ?: "null"}")
        }
    }

    override fun showAlert(title: String, message: String) {
        // The alert title is logged in the eventID field.
        log(TAG, "REPORT CRASH - eventID: $title; message: $message")
    }

    override fun trackShare(shareArgs: ShareEvent) {
        // With no link data, the fixed "not provided" text is added and the URL is left out.
        // Otherwise the formatted referrer is added, followed by the URL.
        log(TAG, "SHARE - ContentID: ${shareArgs.contentId}; content source: ${shareArgs.contentSource.name}; category: ${shareArgs.category}" +
                (if (shareArgs.linkData == null) "; Link Referrer not provided." else "${shareArgs.linkData.formatLinkData()}; url: ${shareArgs.url}"))
    }

    override fun trackNotificationEnabled(notificationEnabledArgs: NotificationSettingEvent) {
        log(TAG, "TRACK Notification Status - Topic: ${notificationEnabledArgs.topic}, Source: ${notificationEnabledArgs.notificationSource}, Is enabled: ${notificationEnabledArgs.enabled}")
    }

    override fun trackExternalClick(externalClickArgs: ContentItem) {
        log(TAG, "DOWNLOAD - title: ${externalClickArgs.title}; contentType: ${externalClickArgs.contentType.value}; url: ${externalClickArgs.url}")
    }

    override fun trackScreenRead(screenReadArgs: PageStatusEvent) {
    }

    override fun trackTopicSet(topicSetArgs: TopicFollowEvent) {
        // The added flag picks the word " added " or " removed ", which is appended directly after
        // the source value. For example, source "menu" with added true gives "source: menu added
        // ".
        log(TAG, "TOPIC_SET - topicId: ${topicSetArgs.topicId}; source: ${topicSetArgs.source.value}${if (topicSetArgs.added) " added " else " removed "}")
    }

    override fun trackNotification(notificationArgs: ContentViewEvent, parameters: Map<String, String>, enableUnstructuredEvent: Boolean) {
        // The message holds only the title and URI of the content view event.
        log(TAG, "TRACK Notification Clicked - Title: ${notificationArgs.title}, URI: ${notificationArgs.uri}")
    }

    override fun trackModuleEvent(label: String, property: String, value: Double?) {
        log(TAG, "MODULE_VIEW - label: $label; property: $property; value: $value")
    }

    override fun trackPushOptIn(enableUnstructuredEvent: Boolean) {
        log(TAG, "TRACK Notifications Permission Deny")
    }

    override fun trackContent(contentId: String, contentSource : ContentSource, value: Double?, collectionContext : CollectionContext, linkData: LinkData?) {
        log(TAG, "COLLECTION_VIEW - ContentID: $contentId; content source: ${contentSource.name}; collectionContext")
    }

    override fun trackAppLaunch(appLaunchArgs: ArticleLaunchArgs) {
        // The timestamp is printed as the value's own string form.
        log(TAG, "APP_LAUNCH - ContentID: ${appLaunchArgs.articleId}; launch source: ${appLaunchArgs.launchSource.value}; timestamp: ${appLaunchArgs.timestamp}")
    }

    override fun trackExperiment(experimentArgs: Experiment) {
        log(TAG, "TRACK EXPERIMENT - variantId: ${experimentArgs.variantId}; experimentId: ${experimentArgs.experimentId}")
    }

    override fun trackResult(result: String, value: Double?) {
        log(TAG, "RATING - result: $result; value: $value")
    }

    override fun trackModuleStart(moduleArgs: ContentActionEvent) {
        // Has the same layout as trackModuleEnd; only the event name differs, so the two can be
        // told apart in the log.
        log(TAG, "MODULE_VIEW - module: ${moduleArgs.module.value} uri: ${moduleArgs.uri}; action: ${moduleArgs.action}" +
                  "label: ${moduleArgs.label}; property: ${moduleArgs.property}; value: ${moduleArgs.value}")
    }

    override fun trackModuleEnd(moduleArgs: ContentActionEvent) {
        log(TAG, "MODULE_INTERACT - module: ${moduleArgs.module.value} uri: ${moduleArgs.uri}; action: ${moduleArgs.action}" +
                      "label: ${moduleArgs.label}; property: ${moduleArgs.property}; value: ${moduleArgs.value}")
    }

    override fun trackModuleAction(label: String, property: String, value: Double?) {
        log(TAG, "INTERACT - label: $label; property: $property; value: $value")
    }

    override fun trackContentView(content: Content, parameters: Map<String, String>, enableUnstructuredEvent: Boolean) {
        log(TAG, "NOTIFICATION RECEIVED - content id: ${content.contentId}, title: ${content.title}; url: ${content.url}")
    }

    override fun trackPushOptOut(enableUnstructuredEvent: Boolean) {
        log(TAG, "TRACK Notifications Permission Allow")
    }

    override fun trackScreenView(screenViewArgs: ScreenEvent) {
        val linkReferrer = screenViewArgs.linkReferrer
        // The referrer text is built inline in the same layout as LinkData.logStr, so a change to
        // that formatter does not reach this message. screenDetails is appended in both branches.
        log(TAG, "SCREEN_VIEW - ContentID: ${screenViewArgs.name}; eventDescription: ${screenViewArgs.title}; Content Group: ${screenViewArgs.group}; content source: ${screenViewArgs.contentType.value}" +
                (if (linkReferrer == null) "; Link Referrer not provided." else "; Link Referrer Data - contentId:${linkReferrer.contentId}; content source: ${linkReferrer.contentProvider?.name}; content type: ${linkReferrer.contentType}; item pos: ${linkReferrer.listPosition}; module label: ${linkReferrer.moduleLabel}") +
                      "; screenDetails: ${screenViewArgs.screenDetails}")
    }

    override fun trackArticleRead(articleReadArgs: ReadArgs) {
        // formatLinkData accepts a null referrer and then adds the "not provided" text.
        log(TAG, "ARTICLE_READ - ContentID: ${articleReadArgs.readId}; content source: ${articleReadArgs.contentSource.name}${articleReadArgs.linkReferrer.formatLinkData()}")
    }
}
