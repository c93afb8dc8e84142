package app.location.search;

import app.hilt.fragment.BaseHiltFragment;

import dagger.hilt.internal.UnsafeCasts;
import locationsearch.LocationSearchFragmentInjector;

/**
 * The Hilt base of {@link PhoneLocationFragment}: the shared fragment base, injecting it through its fragment component.
 */
public abstract class BasePhoneLocationFragment extends BaseHiltFragment {

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((LocationSearchFragmentInjector) generatedComponent()).injectPhoneLocationFragment((PhoneLocationFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
