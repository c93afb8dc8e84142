package services;

import android.content.Intent;

import androidx.core.app.JobIntentService;

/**
 * A JobIntentService whose work is handed to handleIntent(Intent), the name its subclasses override.
 */
public abstract class BackgroundService extends JobIntentService {
    public abstract void handleIntent(Intent intent);

    @Override
    protected void onHandleWork(Intent intent) {
        handleIntent(intent);
    }
}
