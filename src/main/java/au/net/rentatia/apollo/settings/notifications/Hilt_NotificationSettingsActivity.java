/*
 * Adapts the notification settings activity to dependency injection. The constructor registers a
 * listener that runs once a context is available. generatedComponent lazily builds a single
 * ActivityComponentManager guarded by componentLock and returns its component. The default
 * ViewModel factory is replaced by one from DefaultViewModelFactories that wraps the factory the
 * superclass would supply.
 */
package au.net.rentatia.apollo.settings.notifications;

import androidx.activity.ComponentActivity;

import unnamed.NotificationSettingsContextListener;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_NotificationSettingsActivity extends ComponentActivity
    implements GeneratedComponentManager<Object> {

  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_NotificationSettingsActivity() {
    // Registered in the constructor so the listener is in place before the activity's context
    // becomes available.
    addOnContextAvailableListener(new NotificationSettingsContextListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // Lazily creates the component manager with double-checked locking.
    if (componentManager == null) {
        synchronized (componentLock) {
            if (componentManager == null) {
                componentManager = new ActivityComponentManager(this);
            }
        }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

}
