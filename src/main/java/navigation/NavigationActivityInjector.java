package navigation;

import au.net.rentatia.apollo.common.ui.navigation.ShareBroadcastReceiver;

/**
 * An injector of the singleton component (app.base.BaseSupportActivity joins it): the share
 * receiver's base (receivers.NavigationReceiver) casts the component to it.
 */
public interface NavigationActivityInjector {
    void injectShareBroadcastReceiver(ShareBroadcastReceiver receiver);
}
