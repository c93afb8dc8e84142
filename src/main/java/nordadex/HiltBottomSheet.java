package nordadex;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Bottom sheet base that injects itself on first attach and supplies its context, inflater and
 * view-model factory through the fragment component manager.
 */
public abstract class HiltBottomSheet
        extends BottomSheetDialogFragment
        implements GeneratedComponentManagerHolder {

    public ContextWrapper baseContext;
    public boolean injected;
    public final Object componentLock = new Object();
    /**
     * Volatile so that a thread reading it without the lock sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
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
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private void initContext() {
        if (baseContext == null) {
            // Built only once. A later attach keeps this wrapper, which is why onAttach(Activity)
            // checks that the activity has not changed.
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
        // Inflation uses a clone whose context comes from the component manager rather than the inflater returned
        // by super.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public void injectIfNeeded() {
        // Both onAttach overloads reach this method, so the flag limits injection to once per
        // instance. It is set before inject runs, so an inject that throws is not retried.
        if (!injectionStarted) {
            injectionStarted = true;
            ((ComponentInjector) generatedComponent()).inject(UnsafeCasts.<NordaDexFragment>unsafeCast(this));
        }
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Creates the component manager lazily, at most once across threads.
    @Override
    public final FragmentComponentManager componentManager() {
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
        // Holds on first attach, or when the existing wrapper resolves to this same activity. A
        // retained sheet reattached to a new activity fails here.
        Preconditions.checkState(
                baseContext == null
                        || FragmentComponentManager.findActivity(baseContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }
}
