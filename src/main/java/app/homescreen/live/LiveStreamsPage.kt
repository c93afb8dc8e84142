/*
 * Shows a scrollable list of live audio and video streams from LiveStreamsViewModel and turns the
 * view model's event flows into side effects. LiveStreamsPage collects the stream list as
 * lifecycle-aware state. While the screen is at least STARTED, it forwards errors to onError,
 * plays audio tracks through the audio player service, and passes video targets to
 * onNavigateToVideo. Row clicks send the stream id to onLiveStreamClicked, and onResumeEffect
 * triggers refreshLiveStreams.
 */
package app.homescreen.live

import app.resources.DrawableIds
import app.resources.StringResources
import app.error.MessageType
import app.ui.components.onResumeEffect
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.apollo.analytics.ContentSource
import java.util.Locale
import miniplayer.rememberAudioPlayerService

@Composable
fun LiveStreamsPage(
  viewModel: LiveStreamsViewModel = hiltViewModel(),
  onError: (MessageType.() -> Unit),
  onNavigateToVideo: suspend (String, String, String) -> Unit
) {
  // Collection pauses below STARTED, and each new list triggers recomposition of LiveStreamsList.
  val liveStreams by viewModel.liveStreams.collectAsStateWithLifecycle()
  // The service can be null, as the safe call below shows. Audio events that arrive while it is
  // null play nothing.
  val audioService = rememberAudioPlayerService()
  val lifecycle = LocalLifecycleOwner.current.lifecycle

  // Changing any key cancels and restarts this collector. repeatOnLifecycle cancels collection
  // when the lifecycle drops below STARTED and restarts it on return, so this block handles no
  // errors while the screen is stopped.
  LaunchedEffect(lifecycle, viewModel.errors, onError) {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
      viewModel.errors.collect { onError(it) }
    }
  }

  LaunchedEffect(lifecycle, viewModel.audio, audioService) {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
      viewModel.audio.collect { track ->
        val contentSource = ContentSource.fromValue(track.source)
        audioService?.playFromMediaId(track.id, contentSource, null)
      }
    }
  }

  LaunchedEffect(lifecycle, viewModel.navigation, onNavigateToVideo) {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
      // onNavigateToVideo is a suspend function, so collect waits for it to return before taking
      // the next navigation event.
      viewModel.navigation.collect { videoDisplay ->
        onNavigateToVideo(videoDisplay.videoId, videoDisplay.collectionId, videoDisplay.pathParams)
      }
    }
  }

  // The refresh is tied to resume events, so returning to the screen requests fresh streams.
  onResumeEffect {
    viewModel.refreshLiveStreams()
  }

  LiveStreamsList(
    streams = liveStreams,
    onStreamClicked = viewModel::onLiveStreamClicked
  )
}

@Composable
fun LiveStreamsList(
  streams: List<LiveStreamViewData>,
  onStreamClicked: (String) -> Unit,
  modifier: Modifier = Modifier
) {
  Surface(modifier = modifier) {
    Box(Modifier.fillMaxSize()) {
      // Width is capped at 700dp and centred at the top, so rows do not stretch on wide screens.
      // The list is not lazy, so every row is composed at once.
      Column(
        Modifier
          .sizeIn(maxWidth = 700.dp)
          .align(Alignment.TopCenter)
          .verticalScroll(rememberScrollState())
      ) {
        // Audio and video streams alike get a row, each followed by a divider.
        streams.forEach { stream ->
          LiveStreamItem(stream, onClick = { onStreamClicked(stream.id) })
          Divider()
        }
      }
    }
  }
}

@Composable
private fun LiveStreamItem(liveStream: LiveStreamViewData, onClick: () -> Unit) {
  Surface() {
    // The when covers both MediaType values. The accessibility click label uses the same text as
    // the visible LiveLabel.
    val clickLabel = when (liveStream.type) {
      MediaType.AUDIO -> stringResource(StringResources.text_listen_live)
      MediaType.VIDEO -> stringResource(StringResources.text_watch_live)
    }
    // Only the start edge is padded, so the 96dp brand image sits flush with the end of the row.
    Row(
      modifier = Modifier.fillMaxWidth()
        .clickable(onClickLabel = clickLabel, onClick = onClick)
        .padding(start = 16.dp),
      verticalAlignment = Alignment.CenterVertically
    ) {
      PlayIconForType(liveStream.type)
      // weight(1f) gives this column all the width left between the play icon and the brand image.
      Column(
        Modifier.weight(1f).padding(horizontal = 16.dp)
      ) {
        LiveLabel(liveStream.type, Modifier.padding(bottom = 4.dp))
        TitleText(liveStream.title)
      }
      // A null content description marks the brand image as decorative.
      Image(
        painter = painterResource(liveStream.brandIcon),
        contentDescription = null,
        modifier = Modifier.size(96.dp)
      )
    }
  }
}

@Composable
private fun LiveLabel(type: MediaType, modifier: Modifier = Modifier) {
  val text = when (type) {
    MediaType.VIDEO -> stringResource(StringResources.text_watch_live)
    MediaType.AUDIO -> stringResource(StringResources.text_listen_live)
  }
  // Medium content alpha dims the label so the title below stands out.
  CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
    Text(
      text.uppercase(Locale.getDefault()),
      modifier,
      style = MaterialTheme.typography.caption
    )
  }
}

@Composable
private fun PlayIconForType(type: MediaType, modifier: Modifier = Modifier) {
  when(type) {
    MediaType.VIDEO -> PlayVideoIcon(modifier)
    MediaType.AUDIO -> PlayAudioIcon(modifier)
  }
}

@Composable
private fun PlayVideoIcon(modifier: Modifier = Modifier) {
  Icon(painterResource(DrawableIds.ic_play_video), null, modifier)
}

@Composable
private fun PlayAudioIcon(modifier: Modifier = Modifier) {
  Icon(painterResource(DrawableIds.ic_play_audio), null, modifier)
}

@Composable
private fun TitleText(title: String, modifier: Modifier = Modifier) {
  Text(text = title, modifier)
}
