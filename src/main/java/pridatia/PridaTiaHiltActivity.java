package pridatia;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import au.net.rentatia.apollo.homescreen.pridatia.PridaTiaActivity;

import app.base.BaseActivity2;

import sy.h_2;

/**
 * Base activity that injects {@link PridaTiaActivity} once its context is available.
 */
public abstract class PridaTiaHiltActivity extends BaseActivity2 implements vy.b_2 {
    /**
     * Created lazily by componentManager(). It is volatile so the double-checked locking publishes
     * a fully built instance.
     */
    public volatile sy.a_2 generatedComponentManager;
    public final Object componentLock = new Object();
    /**
     * Set before injecting, so a repeated inject() call does nothing.
     */
    public boolean injected = false;

    public h_2 componentManager;

    public PridaTiaHiltActivity() {
        // Registered in the constructor so the listener exists before the context becomes
        // available.
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new g.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    private void injectIfNeeded() {
        // Only applies when the application implements vy.b_2. Otherwise componentManager stays
        // null and onDestroy skips its cleanup.
        if ((getApplication() instanceof vy.b_2)) {
            componentManager = componentManager().b();
            if (componentManager.b()) {
                componentManager.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object o() {
        return componentManager().o();
    }

    public final sy.a_2 componentManager() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = createComponentManager();
                }
            }
        }
        return generatedComponentManager;
    }

    public sy.a_2 createComponentManager() {
        return new sy.a_2(this);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((PridaTiaInjector) o()).injectPridaTia((PridaTiaActivity) vy.d_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ry.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when injectIfNeeded did not assign it.
        if (componentManager != null) {
            componentManager.a();
        }
    }
}
