/*
 * Hooks a Firebase messaging service into dependency injection: onCreate asks generatedComponent
 * for the service component, casts it to the injector type and injects this instance before the
 * Firebase base class starts. generatedComponent builds its component manager once and reuses it
 * for every later call.
 */
package au.net.rentatia.apollo.push.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import unnamed.ApolloMessagingServiceInjector;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ApolloMessagingService extends FirebaseMessagingService
    implements GeneratedComponentManager<Object> {

  public volatile ServiceComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public void onCreate() {
    // Inject only once, before the service starts.
    if (!injected) {
      // The flag is set before injecting, so a second onCreate on the same instance skips
      // injection.
      injected = true;
      ((ApolloMessagingServiceInjector) generatedComponent()).injectApolloMessagingService((ApolloMessagingService) this);
    }
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    // Lazily creates the component manager with double-checked locking.
    if (componentManager == null) {
        synchronized (componentLock) {
            if (componentManager == null) {
                componentManager = new ServiceComponentManager(this);
            }
        }
    }
    return componentManager.generatedComponent();
  }
}
