/*
 * Base fragment that connects OnboardingFragment to a Hilt fragment component. On attach it wraps
 * the host context in a component-aware ContextWrapper, then injects once through the generated
 * component cast to FragmentInjector. getContext and the layout inflater both expose that wrapped
 * context, and the component manager is created lazily under a lock.
 */
package app.onboarding5;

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

public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Wrapper around the host context, built on the first attach or getContext call and reused
     * after that.
     */
    public ContextWrapper hostContext;
    /**
     * Holds whether the get-context fix is disabled; when it is true, getContext keeps returning
     * the wrapper even after the fragment detaches.
     */
    public boolean contextInitialized;
    /**
     * Volatile for the double-checked lazy creation in getComponentManager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public void injectFragment() {
        // Set before injecting, because both onAttach overloads can run on one attach and each
        // calls this method.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((OnboardingFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // A detached fragment returns null unless the fix is disabled.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        // Builds the wrapper here if getContext is called before onAttach; once the wrapper exists
        // the call does nothing.
        initHostContext();
        return hostContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initHostContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapper so that views it inflates can reach this
        // fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = hostContext;
        // Rejects an attach to a different activity: a wrapper kept from an earlier attach must
        // belong to the same activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initHostContext();
        injectFragment();
    }

    private void initHostContext() {
        if (hostContext == null) {
            // Reads super.getContext rather than the override, which would call back into this
            // method.
            hostContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
