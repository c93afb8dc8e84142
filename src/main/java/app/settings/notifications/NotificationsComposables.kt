/*
 * Supplies the location title and description as composable lambdas that render localized Text, so
 * callers can pass them as slots.
 */
package app.settings.notifications

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources.StringResources

object NotificationsComposables {

    fun getLocationDescription(): @Composable () -> Unit = { Text(text = stringResource(id = StringResources.settings_notifications_location_desc)) }
    fun getLocationTitle(): @Composable () -> Unit = { Text(text = stringResource(id = StringResources.breaking_news_location_title)) }
}
