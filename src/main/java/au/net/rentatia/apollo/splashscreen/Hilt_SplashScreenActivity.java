/*
 * Creates one ActivityComponentManager for the activity the first time it is needed and hands out
 * its component through generatedComponent. Default ViewModel factory lookups go through Hilt's
 * activity factory, which wraps the superclass factory. A ContextAvailableListener is registered
 * in the constructor, so its work runs once the activity has a context.
 */
package au.net.rentatia.apollo.splashscreen;

import au.net.rentatia.apollo.base.BaseActivity;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.ContextAvailableListener;

public abstract class Hilt_SplashScreenActivity extends BaseActivity
implements GeneratedComponentManager<Object> {
  /**
   * Volatile so the unsynchronized null check in generatedComponent sees a fully built manager
   * that another thread published.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_SplashScreenActivity() {
    super();
    addOnContextAvailableListener(new ContextAvailableListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner check stops two racing threads from each building a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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
