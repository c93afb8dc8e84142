/*
 * Hosts the Compose main menu in a classic View hierarchy and passes along any assigned
 * NavController.
 */
package app.mainmenu

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import androidx.navigation.NavController

/**
 * Overarching View for the Main Menu.
 */
class MainMenuView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * A plain property, not Compose state, so assigning it does not by itself recompose Content.
     */
    var navController: NavController? = null

    @Composable
    override fun Content() {
        showMainMenuScreen(
            navController = navController
        )
    }
}
