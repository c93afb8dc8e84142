/*
 * Injects PridaTiaFragment through Hilt and gives it a context wrapped by
 * FragmentComponentManager. Either onAttach overload builds the wrapper once from the host context
 * and then calls inject. inject casts the lazily created fragment component to
 * PridaTiaFragmentInjector and injects this fragment, guarded by the injected flag. getContext
 * returns that wrapper, and onGetLayoutInflater clones the inflater around a fresh wrapper, so
 * code in the fragment sees the wrapped context. View models come from Hilt's fragment factory.
 */
package pridatia;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseRefreshFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base fragment that injects {@link PridaTiaFragment} when it is attached.
 */
public abstract class PridaTiaHiltFragment extends BaseRefreshFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;
    /**
     * Copied from FragmentGetContextFix.isFragmentGetContextFixDisabled when the wrapper is built;
     * when true, getContext keeps returning the wrapper after the superclass context has gone
     * null.
     */
    public boolean hasInjectedContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasInjectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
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

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A wrapper left from an earlier attach must belong to this same activity; otherwise the
        // state check fails with this message, because Hilt fragments must not be retained across
        // hosts.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive the context from FragmentComponentManager.c instead of the inflater's original one.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * Both onAttach overloads may run for one attach, and the injected flag keeps the injection to
     * a single call.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((PridaTiaFragmentInjector) generatedComponent()).injectPridaTiaFragment(UnsafeCasts.<PridaTiaFragment>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Example: before the first attach super.getContext() is null and the flag is still false,
        // so null is returned without building a wrapper.
        if (super.getContext() == null && !hasInjectedContext) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
