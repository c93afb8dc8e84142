package onboarding;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import au.net.rentatia.apollo.onboarding2.OnBoarding2Activity;

import sy.h_2;

/**
 * Base activity that injects {@link au.net.rentatia.apollo.onboarding2.OnBoarding2Activity} once its context is available.
 */
public abstract class OnBoarding2HiltActivity extends k.c_2 implements vy.b_2 {
  /**
   * Lazily created in componentManager(). It is volatile so the double-checked lock publishes it
   * fully.
   */
  public volatile sy.a_2 generatedComponentManager;

  public final Object componentLock = new Object();

  /**
   * Set before injecting, so later calls to inject() return immediately.
   */
  public boolean injected = false;

  public h_2 componentManager;

  public OnBoarding2HiltActivity() {
    // Registered in the constructor so the listener is in place before the context becomes
    // available.
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new g.b_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  private void injectIfNeeded() {
    // When the application does not implement vy.b_2, componentManager stays null and onDestroy
    // skips cleanup.
    if (getApplication() instanceof vy.b_2) {
      componentManager = componentManager().b();
      if (componentManager.b()) {
        componentManager.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object o() {
    return componentManager().o();
  }

  public final sy.a_2 componentManager() {
    if (generatedComponentManager == null) {
      synchronized (componentLock) {
        if (generatedComponentManager == null) {
          generatedComponentManager = createComponentManager();
        }
      }
    }
    return generatedComponentManager;
  }

  public sy.a_2 createComponentManager() {
    return new sy.a_2(this);
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((OnBoarding2Injector) o()).injectOnBoarding((au.net.rentatia.apollo.onboarding2.OnBoarding2Activity)vy.d_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ry.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when injectIfNeeded never assigned it.
    if (componentManager != null) {
      componentManager.a();
    }
  }
}
