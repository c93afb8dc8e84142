/*
 * Maps domain live streams to home screen view data, applying remote title overrides and picking a
 * brand icon per stream subclass.
 */
package app.homescreen.live

import app.base.RemoteConfig
import app.resources.DrawableIds
import sd.LiveStream
import sd.NewsLiveStream
import sd.RadioLiveStream
import sd.VideoLiveStream

fun LiveStream.toLiveStreamData(): LiveStreamViewData = this.toLiveStreamViewData()

// Uses the remotely configured override for this title, if there is one.
fun String.translateTitle(): String {
  return RemoteConfig.papiServiceTitleOverrides[this] ?: this
}

/**
 * Media type follows isAudio, not the subclass; only RadioLiveStream gets ic_rn, every other kind
 * falls back to ic_news, and a null title becomes an empty string.
 */
fun LiveStream.toLiveStreamViewData(): LiveStreamViewData = LiveStreamViewData(
  id,
  title?.translateTitle() ?: "",
  if (isAudio) MediaType.AUDIO else MediaType.VIDEO,
  when (this) {
    is VideoLiveStream -> DrawableIds.ic_news
    is NewsLiveStream -> DrawableIds.ic_news
    is RadioLiveStream -> DrawableIds.ic_rn
    else -> DrawableIds.ic_news
  },
)
