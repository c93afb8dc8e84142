package app.scheduler;

import da.n_2;

import ea.w_2;

import java.util.HashMap;
import java.util.Map;

import ma.u_2;

public class DelayedWorkScheduler {
  public static final String TAG = n_2.i("DelayedWorkTracker");

  public final w_2 workScheduler;
  public final da.w_2 taskScheduler;
  public final da.b_2 clock;
  public final Map<String, Runnable> pendingRunnables;

  public DelayedWorkScheduler(
    w_2 workScheduler,
    da.w_2 taskScheduler,
    da.b_2 clock
  ) {
    this.workScheduler = workScheduler;
    this.taskScheduler = taskScheduler;
    this.clock = clock;
    pendingRunnables = new HashMap<>();
  }

  /**
   * At most one runnable stays queued per spec id, because scheduling again replaces the earlier
   * one.
   */
  public void schedule(final u_2 spec, long delay) {
    // The earlier runnable is unscheduled as well as dropped from the map, so it can't fire
    // alongside the new one.
    Runnable existing = pendingRunnables.remove(spec.a);
    if (existing != null) {
      taskScheduler.a(existing);
    }

    final Runnable runnable = new Runnable() {
      @Override
      public void run() {
        n_2.e().a(TAG, "Scheduling work " + spec.a);
        workScheduler.b(spec);
      }
    };
    pendingRunnables.put(spec.a, runnable);
    taskScheduler.b(delay - clock.a(), runnable);
  }

  /**
   * An id with no pending runnable is ignored.
   */
  public void cancel(String workSpecId) {
    Runnable runnable = pendingRunnables.remove(workSpecId);
    if (runnable != null) {
      taskScheduler.a(runnable);
    }
  }
}
