package app.link;

import factory.ComponentFactory;
import factory.ComponentProvider;

public final class DeepLinkComponentFactory implements ComponentProvider {
    /**
     * The factory result passes through ComponentFactory.requireNonNull before it is returned.
     */
    public static DeepLinkPresenter getDeepLinkComponent(DeepLinkPresenterFactory engineFactory) {
        return ComponentFactory.requireNonNull(engineFactory.create());
    }
}
