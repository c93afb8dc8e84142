/*
 * Maps story-option and login-prompt user actions to analytics calls. Click handlers send a named
 * event with an empty parameter map to the ContentTracker, and those given an article or subject
 * id also forward that id to the AnalyticsTracker.
 */
package nordadex

import app.analytics.AnalyticsTracker
import app.analytics.ContentTracker

class StoryOptionsAnalytics(private val analyticsController: AnalyticsTracker, private val commonAnalytics: ContentTracker) {
    /**
     * Sends no named event and only forwards the subject id to trackSubjectTap.
     */
    fun hideSubject(subjectId: String) {
        analyticsController.trackSubjectTap(subjectId)
    }

    fun logCancelClick() {
        commonAnalytics.trackEvent("story_options_cancel_button_click", emptyMap())
    }

    fun logEllipsesClick(articleId: String) {
        // The event is sent before the article call, so both trackers record each ellipses click.
        commonAnalytics.trackEvent("content_card_ellipses_button_click", emptyMap())
        analyticsController.trackArticleView(articleId)
    }

    fun logHashtagClick(articleId: String, subjectId: String) {
        commonAnalytics.trackEvent("story_options_hashtag_button_click", emptyMap())
        analyticsController.trackArticleAssociation(articleId, subjectId)
    }

    fun logLoginCancelClick() {
        commonAnalytics.trackEvent("login_prompt_cancel_button_click", emptyMap())
    }

    fun logLoginClick() {
        commonAnalytics.trackEvent("login_prompt_login_button_click", emptyMap())
    }

    fun logRemoveClick() {
        commonAnalytics.trackEvent("story_options_remove_button_click", emptyMap())
    }

    fun logSaveClick() {
        commonAnalytics.trackEvent("story_options_save_button_click", emptyMap())
    }

    /**
     * See-less and see-more both log a named event, then pass the article id on to
     * trackArticleRead and trackArticleOpen respectively.
     */
    fun logSeeLessClick(articleId: String) {
        commonAnalytics.trackEvent("story_options_see_less_button_click", emptyMap())
        analyticsController.trackArticleRead(articleId)
    }

    fun logSeeLessSportSubmission() {
        commonAnalytics.trackEvent("see_less_sport_submission", emptyMap())
    }

    fun logSeeMoreClick(articleId: String) {
        commonAnalytics.trackEvent("story_options_see_more_button_click", emptyMap())
        analyticsController.trackArticleOpen(articleId)
    }

    fun logShareClick() {
        commonAnalytics.trackEvent("story_options_share_button_click", emptyMap())
    }

    /**
     * Like hideSubject, this logs nothing to the ContentTracker, and the id goes only to
     * trackSubjectView.
     */
    fun unfollowSubject(subjectId: String) {
        analyticsController.trackSubjectView(subjectId)
    }

    companion object
}
