package ui;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of the fine-print activity: builds the activity's component and has it inject the activity
 * once a context is available, before onCreate runs.
 */
public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    private ActivityComponentManager componentManager;

    public BaseActivity() {
        addOnContextAvailableListener(context -> ((Injector) generatedComponent()).injectBaseActivity(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            componentManager = new ActivityComponentManager(this);
        }
        return componentManager.generatedComponent();
    }

    /** Implemented by the activity component. */
    public interface Injector {
        void injectBaseActivity(BaseActivity activity);
    }
}
