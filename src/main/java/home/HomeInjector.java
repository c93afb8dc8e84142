package home;

import au.net.rentatia.apollo.homescreen.HomeScreenActivity;

/**
 * An injector of the activity component (app.base.BaseActivity): home.BaseHomeActivity casts the
 * component to it to inject HomeScreenActivity.
 */
public interface HomeInjector {
    void injectHomeScreenActivity(HomeScreenActivity homeScreenActivity);
}
