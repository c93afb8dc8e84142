package app.link;

import dagger.internal.Preconditions;

public final class DeepLinkComponentFactory {
    /**
     * The factory result passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static DeepLinkPresenter getDeepLinkComponent(DeepLinkPresenterFactory engineFactory) {
        return Preconditions.checkNotNullFromProvides(engineFactory.create());
    }
}
