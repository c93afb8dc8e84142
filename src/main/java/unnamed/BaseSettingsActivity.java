package unnamed;

import android.os.Bundle;
import android.view.View;

import android.AbcApplication.R;

import app.base.ApolloComponent;
import app.preferences.AppPreferences;
import au.net.rentatia.apollo.base.ApolloApplication;
import au.net.rentatia.apollo.base.BaseActivity;
import au.net.rentatia.apollo.settings.SettingsActivity;
import au.net.rentatia.apollo.settingsnotifications.SettingsNotificationsActivity;

/**
 * Base of the older settings screens: messages anchor at the place each screen names, and the
 * notifications screen gets its presenter, on the device's topic subscriptions, and the settings
 * screen its presenter, sign-in, page tracker and navigator, before their own onCreate uses them.
 */
public abstract class BaseSettingsActivity extends BaseActivity {
    public View getSnackerPlace() {
        return findViewById(R.id.coordinatorLayout);
    }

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
        if (this instanceof SettingsActivity) {
            SettingsActivity settings = (SettingsActivity) this;
            ApolloComponent component = (ApolloComponent) ((ApolloApplication) getApplication()).generatedComponent();
            settings.presenter = new SettingsPresenter(AppPreferences.create(this), component.getSavedLocationStore());
            settings.config = component.getAuthentication();
            settings.pageTracker = Analytics.getInstance();
            settings.navigator = new Navigator(this, component.getUrlConfig());
        }
        super.onCreate(savedInstanceState);
    }
}
