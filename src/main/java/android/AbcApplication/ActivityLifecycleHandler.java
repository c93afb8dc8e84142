/*
 * Tracks whether any activity of the application is on screen by counting activity start and stop
 * callbacks, and logs one Flurry event when the application becomes visible and another when it
 * stops being visible. The two counters only ever grow, and visibility is the comparison between
 * them. The applicationVisible flag makes each transition log once. The Context passed to the
 * constructor supplies the resources from which both event names are read.
 */
package android.AbcApplication;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.flurry.android.FlurryAgent;

public class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {
	/**
	 * Running totals of start and stop callbacks; started minus stopped is the number of
	 * activities currently started, e.g. 3 starts and 2 stops leaves one visible.
	 */
	int started = 0, stopped = 0;
	private boolean applicationVisible;
	Context mContext = null;
	
	public ActivityLifecycleHandler(Context ctx) {
		super();
		mContext  = ctx;
	}
	
	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

	}

	@Override
	public void onActivityDestroyed(Activity activity) {

	}

	@Override
	public void onActivityPaused(Activity activity) {

	}

	@Override
	public void onActivityResumed(Activity activity) {

	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

	}

	@Override
	public void onActivityStarted(Activity activity) {
		this.started++;
		// Logs only on the hidden-to-visible transition: the first start gives 1 > 0 with the flag
		// still false, while a second activity starting finds the flag already true.
		if (!applicationVisible && this.started > this.stopped) {

			Log.w("ApplicationLifecycleHandler", "Application now Visible");
			logFlurryStartUp();
		}
		this.applicationVisible = this.started > this.stopped;

	}

	@Override
	public void onActivityStopped(Activity activity) {
		this.stopped++;
		// Uses <= so the stop that brings the counts level, e.g. 2 and 2, counts as leaving the
		// screen.
		if (applicationVisible && this.started <= this.stopped) {

			Log.w("ApplicationLifecycleHandler", "Application no longer Visible");
			logFlurryExit();
		}
		this.applicationVisible = this.started > this.stopped;

	}
	
	private void logFlurryStartUp() {
		FlurryAgent.logEvent(mContext.getResources().getString(R.string.flurry_startup), false);
	}
	
	private void logFlurryExit() {
		FlurryAgent.logEvent(mContext.getResources().getString(R.string.flurry_exit), false);
    }
	
	
}
