/*
 * Hooks a content list fragment into Hilt by hand: a component manager is created lazily, a
 * wrapper context is built from the host context, and the fragment's dependencies are injected
 * once on attach. Both onAttach overloads run the same sequence: build the wrapper, then inject.
 * getContext and the layout inflater hand out that wrapper instead of the raw host context, so
 * views and view models created here can reach the fragment component.
 */
package app.mytopics.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.ContentListFragment;

import au.net.rentatia.apollo.homescreen.mytopics.MyTopicsContentFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableFragment extends ContentListFragment implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper componentContext;
    public boolean hasInjectedContext;

    private void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasInjectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
     * and the lock on componentLock keeps two threads from creating two managers.
     */
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    public final Object componentLock = new Object();

    public void inject() {
        // The flag makes injection happen once, even though both onAttach overloads call this.
        if (!injected) {
            injected = true;
            ((MyTopicsInjector) generatedComponent()).injectMyTopicsFragment(
                (MyTopicsContentFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    public boolean injected = false;

    @Override
    public Context getContext() {
        // Before attach the base context is null, and unless the stored flag is set this returns
        // null rather than building a wrapper.
        if (super.getContext() == null && !this.hasInjectedContext) {
            return null;
        } else {
            this.initComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so inflated views get the component-aware context.
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // Fails when the fragment is attached again to a different activity than the one its
        // existing wrapper was built for.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentContext();
        this.inject();
    }
}
