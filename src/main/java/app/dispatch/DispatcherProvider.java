package app.dispatch;

import e50.h0_2;
import e50.p1_2;

import java.util.concurrent.Executor;

/**
 * A simple utility for providing necessary {@link Executor executors} and coroutine dispatchers.
 */
public interface DispatcherProvider {
  /** Serial {@link Executor executor}. */
  DispatchExecutor getSerialExecutor();

  /** Default {@link Executor executor}, equivalent to the main thread. */
  Executor getExecutor();

  /** {@link h0_2 Coroutine dispatcher} backed by the serial executor. */
  default h0_2 asCoroutineDispatcher() {
    return p1_2.a(getSerialExecutor());
  }

  /** Runs a {@link Runnable} on the serial executor. */
  default void executeSerially(Runnable runnable) {
    getSerialExecutor().execute(runnable);
  }
}
