/*
 * Hooks a fragment into Hilt injection. On attach it wraps the host context through
 * FragmentComponentManager, then has the lazily built component inject the fragment as a
 * BlackBackgroundFragment via FragmentInjector. getContext, the layout inflater and the default
 * view-model factory all hand out versions tied to that component. Two flags record whether the
 * wrapper exists and whether injection has begun, so repeated attaches neither rewrap nor
 * reinject.
 */
package app.inject.fragment;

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



/**
 * Fragment base that injects itself on first attach. Context, inflater and view-model factory all
 * go through the FragmentComponentManager.
 */
public abstract class HiltFragment extends Fragment implements GeneratedComponentManagerHolder {

    public ContextWrapper baseContext;
    /**
     * Read from FragmentGetContextFix in initContext; when true, getContext keeps returning the
     * wrapper after the fragment has lost its super context.
     */
    public boolean injected;
    public final Object componentLock = new Object();
    /**
     * volatile so the double-checked read in componentManager sees a fully built instance.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set before the inject call, so reentrant or failing injection is never retried.
     */
    public boolean injectionStarted = false;

    @Override
    public Context getContext() {
        // When detached and injected is false, returns null rather than the old wrapper.
        if (super.getContext() == null && !injected) {
            return null;
        }
        initContext();
        return baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the platform factory so Hilt view models resolve for this fragment, with the given
        // factory as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private void initContext() {
        // Only the first call builds the wrapper and reads the fix flag; later calls keep both
        // values.
        if (baseContext == null) {
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both attach overloads run the same two steps, and injectionStarted limits injection to
        // once whichever overload the framework calls.
        initContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflate against the context from createContextWrapper, not the one held by the super inflater.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public void injectIfNeeded() {
        if (!injectionStarted) {
            injectionStarted = true;
            ((FragmentInjector) generatedComponent()).injectFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    public FragmentComponentManager createComponentManager() {
        // Overridable; componentManager calls it at most once, under componentLock.
        return new FragmentComponentManager(this);
    }

    // Creates the component manager lazily, at most once across threads.
    @Override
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

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes before any wrapper exists, or when findActivity of the wrapper equals this activity.
        // Reattaching to another activity fails this check.
        Preconditions.checkState(
                baseContext == null
                        || FragmentComponentManager.findActivity(baseContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }
}
