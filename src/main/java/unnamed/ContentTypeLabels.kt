package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.richmedia.showAudio
import app.richmedia.showPlay
import au.net.rentatia.dls2.articlelist.CardListSectionItem

object ContentTypeLabels {
    /** The mark of a video or an audio item, as the rich media indicators draw it; none for other items. */
    @Composable
    fun ContentTypeLabel(contentType: CardListSectionItem.RichMediaType, modifier: Modifier = Modifier) {
        when (contentType) {
            CardListSectionItem.RichMediaType.VIDEO -> showPlay(modifier, null)
            CardListSectionItem.RichMediaType.AUDIO -> showAudio(modifier, null)
            CardListSectionItem.RichMediaType.NONE -> Unit
        }
    }
}
