/*
 * Builds the main top app bar: a logo, then either a search-style button or a compact profile
 * button, then an avatar action. The layout is chosen from the device font scale and the
 * LocalIsLargeScreen flag. A TitleSource supplies title and subtitle flows that feed the avatar.
 * Its suspend refresh and reset are launched from the click handlers in a scope tied to the
 * composition. createPreviewState gives a fixed, no-op TitleSource for previews.
 */
package app.topappbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.apollo.ui.ApolloButtonDefaults
import app.apollo.ui.ApolloPrimaryButton
import app.R
import app.ui.components.ApolloTopAppBar
import app.screen.LocalIsLargeScreen

@Composable
fun MainTopAppBar(
    state: TitleSource,
    modifier: Modifier = Modifier,
) {
    // Coroutines launched from the click handlers live in this scope and are cancelled when the
    // bar leaves composition.
    val scope = rememberCoroutineScope()
    // A font scale of 1.0 makes this true, and any scale of 1.3 or above makes it false.
    val isSmallFontScale = LocalConfiguration.current.fontScale < 1.3f
    val isLargeScreen = LocalIsLargeScreen.current
    // Both values start as null and update on each emission, collecting only while the lifecycle
    // is at least STARTED.
    val firstTitle by state.titleFlow().collectAsStateWithLifecycle(null)
    val secondTitle by state.subtitleFlow().collectAsStateWithLifecycle(null)
    // Large font scales on regular screens get the compact search button instead of the full bar
    val showSearchIcon = !isSmallFontScale && !isLargeScreen
    ApolloTopAppBar(
        modifier = modifier,
        title = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                NewsLogo()
                // weight(1f) gives the Box all the row width left after the logo and the 8 dp
                // gaps.
                Box(modifier = Modifier.weight(1f)) {
                    if (showSearchIcon) {
                        ProfileButton(
                            onClick = {
                                scope.launch { state.refresh() }
                            },
                            modifier = Modifier
                                .height(32.dp)
                                .align(Alignment.TopEnd),
                        )
                    } else {
                        // On large screens the button takes 40% of the Box width, centred;
                        // otherwise it takes the whole width.
                        TopBarSearchAction(
                            onClick = {
                                scope.launch { state.refresh() }
                            },
                            modifier = Modifier
                                .fillMaxWidth(if (isLargeScreen) 0.4f else 1f)
                                .height(32.dp)
                                .align(Alignment.Center),
                        )
                    }
                }
            }
        },
        actions = {
            Spacer(modifier = Modifier.width(12.dp))
            ProfileAvatarImage(
                firstTitle,
                secondTitle,
                {
                    // The avatar opens settings (reset); both search buttons open search (refresh).
                    scope.launch { state.reset() }
                },
            )
            Spacer(modifier = Modifier.width(12.dp))
        },
    )
}

/**
 * Draws a primary button in surfaceVariant colours whose label and icon come from
 * TopBarComposables.primaryButtonContent; the caller sets its size through modifier.
 */
@Composable
fun TopBarSearchAction(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ApolloPrimaryButton(
        onClick = onClick,
        modifier = modifier,
        colors = ApolloButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant,
            contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
        ),
        contentPadding = PaddingValues(horizontal = 16.dp),
        content = TopBarComposables.primaryButtonContent,
    )
}

/**
 * A null contentDescription marks the logo as decorative for accessibility services.
 */
@Composable
private fun NewsLogo(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(R.drawable.news_horizontal_logo),
        contentDescription = null,
        modifier = modifier,
    )
}

/**
 * The title starts with a fixed name and the subtitle with null. Nothing ever emits new values,
 * and refresh and reset return at once, so previews show a static bar.
 */
fun createPreviewState(): TitleSource = object : TitleSource {
    val title = MutableStateFlow<String?>("John")
    val subtitle = MutableStateFlow<String?>(null)

    override fun titleFlow(): StateFlow<String?> = title
    override fun subtitleFlow(): StateFlow<String?> = subtitle
    override suspend fun refresh() = Unit
    override suspend fun reset() = Unit
}
