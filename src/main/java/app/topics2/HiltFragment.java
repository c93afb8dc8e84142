/*
 * Base fragment that connects TopicsFragment to Hilt. It creates a FragmentComponentManager
 * lazily, wraps the host context so lookups go through the component, and injects dependencies the
 * first time the fragment attaches. getContext, the layout inflater and the default ViewModel
 * factory are all routed through Hilt helpers. The injected flag keeps injection to one run per
 * instance.
 */
package app.topics2;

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
    
    // Generated component storage
    public volatile FragmentComponentManager componentManager;
    /**
     * The lock guards the first creation of the manager. Because the field is volatile, other
     * threads never see a half-built manager.
     */
    public final Object componentLock = new Object();
    
    // Context wrapper
    public ContextWrapper componentContext;
    public boolean disableGetContextFallback;
    
    // Injection state
    public boolean injected = false;
    
    // Create generated component manager
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
    
    // Get or create component manager
    public final FragmentComponentManager componentManager() {
        // Double-checked locking lets later calls skip the lock once the manager exists.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
    
    // Get generated component for dependency injection
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
    
    // Inject dependencies if needed
    public void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting so a second onAttach does not inject again. The
            // cast requires a TopicsFragment, so any other subclass fails with ClassCastException.
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((TopicsFragment) UnsafeCasts.unsafeCast(this));
        }
    }
    
    // Initialize context
    private void initializeContext() {
        if (componentContext == null) {
            // The wrapper is built once and then reused for the life of the instance.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public Context getContext() {
        // While the fallback is enabled, a fragment whose host context is gone reports null. With
        // the fix disabled, the cached wrapper keeps being returned.
        if (super.getContext() == null && !disableGetContextFallback) {
            return null;
        }
        initializeContext();
        return componentContext;
    }
    
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the Hilt wrapper, so inflated views resolve through the
        // fragment's component.
        return superInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superInflater, this));
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        injectIfNeeded();
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // Reattaching to a different activity than the one behind the existing wrapper throws
        // IllegalStateException.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectIfNeeded();
    }
    
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels can be created by Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
