package app.base;

import dagger.internal.Preconditions;
import e50.h0_2;

/**
 * A creation functor for {@link h0_2}.
 */
public final class CoroutineScopeFactory {
  /**
   * Takes no context. The value comes from provideMainDispatcher alone.
   */
  public static h0_2 create(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideMainDispatcher());
  }
}
