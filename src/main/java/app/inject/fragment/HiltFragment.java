package app.inject.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import sy.g_2;

import vy.c_2;
import vy.d_2;

/**
 * Fragment base that injects itself on first attach. Context, inflater and view-model factory all
 * go through the g_2 manager.
 */
public abstract class HiltFragment extends Fragment implements vy.b_2 {

    public ContextWrapper baseContext;
    public boolean injected;
    public final Object componentLock = new Object();
    /**
     * Volatile, so the unlocked null check sees only a fully constructed manager.
     */
    public volatile g_2 componentManager;
    public boolean injectionStarted = false;

    @Override
    public Context getContext() {
        // Returns null only before the first initContext. After that, the cached wrapper is
        // returned even while detached.
        if (super.getContext() == null && !injected) {
            return null;
        }
        initContext();
        return baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ry.a_2.b(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object o() {
        return getComponentManager().o();
    }

    private void initContext() {
        if (baseContext == null) {
            // Assigned only when empty, so the first attach's wrapper persists; onAttach(Activity)
            // depends on this for its activity check.
            baseContext = g_2.b(super.getContext(), this);
            injected = oy.a_2.a(super.getContext());
        }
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
        // Views inflate against the context from g_2.c, not the one held by the super inflater.
        return inflater.cloneInContext(
                g_2.c(inflater, this));
    }

    public void injectIfNeeded() {
        // The flag is set before injectFragment is called, so a second onAttach or a failed
        // injection never injects twice.
        if (!injectionStarted) {
            injectionStarted = true;
            ((FragmentInjector) o()).injectFragment(d_2.a(this));
        }
    }

    public g_2 createComponentManager() {
        return new g_2(this);
    }

    // Creates the component manager lazily, at most once across threads.
    public final g_2 getComponentManager() {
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
        // Passes before any wrapper exists, or when g_2.d of the wrapper equals this activity.
        // Reattaching to another activity fails this check.
        c_2.d(
                baseContext == null
                        || g_2.d(baseContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }
}
