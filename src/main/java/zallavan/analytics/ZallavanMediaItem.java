/*
 * Collects one media item's playback as start/end segments plus total buffering time, driven by
 * play, stop and buffering calls, and sends them to Zallavan as a string map. mediaPlay opens a
 * segment and records the wall-clock start; mediaStop, mediaStartBuffering and mediaForceStop
 * close it, and keep it only if it is longer than 1000. For live and ad types, positions are
 * replaced by the time elapsed since play. close() sends the data and ends the session, after
 * which the recording methods do nothing.
 */
package zallavan.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZallavanMediaItem {
  private ZallavanMediaSettings settings;
  private ZallavanSegment currentSegment;
  private final List<ZallavanSegment> segments = new ArrayList<>();
  private long bufferingStart = 0;
  private long bufferingTime = 0;
  private long playStart = 0;
  private boolean sessionValid = true;
  /**
   * True for live and ad types; segment bounds then come from elapsed wall-clock time rather than
   * the given positions.
   */
  private boolean dummyPlaybackPosition = false;

  private ZallavanMediaItem() {
  }

  public static ZallavanMediaItem createItem(final ZallavanMediaSettings settings) {
    final ZallavanMediaItem item = new ZallavanMediaItem();
    item.settings = settings;

    if (settings.getType().equals(ZallavanMediaSettings.MediaType.VIDEO_LIVE)
        || settings.getType().equals(ZallavanMediaSettings.MediaType.AUDIO_LIVE)
        || settings.getType().equals(ZallavanMediaSettings.MediaType.AD)) {
      item.dummyPlaybackPosition = true;
    }
    return item;
  }

  private synchronized void saveData(boolean async) {
    try {
      long totalTime = 0;

      final JSONArray segmentsArray = new JSONArray();
      for (ZallavanSegment segment : segments) {
        // Example: segments 0 to 5000 and 8000 to 9500 give a totalTime of 6500.
        totalTime += segment.second - segment.first;

        final JSONObject segmentObject = new JSONObject();
        segmentObject.put("start", segment.first);
        segmentObject.put("end", segment.second);

        segmentsArray.put(segmentObject);
      }

      // With no recorded time nothing is sent, yet the finally block still resets the counters.
      if (totalTime <= 0) {
        return;
      }

      final Map<String, String> data = new HashMap<>();
      data.put("upload_media_name", settings.getName());
      data.put("upload_media_author", settings.getAuthor());
      data.put("upload_media_artist", settings.getArtist());
      data.put("upload_media_album", settings.getAlbum());
      data.put("upload_media_description", settings.getDescription());
      data.put("upload_media_contributor", settings.getContributor());
      data.put("upload_media_copyrights", settings.getCopyrights());
      data.put("upload_media_language", settings.getLanguage());
      data.put("upload_media_creator", settings.getCreator());
      data.put("upload_media_publisher", settings.getPublisher());
      data.put("upload_media_subject", settings.getSubject());
      data.put("upload_media_player_name", settings.getPlayerName());
      data.put("upload_media_player_id", settings.getPlayerID());
      data.put("upload_media_category", settings.getCategory());
      data.put("upload_media_format", settings.getFormat());
      data.put("upload_media_type", settings.getType().name());

      if (settings.getType().equals(ZallavanMediaSettings.MediaType.VIDEO_LIVE)
          || settings.getType().equals(ZallavanMediaSettings.MediaType.AUDIO_LIVE)) {
        data.put("upload_media_duration", "" + Long.MAX_VALUE);
      } else {
        data.put("upload_media_duration", "" + settings.getDuration());
      }

      data.put("upload_media_buffering", "" + bufferingTime);
      data.put("upload_media_time", "" + totalTime);

      data.put("upload_media_segments", segmentsArray.toString());

      if (async) {
        Zallavan.saveMediaDataAsync(data);
      } else {
        Zallavan.saveMediaData(data);
      }
    } catch (Exception e) {
    } finally {
      // The reset runs on success, early return or exception, so data is not sent twice, and
      // buffering from a failed save is dropped.
      bufferingTime = 0;
      segments.clear();
    }
  }

  /**
   * Sends media stats and frees the build up stats.
   */
  public void close() {
    if (!sessionValid) {
      return;
    }

    if (playStart != 0) {
      // The segment end is derived from the elapsed play time.
      mediaForceStop();
    }

    // Must come after the force stop, since mediaForceStop returns early once the session is
    // invalid.
    sessionValid = false;

    currentSegment = null;
    bufferingStart = 0;

    saveData(true);
  }

  /**
   * The media item settings
   */
  public ZallavanMediaSettings getSettings() {
    return settings;
  }

  /**
   * On media stopped.
   * @see {@link #mediaStop(long)}
   */
  public void mediaForceStop() {
    if (!sessionValid) {
      return;
    }

    long playTime = 0;
    if (playStart != 0) {
      playTime = System.currentTimeMillis() - playStart;
    }

    playStart = 0;
    mediaStopBuffering();

    // Example: mediaPlay(30000) and then a force stop 4000 ms later gives 30000 to 34000, kept
    // since 4000 exceeds 1000; with no play start the segment is dropped.
    if (playTime > 0 && currentSegment != null) {
      currentSegment.second = currentSegment.first + playTime;
      if (currentSegment.second - currentSegment.first > 1000) {
        segments.add(currentSegment);
      }
    }
    currentSegment = null;
  }

  /**
   * On media started.
   * @param position Starting position.
   */
  public void mediaPlay(long position) {
    if (!sessionValid) {
      return;
    }

    if (dummyPlaybackPosition) {
      position = 0;
    }

    playStart = System.currentTimeMillis();
    // Resuming play ends any pending buffering and adds its duration to bufferingTime; an open
    // segment is replaced without being kept.
    mediaStopBuffering();

    currentSegment = new ZallavanSegment();
    currentSegment.first = position;
  }

  /**
   * On media buffering.
   * @param position Buffering start position.
   */
  public void mediaStartBuffering(long position) {
    if (!sessionValid) {
      return;
    }

    bufferingStart = System.currentTimeMillis();

    if (dummyPlaybackPosition) {
      // For live and ad types the end is the time played since mediaPlay, e.g. buffering 2500 ms
      // after play gives a segment of 0 to 2500.
      position = playStart != 0 ? System.currentTimeMillis() - playStart : 0;
    }
    playStart = 0;

    if (position > 0 && currentSegment != null && currentSegment.first < position) {
      currentSegment.second = position;
      if (currentSegment.second - currentSegment.first > 1000) {
        segments.add(currentSegment);
      }
    }
    currentSegment = null;
  }

  /**
   * On media stop (paused or seeked).
   * @param position Stop position.
   */
  public void mediaStop(long position) {
    if (!sessionValid) {
      return;
    }

    if (dummyPlaybackPosition) {
      position = playStart != 0 ? System.currentTimeMillis() - playStart : 0;
    }
    playStart = 0;
    mediaStopBuffering();

    // A position at or before the segment start, as after a backward seek, drops the segment; so
    // does a span of 1000 or less, e.g. 10000 to 10800.
    if (position > 0 && currentSegment != null && currentSegment.first < position) {
      currentSegment.second = position;
      if (currentSegment.second - currentSegment.first > 1000) {
        segments.add(currentSegment);
      }
    }
    currentSegment = null;
  }

  /**
   * On media buffering stop.
   */
  public void mediaStopBuffering() {
    if (!sessionValid) {
      return;
    }

    // Zero means no buffering is in progress, so repeated calls add nothing.
    if (bufferingStart != 0) {
      bufferingTime += System.currentTimeMillis() - bufferingStart;
    }
    bufferingStart = 0;
  }

  /**
   * Saves the stats collected so far.
   * The item is not closed if this is called instead of {@link #close()}.
   */
  public void saveCurrentState() {
    // Sends synchronously; the open segment is not included and stays open.
    saveData(false);
  }

  /**
   * The media item settings
   */
  public void setSettings(final ZallavanMediaSettings settings) {
    // Only changes what the next save sends; dummyPlaybackPosition keeps the value set in
    // createItem.
    this.settings = settings;
  }
}
