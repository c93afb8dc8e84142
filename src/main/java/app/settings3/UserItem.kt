/*
 * Renders the account part of a settings screen. With no user it shows login and register buttons;
 * with a signed-in user it shows a tappable row with avatar and name that opens a bottom sheet
 * offering manage, logout and cancel. UserSection owns a single saved flag that decides whether
 * the sheet is shown. The sheet clears that flag through onDismiss, either after its hide
 * animation finishes or when the user swipes the sheet away or taps outside it.
 */
package app.settings3

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.apollo.ui.ScaffoldWithSlots
import app.apollo.ui.UriImage
import au.net.rentatia.profile.model.AbcUser
import kotlinx.coroutines.launch

/**
 * Sample user for previews: only the name and avatar fields carry values, and every identifier is
 * empty or null.
 */
internal val previewUser = AbcUser(
    UID = "",
    UIDSignature = "",
    signatureTimestamp = "",
    firstName = "Example",
    lastName = "User",
    userContactPhone = null,
    userBirthYear = null,
    userGender = null,
    userAvatarUrl = "https://images.example/d1c5ecface9ce006f624be429e3c861c",
    email = "",
    auroraId = null,
    userCity = null,
    userPostCode = null,
    userState = null,
    userCountry = null,
    userLat = null,
    userLong = null,
    voted = null,
)

/**
 * The click handler is applied before the padding, so the padded margin around the avatar and text
 * also responds to taps.
 */
@Composable
internal fun UserItem(
    user: AbcUser,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val userAvatarUrl = user.userAvatarUrl

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(start = 24.dp, end = 24.dp, bottom = 16.dp)
            .fillMaxWidth()
    ) {
        // When the user has no avatar URL, no image is drawn and the text column starts at the
        // row's leading edge; while loading or on failure, the profile icon is shown instead.
        if (userAvatarUrl != null) {
            UriImage(
                uri = Uri.parse(userAvatarUrl),
                modifier = Modifier
                    .size(width = 58.dp, height = 42.dp)
                    .clip(RoundedCornerShape(21.dp)),
                boxLayout = ContentScale.Crop,
                placeholder = app.R.drawable.ic_profile,
                error = app.R.drawable.ic_profile,
            )
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Joins first and last name with one space, e.g. "Example" and "User" give "Example
            // User".
            Text(
                text = listOf(user.firstName, user.lastName).joinToString(
                    separator = " ",
                ),
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                text = stringResource(id = app.R.string.settings_item_manage),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/**
 * FlowRow moves the register button onto a new line when both buttons do not fit side by side,
 * keeping an 8dp gap along both axes.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun LoginRegisterButtons(
    onLogin: () -> Unit,
    onRegister: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = MaterialTheme.colorScheme

    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        modifier = modifier
            .padding(start = 24.dp, end = 24.dp, bottom = 8.dp)
    ) {
        Button(
            onClick = onLogin,
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = colors.primary,
                contentColor = colors.onPrimary,
            ),
        ) {
            // The button's RowScope is passed explicitly as the receiver for the shared content
            // builder.
            SettingsItemComposables.logInButtonContent(this)
        }
        Button(
            onClick = onRegister,
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = colors.primary.copy(alpha = 0.1f),
                contentColor = colors.onSurface,
            ),
        ) {
            SettingsItemComposables.registerButtonContent(this)
        }
    }
}

/**
 * No drag handle is drawn; besides the three rows, the sheet can still be closed by swiping down
 * or tapping outside, which calls onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ManageAccountBottomSheet(
    onManageClick: () -> Unit,
    onLogoutClick: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val modalBottomSheetState = rememberModalBottomSheetState()
    val coroutineScope = rememberCoroutineScope()

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = modalBottomSheetState,
        dragHandle = null,
    ) {
        // The callback fires at once, and onDismiss runs only after hide() returns, so the sheet
        // stays composed until its closing animation has finished.
        ScaffoldWithSlots(
            modifier = Modifier.clickable(onClick = {
                onManageClick()
                coroutineScope.launch {
                    modalBottomSheetState.hide()
                    onDismiss()
                }
            }),
            title = SettingsItemComposables.manageItemContent,
        )
        ScaffoldWithSlots(
            modifier = Modifier.clickable(onClick = {
                onLogoutClick()
                coroutineScope.launch {
                    modalBottomSheetState.hide()
                    onDismiss()
                }
            }),
            title = SettingsItemComposables.logoutItemContent,
        )
        // Cancel runs no callback; it only animates the sheet closed and then clears the flag.
        ScaffoldWithSlots(
            modifier = Modifier.clickable(onClick = {
                coroutineScope.launch {
                    modalBottomSheetState.hide()
                    onDismiss()
                }
            }),
            title = SettingsItemComposables.cancelItemContent,
        )

        // Adds bottom space equal to the navigation bar inset, so the last row is not drawn under
        // the system bar.
        Spacer(Modifier.navigationBarsPadding())
    }

}

@Composable
internal fun UserSection(
    user: AbcUser?,
    onLoginClick: () -> Unit,
    onRegisterClick: () -> Unit,
    onManageClick: () -> Unit,
    onLogoutClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A null user means no one is signed in, so only the login and register actions are offered.
    if (user == null) {
        LoginRegisterButtons(
            onLogin = onLoginClick,
            onRegister = onRegisterClick,
            modifier = modifier,
        )
    } else {
        // rememberSaveable keeps the sheet open across configuration changes. The state lives
        // inside the else branch, so if the user becomes null it is dropped, and it starts again
        // as false the next time someone signs in.
        var showSheet by rememberSaveable { mutableStateOf(false) }
        if (showSheet) {
            // The same lambda clears the flag on every dismissal path, keeping the flag in step
            // with whether the sheet is shown.
            ManageAccountBottomSheet(
                onManageClick = onManageClick,
                onLogoutClick = onLogoutClick,
                onDismiss = { showSheet = false },
            )
        }

        UserItem(
            user = user,
            onClick = { showSheet = true },
            modifier = modifier,
        )
    }
}
