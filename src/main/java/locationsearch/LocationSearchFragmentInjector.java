package locationsearch;

/**
 * An injector of the fragment component (app.base.BaseComponentFragment). No Hilt base casts the component to it
 * yet, so it declares no members; the base that does adds its inject method here.
 */
public interface LocationSearchFragmentInjector {
    void injectPhoneLocationFragment(app.location.search.PhoneLocationFragment phoneLocationFragment);
}
