/*
 * Base fragment that wires Hilt injection into a TopStoriesFragment. It creates its
 * FragmentComponentManager lazily and only once, wraps the host context so that getContext and
 * inflated layouts see a component-aware context, and injects the fragment the first time it is
 * attached. In both onAttach overloads initContext runs before inject.
 */
package topstories;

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

public abstract class HiltFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * volatile lets the double-checked creation in componentManager publish a fully built manager
     * to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ContextWrapper contextWrapper;
    public boolean contextFixApplied;

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again inside the lock, so two threads racing here create only one
                // manager.
                if (componentManager == null) componentManager = createComponentManager();
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private void initContext() {
        // Built once: later calls keep the first wrapper and flag even if the base context
        // changes.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // contextFixApplied is set only together with contextWrapper, so when it is true a wrapper
        // exists and is returned even while the base context is null; otherwise a fragment with no
        // base context reports null.
        if (super.getContext() == null && !contextFixApplied) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A wrapper kept from an earlier attach must belong to this same activity, or checkState
        // throws IllegalStateException.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the default factory to DefaultViewModelFactories, which returns the factory this
        // fragment's view models are built with.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get a context wrapper tied to it instead of the bare
        // inflater context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater,
                this));
    }

    /**
     * Both onAttach overloads call this method, so the injected flag keeps injection to one run.
     * The cast fails unless this fragment is a TopStoriesFragment.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            Injector injector = (Injector) generatedComponent();
            TopStoriesFragment fragment = (TopStoriesFragment) UnsafeCasts.unsafeCast(this);
            injector.inject(fragment);
        }
    }
}
