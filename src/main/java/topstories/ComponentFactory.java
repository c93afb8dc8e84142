package topstories;

import wy.c_2;
import wy.d_2;

public final class ComponentFactory implements d_2 {
    /**
     * Builds the config from the given factory and returns it after passing it through c_2.d.
     */
    public static TopStoriesConfig createComponent(TopStoriesConfigFactory screen) {
        return c_2.d(screen.createConfig());
    }
}
