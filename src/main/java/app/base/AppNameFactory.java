package app.base;

import dagger.internal.Preconditions;
/**
 * A creation functor for {@link String}.
 */
public final class AppNameFactory {
  /**
   * Returns the module's user agent tag as the String value.
   */
  public static String create(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.getUserAgentTag());
  }
}
