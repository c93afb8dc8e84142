package navigation;

import au.net.rentatia.apollo.common.ui.navigation.ShareBroadcastReceiver;

/**
 * An injector of the singleton component (app.base.BaseSupportActivity joins it):
 * receivers.NavigationReceiver casts the component to it to inject ShareBroadcastReceiver.
 */
public interface NavigationActivityInjector {
    void injectShareBroadcastReceiver(ShareBroadcastReceiver shareBroadcastReceiver);
}
