package rx.android;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.Action;
import unnamed.SchedulerHolder;
import unnamed.Subscription;

/**
 * A {@link Subscription} that executes {@link #onUnsubscribe()} on the application's main
 * thread.
 */
public abstract class MainThreadSubscription implements Subscription {

    public final AtomicBoolean unsubscribed = new AtomicBoolean();

    /**
     * Called when unsubscribed on the application's main thread. If unsubscribed on the
     * application's main thread, this will get executed immediately.
     */
    public abstract void onUnsubscribe();

    @Override public final boolean isUnsubscribed() {
        return unsubscribed.get();
    }

    @Override public final void unsubscribe() {
        // compareAndSet means onUnsubscribe runs at most once, even when unsubscribe is called
        // concurrently or repeatedly. isUnsubscribed turns true before onUnsubscribe has run.
        if (unsubscribed.compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                onUnsubscribe();
            } else {
                // Off the main thread, the callback is scheduled on a SchedulerHolder worker. It
                // runs after unsubscribe returns, not during it.
                SchedulerHolder.get().createWorker().schedule(new Action() {
                    @Override public void call() {
                        onUnsubscribe();
                    }
                });
            }
        }
    }
}
