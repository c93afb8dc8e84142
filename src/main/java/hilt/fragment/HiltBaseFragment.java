/*
 * Base fragment that connects an androidx Fragment to Hilt. On attach it wraps the host context,
 * then asks a lazily created FragmentComponentManager for the generated component and injects
 * itself through FragmentInjector. getContext and the layout inflater both hand out wrapped
 * contexts, and the default ViewModel factory is routed through Hilt's fragment factory.
 */
package hilt.fragment;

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

public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * volatile lets the unsynchronized first null check in getComponentManager see a fully
     * published manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public ContextWrapper contextWrapper;
    public boolean injected = false;
    public boolean disableGetContextFix;

    /**
     * Builds the wrapper only on the first call, so later attaches reuse both the wrapper and the
     * fix flag taken from the first context.
     */
    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /** Returns the generated component Hilt uses to inject dependencies into this Fragment. */
    public final FragmentComponentManager getComponentManager() {
        // The double-check ensures that creating the component for this Fragment happens once,
        // which can possibly happen from multiple threads.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Called once, under the lock in getComponentManager; a subclass can override it to supply a
     * different manager.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Injects this fragment once through the generated component.
    public void inject() {
        // Both onAttach overloads call this, and androidx runs onAttach(Activity) from
        // onAttach(Context) when the host is an Activity, so this flag keeps injection to a single
        // run. The cast below requires the instance to be an OnboardingLoginFragment.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectOnboardingLoginFragment(
                    (OnboardingLoginFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public android.content.Context getContext() {
        // With no host context the fragment reports null, unless the fix is disabled. In that case
        // initializeContext runs anyway, and a wrapper built on an earlier attach keeps being
        // returned after detach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get a wrapped context derived from the inflater.
        return inflater.cloneInContext(
          FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A wrapper left from an earlier attach must resolve to this same Activity; otherwise
        // checkState throws IllegalStateException.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }
}
