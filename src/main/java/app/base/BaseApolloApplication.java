package app.base;

import android.app.Application;

import au.net.rentatia.apollo.base.ApolloApplication;

/**
 * Base application that builds the generated component and injects the application when it is
 * created.
 */
public abstract class BaseApolloApplication extends Application implements vy.b_2 {
  /**
   * Guards inject, so the application is injected once at most.
   */
  public boolean injected = false;

  public final sy.d_2 componentHolder =
      new sy.d_2(
          new sy.f_2() {
            @Override
            public Object get() {
              return ApolloComponent.create().module(new ty.a_2(BaseApolloApplication.this)).build();
            }
          });

  /**
   * Returns the holder that manages the generated component.
   */

  public final sy.d_2 getComponentHolder() {
    return componentHolder;
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so a call that throws is never retried.
      injected = true;
      ((ApplicationInjector) o()).inject((ApolloApplication) vy.d_2.a(this));
    }
  }



  @Override
  public final Object o() {
    return getComponentHolder().o();
  }

  @Override
  public void onCreate() {
    // Injects before super.onCreate. A second call finds the flag set and does nothing.
    inject();
    super.onCreate();
  }
}
