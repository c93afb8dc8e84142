package topstories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import vy.b_2;
import vy.c_2;
import vy.d_2;

/**
 * This base fragment builds its component manager lazily and injects the fragment once, when it is
 * first attached.
 */
public abstract class HiltFragment extends Fragment implements b_2 {
    public volatile sy.g_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ContextWrapper contextWrapper;
    public boolean contextFixApplied;

    public sy.g_2 createComponentManager() {
        return new sy.g_2(this);
    }

    /**
     * Double-checked creation. The field is volatile, so the unlocked first read sees either null
     * or a fully built manager.
     */
    public final sy.g_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) componentManager = createComponentManager();
            }
        }
        return componentManager;
    }

    @Override
    public final Object o() {
        return getComponentManager().o();
    }

    /**
     * The wrapper is built once; later calls keep the first one.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = sy.g_2.b(super.getContext(), this);
            contextFixApplied = oy.a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach, super.getContext() is null. This returns null unless an earlier
        // initContext set contextFixApplied.
        if (super.getContext() == null && !contextFixApplied) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition holds on the first attach, when there is no wrapper yet, or when the
        // earlier wrapper resolves to this same activity.
        ContextWrapper wrapper = contextWrapper;
        c_2.d(
                wrapper == null || sy.g_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ry.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(sy.g_2.c(inflater,
                this));
    }

    /**
     * Both onAttach overloads call this method, so the injected flag keeps injection to one run.
     * The cast fails unless d_2.a yields a TopStoriesFragment.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            Injector injector = (Injector) o();
            TopStoriesFragment fragment = (TopStoriesFragment) d_2.a(this);
            injector.inject(fragment);
        }
    }
}
