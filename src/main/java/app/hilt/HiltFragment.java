/*
 * Each attach path runs super.onAttach, then initContext, then injectIfNeeded, so the host context
 * exists before it is wrapped, and the wrapper exists before the component is asked to inject. The
 * injectionDone flag limits injection to once per instance. The component manager is built lazily
 * under componentLock through a double-checked volatile field, and generatedComponent reads
 * through it. getContext returns the cached wrapper rather than the host context. View models come
 * from Hilt's fragment factory, layered over the superclass factory.
 */
package app.hilt;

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
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Fragment whose context and layout inflater are wrapped through FragmentComponentManager, and which injects itself
 * through ComponentInjector the first time it is attached.
 */
public abstract class HiltFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Built once by initContext and returned by getContext from then on. It stays null until the
     * first attach, or until a getContext call that is allowed to build it.
     */
    public ContextWrapper componentContext;
    /**
     * Read from FragmentGetContextFix when the wrapper is built. When true, getContext keeps
     * returning the wrapper even while the host context is null.
     */
    public boolean contextAllowed;
    /**
     * Volatile so that the unlocked first null check in getComponentManager sees a fully published
     * instance.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Stops inject from running twice when both onAttach overloads run for one attach, since each
     * of them calls injectIfNeeded.
     */
    public boolean injectionDone = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Fails when a stored wrapper exists and findActivity does not map it back to this same activity,
        // so a reattach to a new activity is rejected.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Runs after super.onAttach, so super.getContext() returns the host context that
        // initContext wraps.
        initContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a wrapper built from the inflater and this fragment, so views
        // inflated through it get that wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    private void initContext() {
        // Only the first call builds the wrapper and later attaches reuse it. That is why
        // onAttach(Activity) checks that the activity has not changed.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAllowed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Without a host context the wrapped context is only handed out when the flag allows it.
        if (super.getContext() != null || this.contextAllowed) {
            initContext();
            return this.componentContext;
        }
        // When the fragment is not attached and the flag is off, callers get null, the same as a
        // plain Fragment.
        return null;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Throws ClassCastException if the component does not implement ComponentInjector or if this
     * instance is not a NotificationsOnboardingFragment.
     */
    public void injectIfNeeded() {
        if (!this.injectionDone) {
            // The flag is set before inject, so a re-entrant call made during injection cannot
            // inject a second time.
            this.injectionDone = true;
            ((ComponentInjector) generatedComponent()).inject((NotificationsOnboardingFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * An overridable factory. getComponentManager calls it at most once per instance.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked: the unlocked read skips the lock once the manager exists, and the second
        // check stops two racing threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
