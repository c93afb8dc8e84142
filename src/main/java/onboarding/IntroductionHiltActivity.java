package onboarding;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import au.net.rentatia.apollo.onboarding2.IntroductionActivity;

import sy.h_2;

/**
 * Base activity that injects {@link IntroductionActivity} once its context is available.
 */
public abstract class IntroductionHiltActivity extends k.c_2 implements vy.b_2 {
  /**
   * Lazily created in componentManager(). The volatile field supports the double-checked lock
   * below.
   */
  public volatile sy.a_2 generatedComponentManager;

  public final Object componentLock = new Object();

  /**
   * Set before injecting, so later calls to inject() return immediately.
   */
  public boolean injected = false;

  public h_2 componentManager;

  public IntroductionHiltActivity() {
    // Registered in the constructor so injection runs as soon as the context becomes available.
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
    // If the application does not implement vy.b_2, componentManager stays null and onDestroy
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
      ((IntroductionInjector) o()).injectIntroduction((au.net.rentatia.apollo.onboarding2.IntroductionActivity)vy.d_2.a(this));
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
