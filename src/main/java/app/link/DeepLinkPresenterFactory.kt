package app.link

/**
 * Creates a new presenter implementation on each call.
 */
class DeepLinkPresenterFactory {
    fun create(): DeepLinkPresenter = DeepLinkPresenterImpl()
}
