/*
 * Returns the CoroutineDispatcher from the module's provideIoDispatcher, rejecting null with
 * NullPointerException.
 */
package app.base;

import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * A creation functor for {@link CoroutineDispatcher}.
 */
public final class IoDispatcherFactory {
  public static CoroutineDispatcher create(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideIoDispatcher());
  }
}
