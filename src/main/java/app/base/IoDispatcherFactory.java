package app.base;

import dagger.internal.Preconditions;
import e50.h0_2;

/**
 * A creation functor for {@link h0_2}.
 */
public final class IoDispatcherFactory {
  /**
   * Takes no context. The value comes from provideIoDispatcher alone.
   */
  public static h0_2 create(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideIoDispatcher());
  }
}
