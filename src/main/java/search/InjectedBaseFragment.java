package search;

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
 * Same wrap-and-inject-once logic as the article fragment, but the injection target is the search
 * fragment.
 */
public abstract class InjectedBaseFragment extends Fragment implements b_2 {
    /**
     * Volatile so that the unlocked first read in getComponentManager sees a fully constructed
     * instance.
     */
    public volatile sy.g_2 componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    public boolean hasBaseContext;
    public boolean frameworkInjected = false;

    private void injectIfNeeded() {
        // Builds the wrapper only once, so a repeated attach reuses the first wrapper.
        if (this.contextWrapper == null) {
            this.contextWrapper = sy.g_2.b(super.getContext(), this);
            this.hasBaseContext = oy.a_2.a(super.getContext());
        }
    }

    public final sy.g_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public sy.g_2 createComponentManager() {
        return new sy.g_2(this);
    }

    public void inject() {
        if (this.frameworkInjected) {
            return;
        }
        // The flag is set first, so a nested inject() does nothing. A failed cast still leaves the
        // flag set.
        this.frameworkInjected = true;
        ((FragmentComponent) o()).inject((SearchFragment) d_2.a(this));
    }

    @Override
    public Context getContext() {
        // Returns null before attach unless the flag was recorded, instead of wrapping a null
        // context.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        injectIfNeeded();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ry.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object o() {
        return getComponentManager().o();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(sy.g_2.c(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before injectIfNeeded, so the comparison uses the wrapper from a previous
        // attach, if there was one.
        ContextWrapper contextWrapper = this.contextWrapper;
        c_2.d(contextWrapper == null || sy.g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        inject();
    }
}
