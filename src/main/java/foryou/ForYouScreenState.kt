/*
 * Bundles the coroutine scope, client holder, web content provider, event handler and title source
 * as a ForYouViewModel, and exposes a fixed list of tab items.
 */
package foryou

import app.coroutine.ClosableScope
import app.foryou.ForYouEventHandler
import app.foryou.TerminusClientHolder
import app.topappbar.TitleSource
import au.net.rentatia.apollo.common.web.NewsWebContentStateProvider

class ForYouScreenState(
    val coroutineScope: ClosableScope,
    val forYouRepository: TerminusClientHolder,
    val newsWebContentStateProvider: NewsWebContentStateProvider,
    val navigation: ForYouEventHandler,
    override val topAppBarState: TitleSource,
) : ForYouViewModel {
    val tabItems =
        listOf(
            ForYouTabItem(
                id = "102849440",
                name = "Test Collection",
            ),
        )
}
