package app.location.search;

import app.hilt.fragment.BaseHiltFragment;

import dagger.hilt.internal.UnsafeCasts;
import locationsearch.LocationSearchFragmentInjector;

/**
 * The Hilt base of {@link LocationFragment2}: the shared fragment base, injecting it through its fragment component.
 */
public abstract class BaseFragment2 extends BaseHiltFragment {

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((LocationSearchFragmentInjector) generatedComponent()).injectLocationFragment2((LocationFragment2) UnsafeCasts.unsafeCast(this));
        }
    }
}
