/*
 * Wraps small settings-screen pieces as stored composable lambdas, each of which calls a render
 * function in a nested object. The profile and buttons sections are layered: a section lambda
 * draws a Surface whose content is the matching item lambda, which then renders UserItem or
 * LoginRegisterButtons. The log-in and register lambdas take a RowScope receiver and pass it on.
 * The manage, logout and cancel lambdas each show one string resource as Text. Every click handler
 * here is an empty lambda, so none of these pieces reacts to input.
 */
package app.settings3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources4.StringResourceIds
import app.teaser.icons.Icons
import app.teaser.icons.accountIcon

object SettingsItemComposables {

    /**
     * Function to render Profile item.
     */
    val profileItemContent: @Composable () -> Unit = {
        ProfileItemComposable.renderProfile()
    }

    /**
     * Function to render Profile Section.
     */
    private val profileSectionContent: @Composable () -> Unit = {
        ProfileSectionComposable.renderProfileSection()
    }

    /**
     * Function to render login button.
     */
    val logInButtonContent: @Composable RowScope.() -> Unit = {
        LogInButtonComposable.renderLogInButton(this)
    }

    /**
     * Function to render register button.
     */
    val registerButtonContent: @Composable RowScope.() -> Unit = {
        RegisterButtonComposable.renderRegisterButton(this)
    }

    /**
     * Function to render buttons row.
     */
    val buttonsRowContent: @Composable () -> Unit = {
        ButtonsRowComposable.renderButtons()
    }

    /**
     * Function to render buttons Section.
     */
    private val buttonsSectionContent: @Composable () -> Unit = {
        ButtonsSectionComposable.renderButtonsSection()
    }

    /**
     * Renders UserItem for previewUser. Its onClick is empty, so a tap does nothing.
     */
    object ProfileItemComposable {
        @Composable
        fun renderProfile() {
            UserItem(
                user = previewUser,
                onClick = {}
            )
        }
    }

    /**
     * Surface takes the profileItemContent lambda directly as its content, so this section draws
     * the same UserItem that renderProfile shows, on the Surface's background.
     */
    object ProfileSectionComposable {
        @Composable
        fun renderProfileSection() {
            // Composable function to render the profile section inside a surface
            Surface(
                content = profileItemContent,
            )
        }
    }

    /**
     * The icon is decorative, since its contentDescription is null, and it is fixed at 18dp. The
     * icon and label sit 8dp apart and are centred vertically.
     */
    object LogInButtonComposable {
        @Composable
        fun renderLogInButton(buttonScope: RowScope) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = Icons.mainTabs.accountIcon(),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp)
                )
                Text(
                    stringResource(StringResourceIds.settings_item_log_in)
                )
            }
        }
    }

    /**
     * Shows only the register label, with no icon, unlike the log-in button.
     */
    object RegisterButtonComposable {
        @Composable
        fun renderRegisterButton(buttonScope: RowScope) {
            Text(
                stringResource(StringResourceIds.settings_item_register)
            )
        }
    }


    /**
     * Both handlers are empty, so neither button does anything when pressed.
     */
    object ButtonsRowComposable {
        @Composable
        fun renderButtons() {
            LoginRegisterButtons(
                onLogin = {},
                onRegister = {},
            )
        }
    }

    /**
     * Wraps buttonsRowContent in a Surface, in the same way the profile section wraps
     * profileItemContent.
     */
    object ButtonsSectionComposable {
        @Composable
        fun renderButtonsSection() {
            Surface(
                content = buttonsRowContent,
            )
        }
    }

    object ManageItemComposable {
        @Composable
        fun renderManageItem() {
            Text(
                stringResource(StringResourceIds.settings_item_manage_manage)
            )
        }
    }

    object LogoutItemComposable {
        @Composable
        fun renderLogoutItem() {
            Text(
                stringResource(StringResourceIds.settings_item_manage_logout)
            )
        }
    }

    object CancelItemComposable {
        @Composable
        fun renderCancelItem() {
            Text(
                stringResource(StringResourceIds.settings_item_manage_cancel)
            )
        }
    }

    /**
     * These three are plain values, so they can be passed wherever a no-argument composable slot
     * is expected, as the Surfaces above do with the profile and buttons lambdas.
     */
    val manageItemContent : @Composable () -> Unit = {
        ManageItemComposable.renderManageItem()
    }

    val logoutItemContent : @Composable () -> Unit = {
        LogoutItemComposable.renderLogoutItem()
    }

    val cancelItemContent : @Composable () -> Unit = {
        CancelItemComposable.renderCancelItem()
    }
}
