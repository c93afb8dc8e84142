/*
 * Exposes five composable slots for a video settings screen, each a mutable lambda whose default
 * calls a private object's render function. Because the slots are vars, callers can replace any
 * entry with other content before it is composed, while the private objects keep the default
 * content.
 */
package app.videosettings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.resources.StringResources
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text

object SettingsComposables {
    var autoplayItem: @Composable () -> Unit = {
        AutoplayItem.render()
    }

    var qualityItem: @Composable () -> Unit = {
        QualityItem.render()
    }

    var wifiOnlyItem: @Composable () -> Unit = {
        WifiOnlyItem.render()
    }

    var videoTitle: @Composable () -> Unit = {
        VideoTitle.render()
    }

    var actionButton: @Composable () -> Unit = {
        ActionButton.render()
    }

    private object AutoplayItem {
        @Composable
        fun render() {
            return Text(
                stringResource(StringResources.settings_video_autoplay),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp)
                    .semantics {
                        // Marks the label as a heading so accessibility services can move between
                        // setting sections.
                        heading()
                    },
            )
        }
    }

    private object QualityItem {
        @Composable
        fun render() {
            return Text(
                stringResource(StringResources.settings_video_quality),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp)
                    .semantics {
                        heading()
                    },
            )
        }
    }

    private object WifiOnlyItem {
        @Composable
        fun render() {
            // Renders the Wi-Fi option row with selected fixed to true and a click lambda that
            // does nothing.
            return settingOptionRow(
                selected = true,
                onclick = {},
                label = "Wi-Fi only"
            )
        }
    }

    private object VideoTitle {
        @Composable
        fun render() {
            // Plain title text with no heading semantics or padding, unlike the autoplay and
            // quality labels.
            return Text(stringResource(StringResources.settings_video)) }
    }

    private object ActionButton {
        @Composable
        fun render() {
            // The back callback is empty, so the default top bar takes no action on back.
            return settingsTopBar( onBackPressed = {} )
        }
    }
}
