package unnamed

import android.net.Uri

/** What an older top stories card shows, handed to its bindable card and back to the click handler. */
sealed class CellModel {

    /** A web card: the page at [url], described by [description], inset when [insetFromEdges]. */
    data class WebCard(
        val url: Uri,
        val onTapAction: Uri?,
        val description: String?,
        val insetFromEdges: Boolean
    ) : CellModel()
}
