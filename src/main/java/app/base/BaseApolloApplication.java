/*
 * Creates the application's dependency component through an ApplicationComponentManager and
 * injects the application into it once, at the start of onCreate. componentManager and
 * generatedComponent both read the same holder. Its supplier builds the component with an
 * ApplicationContextModule bound to this application.
 */
package app.base;

import android.app.Application;

import au.net.rentatia.apollo.base.ApolloApplication;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base application that builds the generated component and injects the application when it is
 * created.
 */
public abstract class BaseApolloApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * Guards inject so that a repeated call does not inject a second time.
   */
  public boolean injected = false;

  public final ApplicationComponentManager componentHolder =
      new ApplicationComponentManager(
          new ComponentSupplier() {
            @Override
            public Object get() {
              // Binds this application as the context for the component being built.
              return ApolloComponent.create().module(new ApplicationContextModule(BaseApolloApplication.this)).build();
            }
          });

  /**
   * Returns the holder that manages the generated component.
   */

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentHolder;
  }

  public void inject() {
    if (!injected) {
      // Set before injecting, so a reentrant call made during injection returns at once.
      injected = true;
      ((ApplicationInjector) generatedComponent()).inject((ApolloApplication) UnsafeCasts.unsafeCast(this));
    }
  }



  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so the fields are already set when the rest of the
    // startup code runs.
    inject();
    super.onCreate();
  }
}
