package foryou

import app.topappbar.TitleSource

/**
 * What the For You screen's view-model exposes: the title source of its top bar.
 */
interface ForYouViewModel {
    val topAppBarState: TitleSource
}
