package app.base;

/**
 * A creation functor for {@link String}.
 */
public final class AppNameFactory implements wy.d_2 {
  /**
   * Returns the module's user agent tag as the String value.
   */
  public static String create(AppModule module) {
    return wy.c_2.d(module.getUserAgentTag());
  }
}
