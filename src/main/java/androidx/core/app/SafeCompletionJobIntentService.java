/*
 * Wraps each work item the JobIntentService dequeues so that a failure while completing it is
 * logged instead of propagating, while the item's intent passes through unchanged.
 */
package androidx.core.app;

import android.content.Intent;
import android.util.Log;

import unnamed.TextUtilsKt;

public abstract class SafeCompletionJobIntentService extends JobIntentService {
    public static final String TAG = SafeCompletionJobIntentService.class.getSimpleName();

    public final class SafeWorkItem implements JobIntentService.GenericWorkItem {
        public final JobIntentService.GenericWorkItem delegate;

        public SafeWorkItem(JobIntentService.GenericWorkItem delegate) {
            this.delegate = delegate;
        }

        @Override
        public Intent getIntent() {
            return this.delegate.getIntent();
        }

        /**
         * Any Throwable from the delegate's complete, not only exceptions, is caught and logged at
         * info level with its message.
         */
        @Override
        public void complete() {
            try {
                this.delegate.complete();
            } catch (Throwable th) {
                Log.i(SafeCompletionJobIntentService.TAG, TextUtilsKt.newBuilder("Ignoring background task exception when completing WorkItem: ").append(th.getLocalizedMessage()).toString());
            }
        }
    }

    @Override
    public JobIntentService.GenericWorkItem dequeueWork() {
        JobIntentService.GenericWorkItem dequeueWork = super.dequeueWork();
        // Null means there is no more work, so it is returned as is rather than wrapped.
        if (dequeueWork == null) {
            return null;
        }
        return new SafeWorkItem(dequeueWork);
    }
}
