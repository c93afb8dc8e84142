/*
 * Extends the refreshing fragment with a forced refresh each time the whole app process comes to
 * the foreground. It does this through a ProcessLifecycleOwner observer added in onCreate and
 * removed in onDestroy. It also reports collection views: trackContentList wraps each article as a
 * CollectionContextItem and builds a CollectionContext whose shape depends on whether the screen
 * is top stories. It then passes that context to contentListTracker.
 */
package app.base;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.analytics.AnalyticsTracker;
import app.analytics.CollectionContext;
import app.analytics.CollectionContextItem;
import app.analytics.ScreenAnalytics;
import app.apollo.analytics.ContentSource;
import app.ads.model.AdAsset;
import app.ads.model.ArticleSummary;

import java.util.ArrayList;
import java.util.List;

public abstract class ContentListFragment extends BaseRefreshFragment {
	/**
	 * Separate from the inherited tracker field; trackContentList uses only this one.
	 */
	public AnalyticsTracker contentListTracker;

	/**
	 * Kept so onDestroy removes the same instance; it stays null if registration failed.
	 */
	private AppLifecycleObserver appLifecycleObserver;

	//----------------------------------------------------------------------------------------------
	// important fragment flow methods
	//----------------------------------------------------------------------------------------------

	public class AppLifecycleObserver implements LifecycleObserver {

		@OnLifecycleEvent(Lifecycle.Event.ON_START)
		public void onMoveToForeground() {
			// With auto refresh on, this reloads only if the data is stale and otherwise re-arms
			// the timer; with auto refresh off, it reloads at once.
			refresh(true);
		}

		@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
		public void onMoveToBackground() {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If registering the observer throws, the fragment falls back to a single forced refresh
		// in place of the foreground hook.
		try {
			AppLifecycleObserver observer = new AppLifecycleObserver();
			ProcessLifecycleOwner.get().getLifecycle().addObserver(observer);
			// Assigned only after addObserver succeeds, so onDestroy never removes an observer
			// that was never added.
			appLifecycleObserver = observer;
		} catch (Exception ex) {
			refresh(true);
		}
	}

	@Override
	public void onDestroy() {
		if (appLifecycleObserver != null) {
			ProcessLifecycleOwner.get().getLifecycle().removeObserver(appLifecycleObserver);
			appLifecycleObserver = null;
		}
		super.onDestroy();
	}

	//----------------------------------------------------------------------------------------------
	// tracking methods
	//----------------------------------------------------------------------------------------------

	public void trackContentList(final List<ArticleSummary> items, int position) {
		final List<CollectionContextItem> collectionContextItems = new ArrayList<>();
		// Null or empty items give an empty item list, not a skipped event; a null or empty
		// headline is sent as the literal string "null".
		if (items != null && items.size() > 0) {
			for (ArticleSummary item : items) {
				collectionContextItems.add(
					new CollectionContextItem(
						item.getCallToAction(),
						ContentSource.CORE_MEDIA,
						"article",
						(item.getHeadline() == null || item.getHeadline().isEmpty()) ? "null" : item.getHeadline()
					)
				);
			}
		}

		CollectionContext context = null;
		ContentSource contentSource = ContentSource.TERMINUS;
		String contentId = getScreenInfo().getScreenName();

		// On top stories, context stays null when there are no items or the first item has no
		// primary asset, and then nothing is tracked.
		if (getScreenInfo().getScreenName().equals(ScreenAnalytics.Companion.getTopStories().getScreenName())) {
			if (items != null && items.size() > 0) {
				ArticleSummary firstItemInfo = items.get(0);
				final AdAsset adAsset = firstItemInfo.getPrimaryAsset();
				if(adAsset != null) {
					final String screenUrl
						= ContentSource.ABCAPP.getValue() + "://screen/" +
						(ScreenAnalytics.Companion.getTopStories().getScreenName().equals(getScreenInfo().getScreenName()) ? "topstories" : "mytopics");

					// The title is the asset URL, falling back to the alt text when the URL is
					// null.
					final String adTitle = (ScreenAnalytics.Companion.getMyTopics().getScreenDetails().equals(getScreenInfo().getScreenName())) ?
						"top_stories" : ((adAsset.getUrl() == null) ? adAsset.getAltText() : adAsset.getUrl()) ;

					// A null mime type is sent as the literal string "null".
					final String adLink = (adAsset.getMimeType() == null) ? "null" : adAsset.getMimeType();
					context = new CollectionContext(adTitle, adAsset.getAltText(), screenUrl, position, adLink, collectionContextItems);

					// With a URL, the event is keyed by that URL and sourced as RECOMMENDATION;
					// without one, it uses the alt text and keeps TERMINUS.
					contentId = (adAsset.getUrl() != null) ? adAsset.getUrl() : adAsset.getAltText();
					contentSource = (adAsset.getUrl() != null) ? ContentSource.RECOMMENDATION : contentSource;
				}
			}

		} else {
			// Other screens use their screen name as both title and id, with a URL made from
			// ContentSource.ABCAPP's value, "://screen/" and that name.
			context = new CollectionContext(getScreenInfo().getScreenName(),
				getScreenInfo().getScreenName(),
				ContentSource.ABCAPP.getValue() + "://screen/" + getScreenInfo().getScreenName(),
				position, "null", collectionContextItems);
		}

		// The event is skipped only when no context was built.
		if (context != null) {
			contentListTracker.trackCollectionView(contentId, context, contentSource, null);
		}
	}

	public int getMaxItems() {
		return 3;
	}
}
