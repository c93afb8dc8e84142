/*
 * Exposes one shared composable lambda that renders newsLogo.
 */
package app.ui

import androidx.compose.runtime.Composable
import app.ui.components.newsLogo

object PreviewSingletons {
    val composable: @Composable () -> Unit = { newsLogo() }
}
