/*
 * Turns the player's listener callbacks into play, stop and buffering calls on a
 * ZallavanMediaItem, so that the item records play segments. Each media item transition
 * force-stops the current item and builds a new one from the player's metadata, type and format,
 * then appends it to mediaItems. Items in that list keep their data until close() closes each one
 * and unregisters the listener, while saveCurrentState() sends each item's data without closing
 * it.
 */
package zallavan.analytics;

import androidx.media3.common.PlaybackException;

import java.util.ArrayList;
import java.util.List;

import unnamed.bla;
import unnamed.eo5;
import unnamed.ys4;
import unnamed.ze8;

/**
 * Tracks one ZallavanMediaItem per player media item. The listener is registered in the
 * constructor and removed in close().
 */
public class ZallavanExoPlayerWrapper implements IZallavanMediaPlayer {
  private final ys4 exoPlayer;
  private final List<ZallavanMediaItem> mediaItems = new ArrayList<>();
  /**
   * Begins with an item built from default settings, so callbacks before the first transition have
   * somewhere to record; it never enters mediaItems, so it is never saved.
   */
  private ZallavanMediaItem currentMediaItem = ZallavanMediaItem.createItem(new ZallavanMediaSettings());

  private final bla.d listener = new bla.d() {
    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
      // Opens a segment only when isPlaying is true and t() is false; every other combination ends
      // the open segment.
      if (isPlaying && !exoPlayer.t()) {
        setDuration(currentMediaItem.getSettings());
        currentMediaItem.mediaPlay(exoPlayer.L());
      } else {
        currentMediaItem.mediaStop(exoPlayer.L());
      }
    }

    @Override
    public void onMediaItemTransition(final ze8 mediaItem, final int reason) {
      setNewMediaItem();
      // Emptying the format marks the new item as unfinished: when state 3 later arrives,
      // onPlaybackStateChanged sees the empty format and rebuilds the item.
      if (exoPlayer.v() != null) {
        currentMediaItem.getSettings().setFormat("");
      }
    }

    // 1 = idle, 2 = buffering, 3 = ready, 4 = ended
    @Override
    public void onPlaybackStateChanged(final int playbackState) {
      if (playbackState == 2) {
        currentMediaItem.mediaStartBuffering(exoPlayer.L());
      } else if (playbackState == 3) {
        if (currentMediaItem.getSettings().getFormat().isEmpty()) {
          setNewMediaItem();
        }
      } else if (playbackState == 1) {
        currentMediaItem.mediaStop(exoPlayer.L());
      } else if (playbackState == 4) {
        currentMediaItem.mediaStop(exoPlayer.L());
      }
    }

    @Override
    public void onPlayerError(final PlaybackException error) {
      currentMediaItem.mediaStop(exoPlayer.L());
    }

    @Override
    public void onPositionDiscontinuity(final bla.e oldPosition, final bla.e newPosition, final int reason) {
      // Ends the segment at oldPosition.g and opens a new one only if still playing, so a jump
      // splits the play time into two segments.
      currentMediaItem.mediaStop(oldPosition.g);
      if (!exoPlayer.t() && exoPlayer.isPlaying()) {
        currentMediaItem.mediaPlay(exoPlayer.L());
      }
    }
  };

  public ZallavanExoPlayerWrapper(final ys4 exoPlayer) {
    this.exoPlayer = exoPlayer;
    exoPlayer.G(listener);
  }

  private void setDuration(final ZallavanMediaSettings settings) {
    // unknown duration is reported as 0
    if (exoPlayer.H() == -9223372036854775807L) {
      settings.setDuration(0L);
    } else {
      settings.setDuration(exoPlayer.H());
    }
  }

  private void setNewMediaItem() {
    if (currentMediaItem != null) {
      currentMediaItem.mediaForceStop();
    }

    // When v() is null no item is built, so the force-stopped item stays current and later
    // callbacks keep recording into it.
    if (exoPlayer.v() == null) {
      return;
    }

    ZallavanMediaSettings mediaSettings = new ZallavanMediaSettings();

    if (exoPlayer.R().a != null) {
      mediaSettings.setName(exoPlayer.R().a.toString());
    } else if (exoPlayer.R().e != null) {
      mediaSettings.setName(exoPlayer.R().e.toString());
    }

    if (exoPlayer.R().b_4 != null) {
      mediaSettings.setArtist(exoPlayer.R().b_4.toString());
    }

    if (exoPlayer.R().c != null) {
      mediaSettings.setAlbum(exoPlayer.R().c.toString());
    }

    if (exoPlayer.R().g != null) {
      mediaSettings.setDescription(exoPlayer.R().g.toString());
    }

    if (exoPlayer.R().z != null) {
      mediaSettings.setCreator(exoPlayer.R().z.toString());
    }

    if (exoPlayer.R().I != null && exoPlayer.R().I.getString("author") != null) {
      mediaSettings.setAuthor(exoPlayer.R().I.getString("author"));
    }

    // This type is final only when d() and i() are both null; for example S() true, d() null and
    // i() null leaves AUDIO_LIVE with no format set, while the block below overwrites it
    // otherwise.
    if (exoPlayer.S()) {
      if (exoPlayer.d() != null) {
        mediaSettings.setType(ZallavanMediaSettings.MediaType.VIDEO_LIVE);
      } else {
        mediaSettings.setType(ZallavanMediaSettings.MediaType.AUDIO_LIVE);
      }
    }

    mediaSettings.setPlayerName("EmbeddedExoPlayer");

    eo5 videoFormat = exoPlayer.d();
    if (videoFormat != null) {
      if (exoPlayer.S()) {
        mediaSettings.setType(ZallavanMediaSettings.MediaType.VIDEO_LIVE);
      } else {
        mediaSettings.setType(ZallavanMediaSettings.MediaType.VIDEO_ON_DEMAND);
      }
      mediaSettings.setFormat(exoPlayer.d().q);
    } else if (exoPlayer.i() != null) {
      if (exoPlayer.S()) {
        mediaSettings.setType(ZallavanMediaSettings.MediaType.AUDIO_LIVE);
      } else {
        mediaSettings.setType(ZallavanMediaSettings.MediaType.AUDIO_ON_DEMAND);
      }
      mediaSettings.setFormat(exoPlayer.i().q);
    }

    setDuration(mediaSettings);

    currentMediaItem = ZallavanMediaItem.createItem(mediaSettings);
    // Earlier items are force-stopped but kept here, not closed, so their segments are sent only
    // by close() or saveCurrentState().
    mediaItems.add(currentMediaItem);
  }

  @Override
  public void close() {
    if (currentMediaItem != null) {
      currentMediaItem.mediaForceStop();
    }
    for (ZallavanMediaItem item : mediaItems) {
      item.close();
    }
    mediaItems.clear();

    exoPlayer.P(listener);
    currentMediaItem = null;
  }

  @Override
  public void saveCurrentState() {
    // Sends each item's data synchronously; the items stay open and their sent segments are
    // cleared, so a later save carries only newer segments.
    for (ZallavanMediaItem item : mediaItems) {
      item.saveCurrentState();
    }
  }
}
