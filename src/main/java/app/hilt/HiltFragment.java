package app.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import sy.g_2;

import vy.b_2;
import vy.c_2;
import vy.d_2;

/**
 * Fragment whose context and layout inflater are wrapped through g_2, and which injects itself
 * through ComponentInjector the first time it is attached.
 */
public abstract class HiltFragment extends Fragment implements b_2 {
    public ContextWrapper componentContext;
    public boolean contextAllowed;
    public volatile g_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Fails when a stored wrapper exists and g_2.d does not map it back to this same activity,
        // so a reattach to a new activity is rejected.
        c_2.d(contextWrapper == null || g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(g_2.c(inflater, this));
    }

    private void initContext() {
        // Built only on the first call; later attaches and getContext() calls reuse the same
        // wrapper and flag.
        if (this.componentContext == null) {
            this.componentContext = g_2.b(super.getContext(), this);
            this.contextAllowed = oy.a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Without a host context the wrapped context is only handed out when the flag allows it.
        if (super.getContext() != null || this.contextAllowed) {
            initContext();
            return this.componentContext;
        }
        return null;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ry.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object o() {
        return getComponentManager().o();
    }

    public void injectIfNeeded() {
        // The flag is set before inject runs, so a second attach never injects again, even if the
        // first inject threw.
        if (!this.injectionDone) {
            this.injectionDone = true;
            ((ComponentInjector) o()).inject((NotificationsOnboardingFragment) d_2.a(this));
        }
    }

    public g_2 createComponentManager() {
        return new g_2(this);
    }

    public final g_2 getComponentManager() {
        // Double-checked locking; the field is volatile so other threads see a fully built
        // manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
