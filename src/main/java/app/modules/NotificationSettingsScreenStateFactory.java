/*
 * Static provider for the notification settings screen state, which SettingsModule builds from the
 * topic repository, a coroutine scope and the settings actions.
 */
package app.modules;

import app.coroutine.ClosableScope;
import app.notifications.NotificationTopicRepository;
import app.resources4.SettingsActions;
import app.settings3.NotificationSettingsScreenState;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class NotificationSettingsScreenStateFactory implements ComponentProvider {
    /**
     * Returns the NotificationSettingsScreenState built from topicRepository, scope and actions,
     * forwarded in that order to provideNotificationSettings.
     */
    public static NotificationSettingsScreenState provide(SettingsModule module,
            NotificationTopicRepository topicRepository,
            ClosableScope scope,
            SettingsActions actions) {
        // NewsWebContentStateProviderFactory also takes a NotificationTopicRepository; the
        // arguments here go through unchanged, in declaration order.
        return ComponentFactory.checkNotNull(
                module.provideNotificationSettings(topicRepository, scope, actions));
    }
}
