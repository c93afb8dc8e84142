/*
 * Base fragment that wires Hilt field injection into the browse screen. getComponentManager builds
 * one FragmentComponentManager lazily under componentLock, and generatedComponent reads through
 * it. initializeContext wraps the base context once, so getContext and inflaters carry the
 * fragment's component. On either onAttach overload, the wrapper is created first and then inject
 * runs, at most once per instance. inject casts this to BrowseComposeFragment for the
 * InjectionEntryPoint, so the cast only holds for that subclass.
 */
package app.browse;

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

public abstract class InjectableFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so the unlocked null check in getComponentManager sees a fully built manager that
     * another thread published.
     */
    public volatile FragmentComponentManager componentManagerCache;
    /**
     * Holds whether the get-context fix is disabled. When true, getContext keeps returning the
     * wrapper even after the base context becomes null.
     */
    public boolean contextInitialized;
    public ContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    /**
     * Guards inject so members are injected at most once, even though onAttach can run again on a
     * reattach.
     */
    public boolean injected = false;

    /**
     * Builds the wrapper only on the first call. Later calls, including those from a second
     * attach, keep that first wrapper.
     */
    private void initializeContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManagerCache == null) {
            // Double-checked lock: the second null check inside the block stops two racing threads
            // from each creating a manager.
            synchronized (this.componentLock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = createComponentManager();
                }
            }
        }
        return this.componentManagerCache;
    }

    /**
     * Factory hook that getComponentManager calls once. A subclass may override it to supply a
     * different manager.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before the entry point runs, so if injection throws it is not
            // retried on a later attach.
            this.injected = true;
            ((InjectionEntryPoint) generatedComponent()).inject((BrowseComposeFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Returns null only when there is no base context and the fix flag is false. Otherwise the
        // wrapper is built lazily and returned in place of the base context.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        initializeContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // The first attach passes because the wrapper is still null. A later attach must reach the
        // same activity the existing wrapper resolves to, or checkState fails.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper is made before inject, so it already exists when inject asks for the
        // component.
        initializeContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around a component-aware wrapper, so views inflated for this
        // fragment see the fragment's context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default factory, which is still passed in as the
        // fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
