/*
 * Returns the CoroutineDispatcher from the module's provideMainDispatcher, rejecting null with
 * NullPointerException.
 */
package app.base;

import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * A creation functor for {@link CoroutineDispatcher}.
 */
public final class MainDispatcherFactory {
  public static CoroutineDispatcher create(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideMainDispatcher());
  }
}
