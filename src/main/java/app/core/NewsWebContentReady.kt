package app.core

/** The web content is ready to show, in the state the news web view loads. */
data class NewsWebContentReady(val webViewState: NewsWebState) : NavigationBase()
