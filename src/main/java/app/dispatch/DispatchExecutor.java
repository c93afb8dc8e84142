/*
 * An Executor that also answers isDispatchNeeded; DispatcherProvider's serial executor must be of
 * this type.
 */
package app.dispatch;

import java.util.concurrent.Executor;

public interface DispatchExecutor extends Executor {
  boolean isDispatchNeeded();
}
