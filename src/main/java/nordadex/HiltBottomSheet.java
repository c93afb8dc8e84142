package nordadex;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import sy.g_2;

import vy.c_2;
import vy.d_2;

/**
 * Bottom sheet base that injects itself on first attach and supplies its context, inflater and
 * view-model factory through the g_2 component manager.
 */
public abstract class HiltBottomSheet
        extends BottomSheetDialogFragment
        implements vy.b_2 {

    public ContextWrapper baseContext;
    public boolean injected;
    public final Object componentLock = new Object();
    /**
     * Volatile so that a thread reading it without the lock sees a fully built manager.
     */
    public volatile g_2 componentManager;
    public boolean injectionStarted = false;

    @Override
    public Context getContext() {
        // Null only while detached and before any wrapper exists; once initContext has run, the
        // cached wrapper is returned even after detach.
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
            // Built only once. A later attach keeps this wrapper, which is why onAttach(Activity)
            // checks that the activity has not changed.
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
        // Inflation uses a clone whose context comes from g_2.c rather than the inflater returned
        // by super.
        return inflater.cloneInContext(
                g_2.c(inflater, this));
    }

    public void injectIfNeeded() {
        // Both onAttach overloads reach this method, so the flag limits injection to once per
        // instance. It is set before inject runs, so an inject that throws is not retried.
        if (!injectionStarted) {
            injectionStarted = true;
            ((ComponentInjector) o()).inject(d_2.a(this));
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
        // Holds on first attach, or when g_2.d of the existing wrapper is this same activity. A
        // retained sheet reattached to a new activity fails here.
        c_2.d(
                baseContext == null
                        || g_2.d(baseContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }
}
