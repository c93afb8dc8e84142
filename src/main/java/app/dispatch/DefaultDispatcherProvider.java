/*
 * Hands out two executors: a main-thread executor that posts to the main looper, and a serial
 * executor built over the injected base executor. The dispatcher from p1_2.a is built once in the
 * constructor, so asCoroutineDispatcher returns the same instance on every call.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import e50.h0_2;
import e50.p1_2;

import java.util.concurrent.Executor;

import na.s_2;

public class DefaultDispatcherProvider implements DispatcherProvider {

  public final Handler mainHandler = new Handler(Looper.getMainLooper());
  public final Executor mainExecutor =
      new Executor() {
        @Override
        public void execute(Runnable r) {
          // Always posts, even when called on the main thread, so the task runs on a later loop
          // turn rather than inline.
          mainHandler.post(r);
        }
      };

  public final s_2 serialExecutor;
  public final h0_2 dispatcher;

  public DefaultDispatcherProvider(Executor baseExecutor) {
    this.serialExecutor = new s_2(baseExecutor);
    this.dispatcher = p1_2.a(serialExecutor);
  }

  @Override
  public Executor getExecutor() {
    return mainExecutor;
  }

  @Override
  public h0_2 asCoroutineDispatcher() {
    return dispatcher;
  }

  @Override
  public s_2 getSerialExecutor() {
    return serialExecutor;
  }
}
