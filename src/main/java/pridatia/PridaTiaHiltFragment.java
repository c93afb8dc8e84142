package pridatia;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseRefreshFragment;

import sy.g_2;

/**
 * Base fragment that injects {@link PridaTiaFragment} when it is attached.
 */
public abstract class PridaTiaHiltFragment extends BaseRefreshFragment implements vy.b_2 {
    /**
     * Built once on first use and reused afterwards.
     */
    public ContextWrapper contextWrapper;
    public boolean hasInjectedContext;
    public volatile g_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = g_2.b(super.getContext(), this);
            // Set together with contextWrapper. The null check on contextWrapper means both are
            // computed at most once.
            hasInjectedContext = oy.a_2.a(super.getContext());
        }
    }

    public final g_2 componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public g_2 createComponentManager() {
        return new g_2(this);
    }

    @Override
    public final Object o() {
        return componentManager().o();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        // Both onAttach overloads call inject(). The injected flag turns the second call into a
        // no-op.
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Fails when the fragment is attached again to a different activity, because the wrapper
        // from the first attach is kept.
        vy.c_2.d(wrapper == null || g_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive the context from g_2.c instead of the inflater's original one.
        return layoutInflater.cloneInContext(g_2.c(layoutInflater, this));
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((PridaTiaFragmentInjector) o()).injectPridaTiaFragment((PridaTiaFragment) vy.d_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no base context and none was recorded by
        // initializeContext.
        if (super.getContext() == null && !hasInjectedContext) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ry.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
