package unnamed

import app.apollo.analytics.ContentSource

/** The media a page plays: its channel, source, format and stream URL. */
class MediaInfo(val channel: String, val source: ContentSource, val format: MediaFormat, val url: String?)
