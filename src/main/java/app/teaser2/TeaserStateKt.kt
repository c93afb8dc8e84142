/*
 * Turns a TeaserState into readable labels: an accessibility sentence that joins media or title
 * text, tag label, timestamp label and image alt text, and timestamp labels in absolute or
 * relative form. Both timestamp builders format the time their own way and then share
 * appendTimestamp, which uses the tag to choose between timestamp, topic, both or nothing. Tag
 * groupings, a case-insensitive prefix remover used by sanitizedTitle, and a factory for sample
 * teasers round it out.
 */
package app.teaser2

import android.content.Context
import android.net.Uri
import app.ui.animation.TeaserTag
import app.ui.animation.teaserTagLabel
import app.timestamp.DurationFormatter
import app.timestamp.formatRelativeTimestamp
import app.timestamp.formatTimestamp
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import resourceids.StringIds

/**
 * Each non-empty part ends in ". " and the last trailing space is trimmed; with no rich media,
 * title "Storm", no tag, topic "UK" and formatted time T, the result is "Storm. UK. T.".
 */
fun TeaserState.buildAccessibilityDescription(context: Context): String {
    val teaserTag: TeaserTag? = tag
    val type: String? = teaserTag?.let { teaserTagLabel(context, it, contributor) }
    val timestamp: String? = buildTimestampLabel(context)
    // For audio or video, the listen or watch text with the sanitized title comes first, followed
    // by ". " and the formatted duration; any other card contributes only the sanitized title.
    val mediaLength: String = when (val richMediaCard: MediaDuration = richCard) {
        is MediaDuration.AudioDuration -> context.getString(
            StringIds.teaser_state_rich_media_indicator_duration,
            DurationFormatter.formatDuration(context, richMediaCard.duration, true)
        ).let {
            context.getString(
                StringIds.teaser_state_rich_media_indicator_audio_listen_to,
                sanitizedTitle
            ) + ". " + it
        }
        is MediaDuration.VideoDuration -> context.getString(
            StringIds.teaser_state_rich_media_indicator_duration,
            DurationFormatter.formatDuration(context, richMediaCard.duration, true)
        ).let {
            context.getString(
                StringIds.teaser_state_rich_media_indicator_video_watch,
                sanitizedTitle
            ) + ". " + it
        }
        else -> sanitizedTitle
    }
    val output: String = mediaLength.let {
        // An empty title with no rich media adds nothing here, so the result never starts with a
        // bare ". ".
        if (it.isNotEmpty()) {
            it + ". "
        }
        else {
            ""
        }
    }.let {
        // type is null whenever tag is null, so untagged teasers skip this part.
        if (type != null) {
            it + type + ". "
        }
        else {
            it
        }
    }.let {
        // A null or empty timestamp label is skipped. This label already carries ". " in place of
        // the bullet separator.
        if (timestamp.isNullOrEmpty()) {
            it
        }
        else {
            it + timestamp + ". "
        }
    }.let {
        if (thumbnailContentDescription.isNullOrEmpty()) {
            it
        }
        else {
            // The alt text gets its own "." and goes into the prefix string as a format argument,
            // with no ". " after it because it is always the last part.
            it + context.getString(StringIds.teaser_state_image_alt_text_prefix, thumbnailContentDescription + ".")
        }
    }
    return output.trim()
}

fun TeaserState.buildTimestampLabel(context: Context, prioritizeTimestamp: Boolean = false): String? {
    val formattedTimestamp: String? = timestamp?.let {
        context.formatTimestamp(
            date = it,
            isUpdated = isUpdated
        )
    }.let {
        // The chain uses a plain let rather than ?.let, so this still runs when timestamp is null
        // and the topic alone can come through.
        appendTimestamp(
            formattedTimestamp = it,
            prioritizeTimestamp = prioritizeTimestamp
        )
    }

    // Only the exact "  •  " separator, with two spaces on each side, is replaced, so "UK  •  T"
    // becomes "UK. T".
    return formattedTimestamp?.replace("  •  ", ". ")
}

// Combines the formatted timestamp with the topic; the tag decides what is shown.
private fun TeaserState.appendTimestamp(formattedTimestamp: String?, prioritizeTimestamp: Boolean): String? {
    // The order of checks matters: breaking or live with a time shows only the time; analysis-type
    // tags hide everything; otherwise the topic and time are joined, topic first unless
    // prioritizeTimestamp. A breaking tag with no time falls through to the topic branches.
    val output: String? = if (formattedTimestamp != null && tag?.isBreakingOrLive == true) {
        formattedTimestamp
    }
    else if (tag?.isAnalysisOrOpinion == true) {
        null
    }
    else if (formattedTimestamp != null && topic != null) {
        if (prioritizeTimestamp) {
            formattedTimestamp + "  •  " + topic
        }
        else {
            topic + "  •  " + formattedTimestamp
        }
    }
    else if (topic != null) {
        topic
    }
    else if (formattedTimestamp != null) {
        formattedTimestamp
    }
    else {
        null
    }
    return output
}

/**
 * Same selection as buildTimestampLabel but with relative formatting, and the "  •  " separator is
 * kept as is.
 */
fun TeaserState.buildRelativeTimestampLabel(context: Context, prioritizeTimestamp: Boolean = false): String? {
    val formattedTimestamp: String? = timestamp?.let {
        context.formatRelativeTimestamp(
            date = it,
            isUpdated = isUpdated
        )
    }
    return appendTimestamp(
        formattedTimestamp = formattedTimestamp,
        prioritizeTimestamp = prioritizeTimestamp
    )
}

val TeaserTag.isBreakingOrLive: Boolean
    get() = listOf<TeaserTag>(TeaserTag.Breaking, TeaserTag.Live).contains(this)

/**
 * Tags in this group make appendTimestamp return null, whether or not a timestamp or topic exists.
 */
val TeaserTag.isAnalysisOrOpinion: Boolean
    get() = listOf<TeaserTag>(
        TeaserTag.Analysis,
        TeaserTag.Opinion,
        TeaserTag.Perspective,
        TeaserTag.Recipe
    ).contains(this)

/**
 * Because it is declared in this package, it is chosen over the default-imported kotlin.text
 * removePrefix in calls such as sanitizedTitle's, which makes them ignore case.
 */
internal infix fun String.removePrefix(sequence: CharSequence): String {
    return removePrefixIgnoreCase(
        string = this,
        sequence = sequence
    )
}

private fun removePrefixIgnoreCase(string: String, sequence: CharSequence): String {
    // The matched prefix is cut by its length, so "LIVE: X" with "live:" gives " X". An empty
    // sequence always matches and leaves the string unchanged.
    val output: String = if (string.startsWith(prefix = sequence, ignoreCase = true)) {
        string.substring(sequence.length)
    }
    else {
        string
    }
    return output
}

/**
 * Builds a teaser with fixed sample id, type, source, URL and description and no alt text. Only
 * the title, tag, topic, thumbnails, contributor and card can be overridden, and both default
 * thumbnail ratios map to Uri.EMPTY.
 */
fun createTeaser(
    title: String = "Wife of Ukraine intelligence chief in hospital after alleged assassination attempt",
    tag: TeaserTag? = null,
    topic: String? = "Ukraine",
    thumbnailUris: Map<AspectRatio, Uri> = mapOf(
        AspectRatio.RATIO_1_1 to Uri.EMPTY,
        AspectRatio.RATIO_16_9 to Uri.EMPTY
    ),
    contributor: Contributor? = null,
    richCard: MediaDuration = MediaDuration.NoDuration
): TeaserState {
    val teaserId: String = "1234"
    val contentType: String = "article"
    val contentSource: String = "coremedia"
    val canonicalUrl: String = "https://path/to/teaser"
    val thumbnailContentDescription: String? = null
    val description: String = "Marianna Budanova, an advisor to Kyiv mayor Vitali Klitschko, was allegedly poisoned with substances \"not used in normal life or military affairs\"."
    // The time is read anew on each call, so labels built from these teasers depend on when they
    // are created.
    val timestamp: Instant = Clock.System.now()

    return TeaserState(
        id = teaserId,
        contentType = contentType,
        contentSource = contentSource,
        canonicalUrl = canonicalUrl,
        title = title,
        description = description,
        timestamp = timestamp,
        isUpdated = false,
        tag = tag,
        topic = topic,
        thumbnailUris = thumbnailUris,
        thumbnailContentDescription = thumbnailContentDescription,
        contributor = contributor,
        richCard = richCard
    )
}
