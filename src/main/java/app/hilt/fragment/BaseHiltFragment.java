package app.hilt.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for a fragment injected through its generated component. inject() only accepts a
 * NotificationTopicsFragment, so any other subclass fails with ClassCastException unless it
 * overrides inject(). A dialog fragment, so the weather and location screens can also be dialog
 * destinations; in a container it shows as a plain fragment.
 */
public abstract class BaseHiltFragment extends DialogFragment implements GeneratedComponentManager<Object> {

    /** The ComponentManager instance, initialized in {@link #getComponentManager()}. */
    public volatile FragmentComponentManager componentManager;

    /** Lock used for double-checked locking when initializing {@link #componentManager}. */
    public final Object componentLock = new Object();

    /** Ensures injection runs only once. */
    public boolean injected = false;

    /** Whether {@link #getContext()} returns the wrapper even when the fragment has no context. */
    public boolean disableGetContext;

    /** Assigned in {@link #initContext()}. */
    public ContextWrapper contextWrapper;

    private void initContext() {
        // The wrapper is built once and never reset, so later attaches keep the first context.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /** Returns the cached ComponentManager or creates a new instance. */
    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile field makes a manager built under the lock visible
        // to other threads, and at most one is created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager(){
        return new FragmentComponentManager(this);
    }

    public void inject(){
        // Both onAttach overloads call this; the flag limits injection to one run per instance.
        if(!injected) {
            injected = true;
            HiltInjector injector = (HiltInjector) generatedComponent();
            injector.injectFragment((NotificationTopicsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Null when detached, unless the attach context was an activity; in that case the wrapper
        // is still returned.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper is never replaced, so attaching to a second activity would keep the old one;
        // this check fails instead.
        Preconditions.checkState(
                        contextWrapper == null
                                || FragmentComponentManager.findActivity(contextWrapper) == activity,
                        "onAttach called multiple times with different Context! "
                                + "Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
