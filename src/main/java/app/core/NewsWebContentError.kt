package app.core

/** The web content could not be loaded; [onRetry] asks for it again. */
class NewsWebContentError(val onRetry: () -> Unit) : NavigationBase()
