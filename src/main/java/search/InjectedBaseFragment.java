/*
 * Base fragment that supplies a SearchFragment with its dependencies through a lazily created
 * FragmentComponentManager. Attaching builds a context wrapper once and then injects through
 * FragmentComponent, guarded so it happens only once. getContext returns that wrapper, the layout
 * inflater is cloned onto a wrapper of its own, and view models come from Hilt's fragment factory
 * wrapped around the default one. Reattaching to a different activity is rejected by the check in
 * onAttach(Activity).
 */
package search;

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


public abstract class InjectedBaseFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Read without the lock on the fast path; volatile makes that read see a completely
     * constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    /**
     * Taken from FragmentGetContextFix when the wrapper is built; if true, getContext skips the
     * null check and returns the stored wrapper even after the base context is cleared.
     */
    public boolean hasBaseContext;
    public boolean frameworkInjected = false;

    private void injectIfNeeded() {
        // Only the first call, made from onAttach or getContext, captures the base context; the
        // wrapper is never rebuilt afterwards.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Rechecked under the lock because another thread may have created the manager
                // between the outer check and acquiring the lock.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        // The framework can call both onAttach overloads during one attach; returning here keeps
        // the second call from injecting again.
        if (this.frameworkInjected) {
            return;
        }
        this.frameworkInjected = true;
        ((FragmentComponent) generatedComponent()).inject((SearchFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public Context getContext() {
        // Unattached and with the flag unset, there is no base context to wrap, so callers get
        // null.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        injectIfNeeded();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default factory, so view models for this fragment are
        // created through the injection framework.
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
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views receive a context wrapped around this fragment, built separately from the
        // getContext wrapper.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Passes on first attach because no wrapper exists yet; on a later attach the wrapper's
        // activity must match the new one, else checkState fails.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        inject();
    }
}
