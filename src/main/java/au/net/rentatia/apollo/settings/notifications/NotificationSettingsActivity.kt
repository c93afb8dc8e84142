/*
 * Shows the notification settings screen in its own activity. onCreate hands Compose the Content
 * function, which wraps NotificationSettingsScreen in the app theme and a scaffold. The scaffold's
 * top bar holds only a back arrow that closes the activity.
 */
package au.net.rentatia.apollo.settings.notifications

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import au.net.rentatia.apollo.R
import dagger.hilt.android.AndroidEntryPoint
import theme.AppTheme

@AndroidEntryPoint
class NotificationSettingsActivity : Hilt_NotificationSettingsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate runs first so the activity is fully set up before any content is
        // composed.
        super.onCreate(savedInstanceState)

        setContent {
            Content()
        }
    }

    @Composable
    fun Content() {
        AppTheme {
            // The top bar is transparent, has no elevation and has an empty title, so only the
            // arrow shows above the screen.
            Scaffold(
                topBar = {
                    TopAppBar(
                        title = {},
                        navigationIcon = {
                            IconButton(onClick = { finish() }) {
                                // Tapping the arrow calls finish(), returning to whatever launched
                                // this activity. The label comes from a string resource and is
                                // read by screen readers.
                                Icon(
                                    Icons.Rounded.ArrowBack,
                                    contentDescription = stringResource(id = R.string.a11y_action_back),
                                )
                            }
                        },
                        backgroundColor = Color.Transparent,
                        elevation = 0.dp,
                    )
                }
            ) {
                // The scaffold's content padding keeps the settings screen clear of the top bar.
                NotificationSettingsScreen(Modifier.padding(it))
            }
        }
    }
}
