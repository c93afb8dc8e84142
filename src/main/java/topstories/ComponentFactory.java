package topstories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComponentFactory implements Factory<TopStoriesConfig> {
    /**
     * Builds the config from the given factory and returns it after its not-null check.
     */
    public static TopStoriesConfig createComponent(TopStoriesConfigFactory screen) {
        return Preconditions.checkNotNullFromProvides(screen.createConfig());
    }

    @Override
    public TopStoriesConfig get() {
        return createComponent(new TopStoriesConfigFactory());
    }
}
