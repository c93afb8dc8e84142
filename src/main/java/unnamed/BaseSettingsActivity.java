package unnamed;

import android.os.Bundle;
import android.view.View;

import au.net.rentatia.apollo.base.BaseActivity;
import au.net.rentatia.apollo.settingsnotifications.SettingsNotificationsActivity;

/**
 * Base of the older settings screens: messages anchor at the place each screen names, and the
 * notifications screen gets its presenter, on the device's topic subscriptions, before its own
 * onCreate uses it.
 */
public abstract class BaseSettingsActivity extends BaseActivity {
    public abstract View getSnackerPlace();

    @Override
    public View getSnackbarAnchor() {
        return getSnackerPlace();
    }

    public void hideMessage() {
        dismissCurrentMessage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (this instanceof SettingsNotificationsActivity) {
            ((SettingsNotificationsActivity) this).presenter = new NotificationsPresenter(NotificationsRepositoryImpl.create(this));
        }
        super.onCreate(savedInstanceState);
    }
}
