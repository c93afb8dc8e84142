package app.article;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import sy.g_2;

import vy.b_2;
import vy.c_2;
import vy.d_2;

/**
 * Wraps the fragment's context and layout inflater, and injects the fragment at most once per
 * instance when it attaches.
 */
public abstract class InjectedFragment extends Fragment implements b_2 {
  /**
   * Volatile so that the unlocked first read in getComponentManager sees a fully constructed
   * instance.
   */
  public volatile g_2 componentManager;
  public final Object componentLock = new Object();
  public ContextWrapper contextWrapper;
  public boolean hasBaseContext;
  public boolean frameworkInjected = false;

  /**
   * Returns the component manager, creating it once under a lock.
   */
  public final g_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public g_2 createComponentManager() {
    return new g_2(this);
  }

  public final void injectIfNeeded() {
    // Runs only while no wrapper exists, so later attaches keep the wrapper built on the first
    // one.
    if (contextWrapper == null) {
      contextWrapper = g_2.b(super.getContext(), this);
      hasBaseContext = oy.a_2.a(super.getContext());
    }
  }

  public void inject() {
    if (!frameworkInjected) {
      // The flag is set before the callback runs, so a nested call to inject() from inside it does
      // nothing.
      frameworkInjected = true;
      ((InjectionCallback) o()).inject((ArticleFragment) d_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // Before attach, with no flag recorded, this returns null instead of building a wrapper around
    // a null context.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    injectIfNeeded();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ry.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object o() {
    return getComponentManager().o();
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
    return layoutInflater.cloneInContext(g_2.c(layoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before injectIfNeeded runs, so the check compares this activity against the wrapper
    // from an earlier attach.
    ContextWrapper wrapper = contextWrapper;
    c_2.d(
        wrapper == null || g_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    injectIfNeeded();
    inject();
  }
}
