/*
 * Builds one-line log strings from media event arguments and link referrer data, and makes
 * value-adjusted copies of media arguments. The four public wrappers at the top only delegate to
 * the formatting and copy functions below them. Each template is a triple-quoted string whose "|"
 * margins are trimmed and whose newlines are then removed, so every segment is joined onto one
 * line, and the "; " separators in the text are what divide the fields.
 */
package app.analytics2

import analytics.events.MediaEvent
import analytics2.LinkData

fun MediaEvent.MediaCommonArg.formatMediaEvent(eventName: String, contentId: String) : String {
    return formatMediaDetails(eventName, contentId)
}

fun MediaEvent.MediaCommonArg.formatMediaEventWithValue(eventName: String, contentId: String) : String {
    return formatMediaValueDetails(eventName, contentId)
}

fun MediaEvent.MediaCommonArg.withMediaValue(newValue: Double): MediaEvent.MediaCommonArg {
    return copyWithValue(newValue)
}

fun LinkData?.formatLinkData() : String {
    return logStr()
}

// The multi-line templates are collapsed into a single line after trimming the margins
fun MediaEvent.MediaCommonArg.formatMediaDetails(eventName: String, contentId: String) : String {
    // The uppercased media type comes first, and the space kept after the margin marker separates
    // it from the event name. For example, with mediaType.value "video" and a null linkReferrer,
    // the result is "VIDEO play - ContentID: 42; content source: X; Link Referrer not provided.;
    // Render Context: null; Media Context: null".
    return """${mediaType.value.uppercase()}
        | $eventName - ContentID: $contentId;
        | content source: ${contentSource.name}${linkReferrer.logStr()};
        | Render Context: ${renderContext?.contentId ?: "null"};
        | Media Context: ${mediaContext?.mediaType ?: "null"}""".trimMargin().replace("\n", "")
}

fun MediaEvent.MediaCommonArg.formatMediaValueDetails(eventName: String, contentId: String) : String {
    // Unlike formatMediaDetails, there is no media type prefix and no render context, but the
    // current value is included before the referrer text.
    return """$eventName - ContentID: $contentId;
        | content source: ${contentSource.name};
        | value is: $value${linkReferrer.logStr()};
        | Media Context: ${mediaContext?.mediaType ?: "null"}""".trimMargin().replace("\n", "")
}

fun MediaEvent.MediaCommonArg.copyWithValue(newValue: Double): MediaEvent.MediaCommonArg {
    // The receiver is returned as is when the value already matches, so no new object is made;
    // otherwise copy() changes only value.
    return if (newValue == value) this else copy(value = newValue)
}

fun LinkData?.logStr() : String {
    // A null receiver gives a fixed "not provided" text. A non-null one prints each field
    // directly, so a missing contentProvider appears as "null". Both results begin with "; " so
    // callers can append them right after another field.
    return this?.run {
        """; Link Referrer Data - contentId:$contentId;
            | content source: ${contentProvider?.name};
            | content type: $contentType;
            | item pos: $listPosition;
            | module label: $moduleLabel""".trimMargin().replace("\n", "")
    } ?: "; Link Referrer not provided."
}
