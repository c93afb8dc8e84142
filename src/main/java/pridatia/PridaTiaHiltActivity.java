/*
 * Injects PridaTiaActivity through Hilt on top of BaseActivity2. The constructor registers a
 * context-available listener that calls inject, which casts the generated component to
 * PridaTiaInjector and injects this activity only on its first call. Both generatedComponent and
 * onCreate's lookup of the SavedStateHandleHolder go through componentManager(), which creates a
 * single ActivityComponentManager on first use. The holder is stored in the componentManager
 * field, given creation extras when invalid, and cleared in onDestroy after super.onDestroy.
 */
package pridatia;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import au.net.rentatia.apollo.homescreen.pridatia.PridaTiaActivity;

import app.base.BaseActivity2;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base activity that injects {@link PridaTiaActivity} once its context is available.
 */
public abstract class PridaTiaHiltActivity extends BaseActivity2 implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager generatedComponentManager;
    /**
     * Lock object for the double-checked creation in componentManager(); it is final, so every
     * thread synchronizes on the same instance.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Despite its name this holds the SavedStateHandleHolder, not the ActivityComponentManager,
     * and injectIfNeeded is what assigns it.
     */
    public SavedStateHandleHolder componentManager;

    public PridaTiaHiltActivity() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void injectIfNeeded() {
        // Only applies when the application implements GeneratedComponentManagerHolder. Otherwise componentManager stays
        // null and onDestroy skips its cleanup.
        if ((getApplication() instanceof GeneratedComponentManagerHolder)) {
            componentManager = componentManager().getSavedStateHandleHolder();
            if (componentManager.isInvalid()) {
                componentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // The outer null check skips locking once the manager exists; the inner one stops a thread
        // that waited on the lock from building a second manager.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = createComponentManager();
                }
            }
        }
        return generatedComponentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((PridaTiaInjector) generatedComponent()).injectPridaTia(UnsafeCasts.<PridaTiaActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (componentManager != null) {
            componentManager.clear();
        }
    }
}
