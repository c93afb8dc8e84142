/*
 * Maps icon receivers to drawables: each function here is a composable extension that passes one
 * DrawableIds entry to painterResource and returns the resulting Painter. No function reads its
 * receiver, so the receiver only scopes the name, and icons are reached through the receiver
 * objects, usually via the Icons properties. Because painterResource is composable, each function
 * can be called only during composition.
 */
package app.teaser.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import resourceids.DrawableIds

@Composable
public fun MainTabs.accountIcon(): Painter = painterResource(DrawableIds.ic_account)

@Composable
public fun MainTabs.arrowLeftIcon(): Painter = painterResource(DrawableIds.ic_arrow_left)

@Composable
public fun MainTabs.arrowRightIcon(): Painter = painterResource(DrawableIds.ic_arrow_right)

@Composable
public fun MediaControls.audioIcon(): Painter = painterResource(DrawableIds.ic_audio)

@Composable
public fun ArticleActions.bookmarkIcon(): Painter = painterResource(DrawableIds.ic_bookmark)

/**
 * Filled counterpart of bookmarkIcon; the two use separate drawables, and the caller chooses which
 * one to show.
 */
@Composable
public fun ArticleActions.filledBookmarkIcon(): Painter =
  painterResource(DrawableIds.ic_bookmark_filled)

/**
 * The vertical feed, home and feed tab icons each come in outlined and plain variants, and each
 * variant is a separate drawable.
 */
@Composable
public fun MainTabs.outlinedVerticalFeedIcon(): Painter =
  painterResource(DrawableIds.ic_feed_vertical_outlined)

@Composable
public fun MainTabs.verticalFeedIcon(): Painter = painterResource(DrawableIds.ic_feed_vertical)

@Composable
public fun MainTabs.outlinedHomeIcon(): Painter = painterResource(DrawableIds.ic_home_outlined)

@Composable
public fun MainTabs.homeIcon(): Painter = painterResource(DrawableIds.ic_home)

@Composable
public fun DetailActions.infoIcon(): Painter = painterResource(DrawableIds.ic_info)

@Composable
public fun MainTabs.outlinedFeedIcon(): Painter = painterResource(DrawableIds.ic_feed_outlined)

@Composable
public fun MainTabs.feedIcon(): Painter = painterResource(DrawableIds.ic_feed)

@Composable
public fun DetailActions.moreHorizontalIcon(): Painter =
  painterResource(DrawableIds.ic_more_horizontal)

@Composable
public fun MediaControls.filledPlayIcon(): Painter = painterResource(DrawableIds.ic_play_filled)

@Composable public fun MainTabs.searchIcon(): Painter = painterResource(DrawableIds.ic_search)

@Composable
public fun MainTabs.shareIcon(): Painter = painterResource(DrawableIds.ic_share)

@Composable public fun MainTabs.listIcon(): Painter = painterResource(DrawableIds.ic_list)

@Composable
public fun ArticleActions.trashIcon(): Painter = painterResource(DrawableIds.ic_trash)
