/*
 * Base fragment that injects its ArticleFragment subclass through Hilt's FragmentComponentManager.
 * On attach it wraps the base context once, then calls inject, which casts the component to
 * InjectionCallback and runs at most once per instance. getContext and the layout inflater hand
 * out contexts wrapped around this fragment, and the default view model factory is routed through
 * Hilt's fragment factory. The component manager is built lazily and can be read from any thread.
 */
package app.article;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectedFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so a thread that sees it non-null outside the lock also sees a fully built manager;
   * read it through componentManager().
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public ContextWrapper contextWrapper;
  /**
   * Copied from the FragmentGetContextFix flag when the wrapper is first built; when true,
   * getContext keeps returning the wrapper even if the base context later becomes null.
   */
  public boolean hasBaseContext;
  public boolean frameworkInjected = false;

  /**
   * Returns the component manager, creating it once under a lock.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The second check, inside the lock, stops two threads that both saw null from each
        // building a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final void injectIfNeeded() {
    // The wrapper is built once, from the base context present at that moment; later calls reuse
    // it.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void inject() {
    // Both onAttach overloads reach this, so the flag keeps members from being injected twice.
    if (!frameworkInjected) {
      frameworkInjected = true;
      ((InjectionCallback) generatedComponent()).inject((ArticleFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach the base context is null and the flag is still false, so this
    // returns null rather than building a wrapper.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    injectIfNeeded();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectIfNeeded();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater gives inflated views a context wrapped around this fragment instead of
    // the plain activity context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A wrapper exists only after an earlier attach; it must belong to this same activity, or
    // checkState fails with the message below.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    injectIfNeeded();
    inject();
  }
}
