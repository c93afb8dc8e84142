/*
 * Renders the top stories screen as one lazy column in which every section is a single item
 * holding its header, a body chosen by the section's subtype and its footer. Story rows of every
 * subtype go through one shared teaser lambda into the private TeaserRow, so click, options and
 * thumbnail handling match across regular lists, story packages and carousels. Nothing is stored
 * here: clicks, visibility and scroll progress all go back through the callbacks, and the two list
 * states are read only by effects that turn scrolling into interaction and carousel-progress
 * reports.
 */
package app.location

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.richmedia.showRichMedia
import app.teaser.MediaContent
import app.teaser.TeaserViewData
import app.teaser.moreButton
import sections.ListSection
import sections.toAlwaysOnBanner
import sections.toFooter
import sections.toHeader
import sections.toWebCardParameters
import topstories.TopStoriesConfig

/**
 * The top stories list: each section's header, its body by section type, and its footer. Each
 * section reports itself seen once when it is first composed (a disposable effect, so without waiting
 * for a frame).
 */
@Composable
internal fun TopStoriesListContent(
    sections: List<ListSection>,
    config: TopStoriesConfig,
    onTeaserClicked: (ListSection.ItemsSection, TeaserViewData, Int) -> Unit,
    onArticleOptionsClick: (String) -> Unit,
    onLinkClicked: (Uri) -> Unit,
    onSetLocationClicked: () -> Unit,
    onSectionItemSeen: (ListSection.ItemsSection, Int) -> Unit,
    onInteraction: () -> Unit,
    trackLocalNewsPlaceholderSeen: () -> Unit,
    onCallToActionClicked: (Uri) -> Unit,
    trackCTAPlaceholderSeen: (Int?, String) -> Unit,
    trackCarouselScroll: (String, Double, TeaserViewData) -> Unit,
    onFutureNewsClicked: () -> Unit,
    onFutureNewsBannerVisible: () -> Unit,
) {
    // Remembered across recompositions so the effect below watches the same state the column
    // scrolls with.
    val listState = rememberLazyListState()
    // A scroll the user starts counts as an interaction with the screen.
    LaunchedEffect(listState) {
        // snapshotFlow emits only when the flag changes, so onInteraction runs once as each scroll
        // starts; the false emitted at rest and at a scroll's end is ignored.
        snapshotFlow { listState.isScrollInProgress }.collect { if (it) onInteraction() }
    }
    LazyColumn(Modifier.fillMaxWidth(), state = listState) {
        // sectionIndex is the section's position in sections and is the index that the click and
        // seen callbacks receive.
        itemsIndexed(sections) { sectionIndex, section ->
            section.toHeader()?.takeIf { it.isTitleVisible }?.let { header ->
                Text(
                    text = header.text,
                    style = MaterialTheme.typography.h6,
                    modifier = Modifier
                        .clickable(enabled = header.actionUri != null) { header.actionUri?.let(onLinkClicked) }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                )
            }
            // Example for showOptions: with options enabled, a video story and the video-and-audio
            // flag off give false, while a NoMedia story shows the button whenever options are
            // enabled.
            val teaser: @Composable (ListSection.ItemsSection, TeaserViewData, Modifier) -> Unit = { itemsSection, item, modifier ->
                TeaserRow(
                    item,
                    // Video and audio stories have their own flag for the options button.
                    showOptions = config.isTeaserOptionsEnabled &&
                        (item.richMedia is MediaContent.NoMedia || config.isTeaserOptionsForVideoAndAudioEnabled),
                    onClick = { onTeaserClicked(itemsSection, item, sectionIndex) },
                    onOptionsClick = { onArticleOptionsClick(item.id) },
                    modifier,
                )
            }
            // A Banner whose toAlwaysOnBanner is null renders nothing and does not report itself
            // visible.
            when (section) {
                is ListSection.Banner -> section.toAlwaysOnBanner()?.let { banner ->
                    DisposableEffect(section) { onFutureNewsBannerVisible(); onDispose { } }
                    ArticleCard(
                        uri = banner.imageUrl?.let(Uri::parse),
                        contentDescription = banner.altText,
                        title = banner.title,
                        description = banner.description,
                        colors = BannerColors.fromBanner(banner),
                        onClick = onFutureNewsClicked,
                    )
                }
                is ListSection.Regular -> {
                    // Keyed on the section, so a section that changes reports itself seen again;
                    // onDispose has nothing to undo.
                    DisposableEffect(section) { onSectionItemSeen(section, sectionIndex); onDispose { } }
                    // Rows are composed inside the single lazy item, so a long section is laid out
                    // all at once rather than row by row.
                    section.items.forEach { teaser(section, it, Modifier) }
                    section.storyPackages.forEach { storyPackage ->
                        Text(storyPackage.title, Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.subtitle1)
                        storyPackage.items.forEach { teaser(section, it, Modifier) }
                    }
                }
                is ListSection.Carousel -> {
                    DisposableEffect(section) { onSectionItemSeen(section, sectionIndex); onDispose { } }
                    val rowState = rememberLazyListState()
                    // Each newly reached item reports how far through the carousel the user is.
                    LaunchedEffect(section, rowState) {
                        // The flow emits only when the last visible index changes, so scrolling
                        // within one item reports nothing new.
                        snapshotFlow { rowState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }.collect { last ->
                            val item = last?.let { section.items.getOrNull(it) } ?: return@collect
                            // Example: 10 items with index 2 last visible gives (2 + 1) * 100.0 /
                            // 10 = 30.0, and reaching index 9 gives 100.0; getOrNull above already
                            // returned for an empty list, so size is never zero here.
                            trackCarouselScroll(item.id, (last + 1) * 100.0 / section.items.size, item)
                        }
                    }
                    LazyRow(state = rowState) {
                        items(section.items) { teaser(section, it, Modifier.width(280.dp)) }
                    }
                }
                is ListSection.WebCard -> WebCard(section.toWebCardParameters(), onWebCardClicked = onLinkClicked)
                is ListSection.Uplift -> {
                    DisposableEffect(section) {
                        // maxViewCount may be null and is passed on as it is, together with the
                        // source's id.
                        trackCTAPlaceholderSeen(section.source.displayParameters.maxViewCount, section.source.id)
                        onDispose { }
                    }
                    CallToActionCard(section.item, action = { section.item.button.action?.let(onCallToActionClicked) })
                }
                is ListSection.LocalNewsPlaceholder -> {
                    DisposableEffect(section) { trackLocalNewsPlaceholderSeen(); onDispose { } }
                    // A null or empty userLocation counts as no location set.
                    renderLocationState(section.userLocation?.isEmpty() == false, onSetLocationClicked)
                }
            }
            // A footer without an actionUri still shows its button, but clicking it does nothing.
            section.toFooter()?.let { footer ->
                TopStoriesButton(footer.text, onClick = { footer.actionUri?.let(onLinkClicked) })
            }
        }
    }
}

@Composable
private fun TeaserRow(item: TeaserViewData, showOptions: Boolean, onClick: () -> Unit, onOptionsClick: () -> Unit, modifier: Modifier = Modifier) {
    // clickable comes before padding, so the padded area is part of the click target.
    Row(modifier.clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp)) {
        // The weight lets the headline take whatever width the thumbnail and options button leave.
        Text(item.headline, Modifier.weight(1f), style = MaterialTheme.typography.subtitle1)
        // The thumbnail with the play or listen indicator of the story's rich media over it.
        showRichMedia(item.richMedia, false, Modifier.padding(start = 16.dp).size(90.dp)) {
            renderSmallCard(item.images.thumbnail?.uri, item.images.altText)
        }
        if (showOptions) {
            moreButton(onOptionsClick, Modifier.padding(start = 8.dp), teaserName = item.headline)
        }
    }
}
