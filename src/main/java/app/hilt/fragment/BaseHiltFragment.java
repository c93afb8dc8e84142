package app.hilt.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import contexts.ContextUtils;
import internal.ComponentUnwrapper;
import internal.GeneratedComponentManager;
import internal.Preconditions;
import managers.ComponentManager;
import viewmodels.ViewModelFactories;

/**
 * Base for a fragment injected through its generated component. inject() only accepts a
 * NotificationTopicsFragment, so any other subclass fails with ClassCastException.
 */
public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManager {

    /** The ComponentManager instance, initialized in {@link #getComponentManager()}. */
    public volatile ComponentManager componentManager;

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
            contextWrapper = ComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = ContextUtils.isActivityContext(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /** Returns the cached ComponentManager or creates a new instance. */
    public final ComponentManager getComponentManager() {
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

    public ComponentManager createComponentManager(){
        return new ComponentManager(this);
    }

    public void inject(){
        // Both onAttach overloads call this; the flag limits injection to one run per instance.
        if(!injected) {
            injected = true;
            HiltInjector injector = (HiltInjector) generatedComponent();
            injector.injectFragment((NotificationTopicsFragment) ComponentUnwrapper.unwrap(this));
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
                                || ComponentManager.getActivity(contextWrapper) == activity,
                        "onAttach called multiple times with different Context! "
                                + "Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(ComponentManager.createLayoutInflater(result, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
