package app.location.search;

import app.hilt.fragment.BaseHiltFragment;

import dagger.hilt.internal.UnsafeCasts;
import locationsearch.LocationSearchInjector;

/**
 * The Hilt base of {@link LocationFragment}: the shared fragment base, injecting it through its fragment component.
 */
public abstract class BaseFragment extends BaseHiltFragment {

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((LocationSearchInjector) generatedComponent()).injectLocationFragment((LocationFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
