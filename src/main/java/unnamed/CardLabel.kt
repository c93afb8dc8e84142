package unnamed

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import au.net.rentatia.dls2.articlelist.CardListSectionItem

/** A card's label above its headline: the kind of story, by its name, in the theme's accent colour. */
@Composable
fun CardLabel(label: CardListSectionItem.TeaserType) {
    Text(label.name, color = MaterialTheme.colors.primary, style = MaterialTheme.typography.overline)
}
