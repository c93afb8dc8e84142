/*
 * Classifies article summaries: label maps title, landing URL and description to an Insight, and
 * isAudio and isVideo match the title against fixed type names, ignoring case.
 */
package app.renrifen

import app.ads.model.ArticleSummary
import app.teaser.Insight

val AUDIO_TYPES = arrayOf("audioepisode", "audiosegment", "audio")

/**
 * The first matching check wins, so a "Live:" title beats an "Opinion" description.
 */
fun ArticleSummary.label() = when {
  title.startsWith("live:", ignoreCase = true) -> Insight.Live
  isWatchLive -> Insight.Live
  description.equals("live stream", ignoreCase = true) -> Insight.Live
  description.equals("opinion", ignoreCase = true) -> Insight.Opinion
  description.equals("analysis", ignoreCase = true) -> Insight.Analysis()
  else -> Insight.None
}

val ArticleSummary.isAudio: Boolean
  get() = AUDIO_TYPES.contains(title?.lowercase() ?: "")

val ArticleSummary.isVideo: Boolean
  get() = (title?.equals("video", ignoreCase = true)) ?: false

private val ArticleSummary.isWatchLive: Boolean
  get() = landingUrl?.contains("Watch Live", ignoreCase = true) ?: false
