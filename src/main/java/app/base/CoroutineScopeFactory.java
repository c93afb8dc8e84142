package app.base;

import e50.h0_2;

/**
 * A creation functor for {@link h0_2}.
 */
public final class CoroutineScopeFactory implements wy.d_2 {
  /**
   * Takes no context. The value comes from provideMainDispatcher alone.
   */
  public static h0_2 create(AppModule module) {
    return wy.c_2.d(module.provideMainDispatcher());
  }
}
