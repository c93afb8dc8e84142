/*
 * Fragment base that reloads its data on a timer. onResume calls refresh, which either reloads at
 * once when the last load is older than the interval or posts refreshRunnable to fire after a full
 * interval. The timer is cancelled on pause and whenever the host reports the fragment is no
 * longer on top, and it restarts when the fragment is on top again. Subclasses override
 * onRefreshData to load and getRefreshIntervalMillis to change the period or turn it off. The host
 * must be a BaseActivity2 for the readiness, visibility, message and toolbar helpers to work.
 */
package app.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsTracker;
import app.analytics.ScreenAnalytics;
import app.error.MessageType;
import app.resources.BoolIds;
import visibility.VisibilityListener;

/**
 * Base fragment that refreshes its content after a timeout.
 */
public abstract class BaseRefreshFragment extends Fragment {
	/**
	 * Built on the constructing thread's Looper, so refresh callbacks run on that thread.
	 */
	public final Handler handler = new Handler();
	/**
	 * Set by BaseFragmentInjector.setTracker; trackScreen calls it directly, so injection must
	 * happen before any screen is tracked.
	 */
	public AnalyticsTracker tracker;


	// auto refresh is enabled by default
	public boolean autoRefreshEnabled = true;
	/**
	 * Starts at construction time, so the first refresh(false) from onResume schedules a refresh
	 * rather than reloading, unless a whole interval has already passed.
	 */
	public long lastRefreshTime = System.currentTimeMillis();

	//----------------------------------------------------------------------------------------------
	// important fragment flow methods
	//----------------------------------------------------------------------------------------------

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registration is skipped when the host is not a BaseActivity2 or is finishing.
		addVisibilityListener(visibilityListener);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		// Unregisters first so the activity stops calling into a fragment that is going away.
		removeVisibilityListener(visibilityListener);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// Drops the pending timer so no reload fires while the fragment is paused.
		cancelRefresh();
		super.onPause();
	}

	@Override
	public void onResume() {
		refresh(false);
		super.onResume();
	}

	//----------------------------------------------------------------------------------------------
	// refresh handling
	//----------------------------------------------------------------------------------------------

	/**
	 * used to handle timeouts for refreshes
	 */
	public final Runnable refreshRunnable = this::onRefreshTimeout;

	/**
	 * When the host is ready, it stamps the time and reloads; otherwise it retries after a whole
	 * interval, not sooner.
	 */
	private void onRefreshTimeout() {
		if(isHostReady()) {
			markRefreshed();
			onRefreshData();

		} else {
			// try this same timeout again
			handler.postDelayed(refreshRunnable, getRefreshIntervalMillis());
		}
	}

	public void onRefreshData() {
	}

	/**
	 * The default is 420000 ms, which is 7 minutes; returning 0 makes refresh return without
	 * scheduling anything.
	 */
	public int getRefreshIntervalMillis() {
		return 420000;
	}

	/**
	 * refreshes now when the interval has passed, or when forced while auto refresh is disabled;
	 * otherwise schedules the next refresh
	 */
	public void refresh(final boolean force) {
		// Cancelling first keeps a second timer from being queued next to an older one.
		cancelRefresh();

		final int refreshIntervalMillis = getRefreshIntervalMillis();
		if (refreshIntervalMillis == 0) {
			// nothing set up for refreshing.
			return;
		}

		// This is false only when auto refresh is off and force is true, which is the one
		// combination that reloads regardless of age.
		final boolean needsRefresh = autoRefreshEnabled || !force;
		final long oldestRefreshTime = System.currentTimeMillis() - refreshIntervalMillis;
		// Expired when the last load is more than one interval old. For example, with 420000 and a
		// last load 500000 ms ago, the last load is earlier than now minus 420000, so the fragment
		// reloads now. At 100000 ms ago it instead posts a wait of the full 420000, not the 320000
		// that remain.
		final boolean isExpired = lastRefreshTime < oldestRefreshTime;
		if (needsRefresh && !isExpired) {
			handler.postDelayed(refreshRunnable, refreshIntervalMillis);
		} else {
			markRefreshed();
			onRefreshData();
		}
	}

	/**
	 * Called before onRefreshData, so the age checked in refresh counts from the start of the
	 * load.
	 */
	public void markRefreshed() {
		lastRefreshTime = System.currentTimeMillis();
	}

	/**
	 * This only changes how refresh(true) behaves: with auto refresh off, a forced call reloads at
	 * once; with it on, a forced call still waits unless the data has expired.
	 */
	public void setAutoRefreshEnabled(final boolean enabled) {
		autoRefreshEnabled = enabled;
	}

	public void cancelRefresh() {
		handler.removeCallbacks(refreshRunnable);
	}

	//----------------------------------------------------------------------------------------------
	// event handling
	//----------------------------------------------------------------------------------------------

	public final VisibilityListener visibilityListener = this::onVisibilityChanged;

	/**
	 * Returns false for a detached fragment or a host of another type, which makes
	 * onRefreshTimeout keep retrying.
	 */
	public boolean isHostReady() {
		final FragmentActivity activity = getActivity();
		if(activity instanceof BaseActivity2) {
			BaseActivity2 baseActivity = (BaseActivity2) activity;
			return baseActivity.isReady();
		}

		return false;
	}

	/**
	 * Restarts the timer only when the host reports the fragment on top and it is visible; any
	 * other change stops the timer.
	 */
	public final void onVisibilityChanged(final boolean onTop) {
		if (onTop && isVisible()) {
			refresh(false);

		} else {
			cancelRefresh();
		}
	}

	/**
	 * Casts unchecked: a host of another activity type throws ClassCastException, and a detached
	 * fragment gets null.
	 */
	public BaseActivity2 getHostActivity() {
		return (BaseActivity2) getActivity();
	}

	public void showMessage(final MessageType messageType, final LifecycleListener callback, final boolean excluded) {
		BaseActivity2 activity = getHostActivity();

		// Does nothing when the fragment is detached.
		if(activity != null) {
			activity.showMessage(messageType,callback,excluded);
		}
	}

	//----------------------------------------------------------------------------------------------
	// toolbar utils
	//----------------------------------------------------------------------------------------------

	public void setToolbar(final Toolbar toolbar, int iconResourceId) {
		BaseActivity2 hostActivity = getHostActivity();
		// Needs an attached BaseActivity2 host; a null host throws here.
		hostActivity.setSupportActionBar(toolbar);

		if (getSupportBar() != null) {
			getSupportBar().setDisplayHomeAsUpEnabled(true);
			getSupportBar().setHomeAsUpIndicator(iconResourceId);
			getSupportBar().setHomeButtonEnabled(true);
			getSupportBar().setDisplayShowTitleEnabled(true);
		}
	}

	public ActionBar getSupportBar() {
		return ((BaseActivity2) getActivity()).getSupportActionBar();
	}

	//----------------------------------------------------------------------------------------------
	// tracking & analytics methods
	//----------------------------------------------------------------------------------------------

	public abstract ScreenAnalytics getScreenInfo();

	/**
	 * Responsible for sending the screen view to the analytics pipeline.
	 *
	 * @param screenInfo the instance of the screen's details
	 */
	public void trackScreen(final ScreenAnalytics screenInfo) {
		// Null info and empty screen names are skipped, so no screen view is sent for them.
		if (screenInfo != null && !screenInfo.getScreenName().isEmpty()) {
			tracker.trackScreenView(screenInfo, null);
		}
	}

	public boolean isSmallBreakpoint() {
		// Boolean resources follow the current configuration's qualifiers, so the result can
		// change after a configuration change.
		return getResources().getBoolean(BoolIds.is_small_breakpoint);
	}

	public boolean isTablet() {
		return getResources().getBoolean(BoolIds.is_tablet);
	}

	//----------------------------------------------------------------------------------------------
	// visibility listeners
	//----------------------------------------------------------------------------------------------

	public void addVisibilityListener(final VisibilityListener listener) {
		if(getActivity() instanceof BaseActivity2) {
			final BaseActivity2 activity = (BaseActivity2) getActivity();

			// While the host is finishing, listeners are neither added nor removed.
			if (!activity.isFinishing()) {
				activity.addVisibilityListener(listener);
			}
		}
	}

	public void removeVisibilityListener(final VisibilityListener listener) {
		if(getActivity() instanceof BaseActivity2) {
			final BaseActivity2 activity = (BaseActivity2) getActivity();

			if (!activity.isFinishing()) {
				activity.removeVisibilityListener(listener);
			}
		}
	}
}
