/*
 * Hosts the Compose weather home-screen bar inside a classic View hierarchy and wraps it in the
 * ThemeContent theme.
 */
package au.net.rentatia.apollo.compose.bridge

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import androidx.navigation.findNavController
import app.ui.components.weatherHomeScreen
import app.ui.PreviewSingletons
import theme2.ThemeContent

open class HomeScreenTopAppBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {
    @Composable
    override fun Content() {
        ThemeContent.ThemedContent {
            // findNavController searches this view's ancestors, so the view must sit inside a
            // navigation host when composition runs. Otherwise it throws IllegalStateException.
            weatherHomeScreen(
                navController = this@HomeScreenTopAppBarView.findNavController(),
                logo = PreviewSingletons.composable
            )
        }

    }
}
