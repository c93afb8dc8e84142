/*
 * Injects IntroductionActivity through Hilt. The constructor registers a context-available
 * listener whose inject call passes this activity to the generated component, cast to
 * IntroductionInjector, guarded by the injected flag. The ActivityComponentManager is built lazily
 * under componentLock and serves both generatedComponent and the SavedStateHandleHolder that
 * onCreate fetches after super.onCreate and onDestroy clears when set. The naming is crossed:
 * generatedComponentManager holds the ActivityComponentManager, while componentManager holds the
 * SavedStateHandleHolder. View models come from Hilt's activity factory wrapped around the default
 * one.
 */
package onboarding;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import au.net.rentatia.apollo.onboarding2.IntroductionActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base activity that injects {@link IntroductionActivity} once its context is available.
 */
public abstract class IntroductionHiltActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked null check in componentManager() sees a fully built manager that
   * another thread published.
   */
  public volatile ActivityComponentManager generatedComponentManager;

  public final Object componentLock = new Object();

  /**
   * Set before the injection call, so a second inject() never injects again.
   */
  public boolean injected = false;

  public SavedStateHandleHolder componentManager;

  public IntroductionHiltActivity() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    // The listener fires once a context is attached, which happens inside super.onCreate, so
    // fields are injected before onCreate goes on to injectIfNeeded.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void injectIfNeeded() {
    // If the application does not implement GeneratedComponentManagerHolder, componentManager stays null and onDestroy
    // skips cleanup.
    if (getApplication() instanceof GeneratedComponentManagerHolder) {
      componentManager = componentManager().getSavedStateHandleHolder();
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

  /**
   * Not final, so a subclass can supply its own manager; componentManager() calls it at most once
   * per activity.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((IntroductionInjector) generatedComponent()).injectIntroduction((au.net.rentatia.apollo.onboarding2.IntroductionActivity)UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
