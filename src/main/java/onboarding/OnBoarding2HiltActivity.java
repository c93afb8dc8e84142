/*
 * Injects OnBoarding2Activity through Hilt. A listener added in the constructor calls inject once
 * a context is available; inject casts the generated component to OnBoarding2Injector and passes
 * this activity, guarded by the injected flag. generatedComponentManager is an
 * ActivityComponentManager created on first use with double-checked locking on componentLock.
 * onCreate stores its SavedStateHandleHolder in the componentManager field after super.onCreate,
 * and onDestroy clears that holder when set. getDefaultViewModelProviderFactory routes view-model
 * creation through Hilt's activity factory.
 */
package onboarding;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import au.net.rentatia.apollo.onboarding2.OnBoarding2Activity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base activity that injects {@link au.net.rentatia.apollo.onboarding2.OnBoarding2Activity} once its context is available.
 */
public abstract class OnBoarding2HiltActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager generatedComponentManager;

  /**
   * Guards creation of the manager so that concurrent first calls to componentManager() build only
   * one.
   */
  public final Object componentLock = new Object();

  public boolean injected = false;

  public SavedStateHandleHolder componentManager;

  public OnBoarding2HiltActivity() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void injectIfNeeded() {
    // When the application does not implement GeneratedComponentManagerHolder, componentManager stays null and onDestroy
    // skips cleanup.
    if (getApplication() instanceof GeneratedComponentManagerHolder) {
      componentManager = componentManager().getSavedStateHandleHolder();
      // Only a holder that reports itself invalid receives the default view-model creation extras;
      // a valid holder is left as it is.
      if (componentManager.isInvalid()) {
        componentManager.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    if (generatedComponentManager == null) {
      synchronized (componentLock) {
        if (generatedComponentManager == null) {
          generatedComponentManager = createComponentManager();
        }
      }
    }
    return generatedComponentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the call, so even a re-entrant or repeated inject() does not run
      // the injection again.
      injected = true;
      ((OnBoarding2Injector) generatedComponent()).injectOnBoarding((au.net.rentatia.apollo.onboarding2.OnBoarding2Activity)UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is handed to Hilt as the delegate for view models that Hilt does not
    // provide.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (componentManager != null) {
      componentManager.clear();
    }
  }
}
