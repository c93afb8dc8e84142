package home;

import au.net.rentatia.apollo.homescreen.HomeScreenActivity;

/**
 * Members injector entry of the activity component for HomeScreenActivity.
 */
public interface HomeInjector {
    void injectHomeScreenActivity(HomeScreenActivity homeScreenActivity);
}
