/*
 * Pairs each failure kind with a fixed description text, so a caller can log or show the
 * constant's name together with its readable meaning.
 */
package app.base

/** What went wrong, for a DescribedException and the log. */
enum class ErrorCode(val description: String) {
    ERROR_ARTICLE_URI("The article link is not valid"),
    /**
     * Subscribing and unsubscribing fail under separate codes, so each direction keeps its own
     * description.
     */
    ERROR_AWS_SUBSCRIBE("Could not subscribe to the notification topic"),
    ERROR_AWS_UN_SUBSCRIBE("Could not unsubscribe from the notification topic"),
    ERROR_FETCHING_SUBURB("Could not find the suburb of the location"),
    ERROR_FETCH_LOCATION("Could not get the device location"),
    ERROR_LOCATION_NOT_ENABLED("Location services are turned off"),
    ERROR_NO_LOCATION_PERMISSION("The app may not use the device location"),
    ERROR_TOKEN_FETCH("Could not get the push token"),
}
