/*
 * Flags that pair a name with a value and add themselves to one shared static set when built. The
 * stable and experimental subclasses only pass their arguments to the base constructor.
 */
package app.webview.compat;

import java.util.HashSet;
import java.util.Set;

public abstract class FeatureFlag {

    // Every flag registers itself here on construction.
    public static final Set<FeatureFlag> registry = new HashSet<>();

    public final String name;
    public final String value;

    public FeatureFlag(String name, String value) {
        this.name = name;
        this.value = value;
        // Every flag is registered from the constructor, so every subclass instance lands in the
        // registry. No shown class overrides equals or hashCode, so the HashSet compares by
        // identity. Two flags with the same name and value are both kept.
        registry.add(this);
    }

    public static class StableFlag extends FeatureFlag {

        public StableFlag(String name, String value) {
            super(name, value);
        }
    }

    public static class ExperimentalFlag extends FeatureFlag {

        public ExperimentalFlag(String name, String value) {
            super(name, value);
        }
    }
}
