/*
 * Base for the topic onboarding fragment that builds a component manager lazily, wraps the
 * fragment context so lookups reach that component, and injects the fragment once on attach. Both
 * onAttach overloads call initContext before inject, so the context wrapper exists before the
 * component is requested. getContext returns the wrapper, or null when the host context is gone
 * and the get-context-fix-disabled flag was false. Layout inflaters are cloned against a wrapper
 * as well, so views inflated here resolve through the fragment's component.
 */
package app.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import au.net.rentatia.apollo.homescreen.mytopics.topiconboarding.TopicOnboardingContentFragment;

import app.base.BaseRefreshFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of {@link TopicOnboardingContentFragment} that creates the fragment's component and injects the
 * fragment when it is attached.
 */
public abstract class OnboardingFragmentBase extends BaseRefreshFragment implements GeneratedComponentManager {
  /**
   * Volatile so the double-checked creation in getComponentManager publishes a fully built manager
   * to other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public ContextWrapper contextWrapper;

  /**
   * Holds whether the get-context fix is disabled; when true, getContext keeps returning the
   * wrapper even after the host context is gone.
   */
  public boolean hasParentComponent;

  /**
   * Guards inject so the fragment is injected once, although both onAttach overloads call it.
   */
  public boolean injected = false;

  private void initContext() {
    // The wrapper is created once; later calls keep the first one, which onAttach(Activity) relies
    // on to detect an attach to a different activity.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasParentComponent = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the component manager, creating it once.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Checked again inside the lock so that two threads passing the first check together
        // create only one manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so a nested call to inject during injection returns
      // without injecting again.
      injected = true;
      ((TopicOnboardingInjector) generatedComponent()).injectFragment((TopicOnboardingContentFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !hasParentComponent) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater result = super.onGetLayoutInflater(bundle);
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The first attach passes because the wrapper is still null; a later attach fails unless the
    // existing wrapper resolves to the same activity.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,  "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
}
