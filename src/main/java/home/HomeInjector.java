package home;

/**
 * An injector of the activity component (app.base.BaseActivity). No Hilt base casts the component to it
 * yet, so it declares no members; the base that does adds its inject method here.
 */
public interface HomeInjector {
    void injectHomeScreenActivity(au.net.rentatia.apollo.homescreen.HomeScreenActivity homeScreenActivity);
}
