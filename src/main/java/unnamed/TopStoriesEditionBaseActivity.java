package unnamed;

import android.os.Bundle;

import app.preferences.AppPreferences;
import au.net.rentatia.apollo.base.BaseActivity;
import au.net.rentatia.apollo.topstoriesedition.TopStoriesEditionActivity;

/**
 * Base for the Top Stories edition screen: hands the screen its presenter, on the stored preferences,
 * before the screen's own onCreate uses it.
 */
public abstract class TopStoriesEditionBaseActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((TopStoriesEditionActivity) this).presenter = new TopStoriesEditionPresenter(AppPreferences.create(this));
        super.onCreate(savedInstanceState);
    }
}
