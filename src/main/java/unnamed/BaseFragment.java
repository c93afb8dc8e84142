package unnamed;

import androidx.fragment.app.Fragment;

import au.net.rentatia.apollo.base.BaseActivity;

/**
 * Base of the older MVP fragments: each names its analytics screen, reaches its host's messages
 * through {@link #getBaseActivity()} and tracks its screen views.
 */
public abstract class BaseFragment extends Fragment {

    public abstract AnalyticsScreen getScreen();

    /** The host activity when it is one of the app's base activities, else null. */
    public BaseActivity getBaseActivity() {
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    public void trackScreen(AnalyticsScreen screen) {
        Analytics.getInstance().trackScreen(screen, null);
    }
}
