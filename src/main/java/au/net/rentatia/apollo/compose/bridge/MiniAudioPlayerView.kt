package au.net.rentatia.apollo.compose.bridge

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import miniplayer.MiniAudioPlayer

class MiniAudioPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AbstractComposeView(context, attrs, defStyle) {

    /**
     * Listener that will get triggered when an error occurs while playing
     * an audio stream that's been requested.
     */
    var audioErrorListener: () -> Unit by mutableStateOf({})

    @Composable
    override fun Content() {
        // The listener is read when the error fires, so a listener assigned after composition
        // still receives it.
        MiniAudioPlayer(
            onError = { audioErrorListener() },
        )
    }

    /**
     * Adds bottom margin to the layout's params. Typically, the height of an actionbar
     * so the player appears above content.
     */
    fun addActionBarBottomMargin() {
        val typedValue = TypedValue()
        // Returns false when the theme has no actionBarSize, and then the margins are left
        // unchanged.
        val actionBarSizeFoundInTheme =
            context.theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)

        if (!actionBarSizeFoundInTheme) return

        // Converts the complex dimension to pixels, for example 56dp at density 2.0 gives 112px.
        val actionBarHeight =
            TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)

        (layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(0, 0, 0, actionBarHeight)
    }

    /**
     * Zeroes all four margins, not just the bottom. Does nothing if the params are not
     * MarginLayoutParams.
     */
    fun resetBottomMargin() {
        (layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(0, 0, 0, 0)
    }
}
