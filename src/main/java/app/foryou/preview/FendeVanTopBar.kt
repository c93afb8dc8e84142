/*
 * Draws a top app bar showing the topic title, with a back button and a profile avatar that
 * triggers the settings callback. The name and avatar URL may be null and are passed to the avatar
 * as given.
 */
package app.foryou.preview

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.ApolloTopAppBar
import app.topappbar.BackButton
import app.topappbar.ProfileAvatarImage

@Composable
internal fun FendeVanTopBar(
    title: String,
    firstName: String?,
    avatarUrl: String?,
    onBackClick: () -> Unit,
    onSettingsClick: () -> Unit
) {
    ApolloTopAppBar(
        title = { Text(title) },
        navigationIcon = {
            BackButton(
                onClick = onBackClick
            )
        },
        actions = {
            ProfileAvatarImage(
                name = firstName,
                avatarUrl = avatarUrl,
                onClick = onSettingsClick
            )
            Spacer(Modifier.width(12.dp))
        }
    )
}
