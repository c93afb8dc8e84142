/*
 * Base activity that connects DeepLinkActivity to a Hilt activity component. The constructor
 * registers a context-available listener that injects the activity once. The component manager is
 * created lazily under a lock, and its generated component is cast to DeepLinkInjector. onCreate
 * fetches the saved-state handle holder that view models need, and onDestroy clears it.
 */
package app.link;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity2;

import au.net.rentatia.apollo.deeplink.DeepLinkActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class DeepLinkBaseActivity extends BaseActivity2 implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that double-checked creation in componentManager publishes a fully built manager
     * to other threads.
     */
    public volatile ActivityComponentManager componentHolder;
    /**
     * Set before injection runs, so repeated inject calls do nothing.
     */
    public boolean injected;
    public final Object lock;
    public SavedStateHandleHolder viewModelManager;

    /**
     * Injection waits until the activity's context is available, because the generated component
     * is reached through the application.
     */
    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                DeepLinkBaseActivity.this.inject();
            }
        });
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Runs only when the application holds a Hilt component; an invalid holder is given the
     * default creation extras so that view models can be built.
     */
    public final void injectViewModelIfNeeded() {
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder manager = componentManager().getSavedStateHandleHolder();
            this.viewModelManager = manager;
            if (manager.isInvalid()) {
                this.viewModelManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public void inject() {
        // The flag is set before the injector call, so a repeated or reentrant call skips
        // injection.
        if (!this.injected) {
            this.injected = true;
            ((DeepLinkInjector) generatedComponent()).injectDeepLinkActivity(UnsafeCasts.<DeepLinkActivity>unsafeCast(this));
        }
    }

    /**
     * The listener is registered in the constructor so that it exists before the framework reports
     * context availability.
     */
    public DeepLinkBaseActivity() {
        this.lock = new Object();
        this.injected = false;
        registerContextListener();
    }

    public final ActivityComponentManager componentManager() {
        // The unlocked check is the fast path, and the recheck under the lock stops two threads
        // from each creating a manager.
        if (this.componentHolder == null) {
            synchronized (this.lock) {
                if (this.componentHolder == null) {
                    this.componentHolder = createComponentManager();
                }
            }
        }
        return this.componentHolder;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt-managed view models can be created for this
        // activity.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectViewModelIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is null when the application is not a component manager, because
        // injectViewModelIfNeeded then leaves it unset.
        SavedStateHandleHolder viewModelComponentManager = this.viewModelManager;
        if (viewModelComponentManager != null) {
            viewModelComponentManager.clear();
        }
    }
}
