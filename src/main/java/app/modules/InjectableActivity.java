/*
 * Makes the activity inject itself through a Hilt component. The constructor registers a
 * context-available listener that injects the activity as MainActivity, guarded by the injected
 * flag. The ActivityComponentManager is built lazily on first use. In onCreate the activity hands
 * view-model creation extras to the component's SavedStateHandleHolder when the application is a
 * GeneratedComponentManager, and onDestroy clears that holder.
 */
package app.modules;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import au.net.rentatia.apollo.futurenews.MainActivity;

import base.BaseActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.UnsafeCasts;
import modules.ModuleInjector;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for the main activity: creates its component lazily and injects the activity
 * once a context is available.
 */
public abstract class InjectableActivity extends BaseActivity implements GeneratedComponentManager<Object> {
	public final Object componentLock = new Object();

	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}

	/**
	 * This field is written once, under componentLock. It is volatile so that the unlocked first
	 * check in getComponentManager sees a fully published manager.
	 */
	public volatile ActivityComponentManager componentManager;

	private void registerContextListener() {
		addOnContextAvailableListener(new OnContextAvailableListener() {
			@Override
			public void onContextAvailable(Context context) {
				injectActivity();
			}
		});
	}

	public final ActivityComponentManager getComponentManager() {
		if (componentManager == null) {
			synchronized (componentLock) {
				// The second check inside the lock keeps two racing threads from each creating a
				// manager.
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	public ActivityComponentManager createComponentManager() {
		return new ActivityComponentManager(this);
	}

	public void injectActivity() {
		if (!injected) {
			// The flag is set before injecting, so a repeated context callback does not inject a
			// second time.
			injected = true;
			((ModuleInjector) generatedComponent()).injectMainActivity(UnsafeCasts.<MainActivity>unsafeCast(this));
		}
	}


	public boolean injected = false;
	public SavedStateHandleHolder viewModelComponentManager;

	public InjectableActivity() {
		registerContextListener();
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Wraps the superclass factory through DefaultViewModelFactories, so that view models are
		// created through the activity's component.
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		injectViewModelExtras();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// This holder stays null when the application is not a GeneratedComponentManager, because
		// injectViewModelExtras then never assigns it.
		if (viewModelComponentManager != null) {
			viewModelComponentManager.clear();
		}
	}

	private void injectViewModelExtras() {
		if (getApplication() instanceof GeneratedComponentManager) {
			viewModelComponentManager = getComponentManager().getSavedStateHandleHolder();
			// Extras are set only while the holder reports isInvalid, so a holder that is already
			// populated is left unchanged.
			if (viewModelComponentManager.isInvalid()) {
				viewModelComponentManager.setExtras(getDefaultViewModelCreationExtras());
			}
		}
	}
}
