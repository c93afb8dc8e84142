package content

import app.preferences.AppPreferences
import au.net.rentatia.dls.dlscomponents.rating.RatingFlow

/**
 * The app-rating prompt's state, kept in the app preferences (their rating result is the state's
 * ordinal): each step the user takes on the rating card moves it on, and the card is then redrawn.
 */
class AppRatingController(private val preferences: AppPreferences) : RatingController {
    override fun getRatingState(): RatingFlow.State = RatingFlow.State.entries[preferences.ratingResult]

    override fun requestRating(event: RatingFlow.Event, successCallback: SuccessCallback<*>) {
        val state = when (event) {
            RatingFlow.Event.INITIAL -> RatingFlow.State.INITIAL
            RatingFlow.Event.GO_REVIEW -> RatingFlow.State.ASK_REVIEW
            RatingFlow.Event.GO_FEEDBACK -> RatingFlow.State.ASK_FEEDBACK
            RatingFlow.Event.GO_REMIND_ME_AFTER_INITIAL, RatingFlow.Event.GO_REMIND_ME_AFTER_REVIEW,
            RatingFlow.Event.GO_REMIND_ME_AFTER_FEEDBACK -> RatingFlow.State.REMIND
            RatingFlow.Event.REMIND_ME_LATER -> RatingFlow.State.REMIND_SOON
            else -> RatingFlow.State.FINISH
        }
        preferences.ratingResult = state.ordinal
        @Suppress("UNCHECKED_CAST")
        (successCallback as SuccessCallback<Any?>).onSuccess(state)
    }
}
