/*
 * Defers handing a WorkSpec to a WorkManager Scheduler. schedule queues a runnable on the
 * RunnableScheduler that later calls workScheduler.schedule. Runnables are kept in
 * pendingRunnables by spec id, so a reschedule or cancel for that id drops the earlier runnable
 * first.
 */
package app.scheduler;

import androidx.work.Logger;

import androidx.work.impl.Scheduler;

import java.util.HashMap;
import java.util.Map;

import androidx.work.impl.model.WorkSpec;

public class DelayedWorkScheduler {
  public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");

  public final Scheduler workScheduler;
  public final androidx.work.RunnableScheduler taskScheduler;
  public final androidx.work.Clock clock;
  public final Map<String, Runnable> pendingRunnables;

  public DelayedWorkScheduler(
    Scheduler workScheduler,
    androidx.work.RunnableScheduler taskScheduler,
    androidx.work.Clock clock
  ) {
    this.workScheduler = workScheduler;
    this.taskScheduler = taskScheduler;
    this.clock = clock;
    pendingRunnables = new HashMap<>();
  }

  public void schedule(final WorkSpec spec, long delay) {
    // Scheduling the same id again replaces the pending runnable rather than queueing a second
    // one.
    Runnable existing = pendingRunnables.remove(spec.id);
    if (existing != null) {
      taskScheduler.cancel(existing);
    }

    final Runnable runnable = new Runnable() {
      @Override
      public void run() {
        Logger.get().debug(TAG, "Scheduling work " + spec.id);
        workScheduler.schedule(spec);
      }
    };
    pendingRunnables.put(spec.id, runnable);
    // delay is an absolute time on clock, and the wait is its distance from now; for example, now
    // plus 5000 waits 5000 ms.
    taskScheduler.scheduleWithDelay(delay - clock.currentTimeMillis(), runnable);
  }

  public void cancel(String workSpecId) {
    // Unknown ids are ignored.
    Runnable runnable = pendingRunnables.remove(workSpecId);
    if (runnable != null) {
      taskScheduler.cancel(runnable);
    }
  }
}
