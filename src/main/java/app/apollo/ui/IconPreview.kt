package app.apollo.ui

import androidx.compose.runtime.Composable
import app.teaser.icons.Icons
import icons.moreHorizontalIcon
import w0.b1_2
import w0.p0_2

/**
 * Renders one fixed icon with a null second argument and an explicit tint.
 */
object IconPreview {
    @Composable
    fun render() {
        p0_2.a(
            moreHorizontalIcon(Icons.detailActions),
            null,
            tint = b1_2.a.a().o()
        )
    }
}
