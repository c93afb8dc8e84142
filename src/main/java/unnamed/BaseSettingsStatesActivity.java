package unnamed;

import android.os.Bundle;

import au.net.rentatia.apollo.settingsnotificationsstates.SettingsNotificationsStatesActivity;

/**
 * Base of the state notifications screen: hands the screen its presenter, on the device's topic
 * subscriptions, before the screen's own onCreate uses it.
 */
public abstract class BaseSettingsStatesActivity extends BaseSettingsActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((SettingsNotificationsStatesActivity) this).presenter = new NotificationsStatesPresenter(NotificationsRepositoryImpl.create(this));
        super.onCreate(savedInstanceState);
    }
}
