package app.foryou.preview

import androidx.compose.foundation.layout.t
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.topappbar.ApolloTopAppBar
import app.topappbar.BackButton
import app.topappbar.ProfileAvatar
import h0.a
import w0.b

/**
 * Stateless: the caller owns the title, user data and both click handlers.
 */
@Composable
internal fun FendeVanTopBar(
    title: String,
    firstName: String?,
    avatarUrl: String?,
    onBackClick: () -> Unit,
    onSettingsClick: () -> Unit
) {
    ApolloTopAppBar(
        title = { b(title) },
        onBackClick = {
            BackButton(
                onBackClick = onBackClick
            )
        },
        actions = {
            ProfileAvatar(
                firstName = firstName,
                avatarUrl = avatarUrl,
                onSettingsClick = onSettingsClick
            )
            a(Modifier.t(12.dp))
        }
    )
}
