/*
 * Sends teaser-click and screen-read analytics for fragments. trackTeaserClicks turns the clicked
 * list into TeaserTracking items, then uses the screen's ordinal and the first item's topic to
 * pick the tracking source, the property, the terminus type and an optional LinkReferrer; it
 * reports only when a TeaserTracking was built. trackScreenRead2 builds a URL and a name for two
 * screen ordinals and queues a ScreenRead task, and onResume, onPause and onInteract send ENTER,
 * EXIT and INTERACT through it. onCreate attaches an AppLifecycleListener to the process lifecycle
 * registry, and onDestroy detaches it.
 */
package au.net.rentatia.apollo.base;

import android.os.Bundle;
import android.text.TextUtils;

import au.net.rentatia.apollo.topstoriesedition.model.TopStoriesEdition;
import au.net.rentatia.dls.dlscomponents.cards.data.ItemProperties;
import au.net.rentatia.dls.dlscomponents.cards.data.TopicProperties;

import java.util.ArrayList;
import java.util.List;

import unnamed.AbcFragment;
import unnamed.Analytics;
import unnamed.AnalyticsLogger;
import unnamed.AnalyticsManager;
import unnamed.AnalyticsScreen;
import unnamed.AnalyticsTracker;
import unnamed.AppLifecycle;
import unnamed.LifecycleWatcher;
import unnamed.LinkReferrer;
import unnamed.OnEvent;
import unnamed.ProcessLifecycle;
import unnamed.ScreenRead;
import unnamed.SettingsInitializer;
import unnamed.TeaserPosition;
import unnamed.TeaserTracking;
import unnamed.TerminusType;

/**
 * Base fragment responsible for Teaser Events
 */
public abstract class TeaserBaseFragment extends AbcFragment
{

	/**
	 * Kept so that onDestroy can remove the same observer; it stays null if registration threw.
	 */
	private AppLifecycleListener appLifecycleListener;


	public void onInteract()
	{
        trackScreenRead2(ScreenRead.Event.INTERACT);
	}

    /**
     * itemPosition goes into every TeaserTracking and into the header/footer referrer; scrollDepth
     * is used only by the BROWSE referrer.
     */
    public void trackTeaserClicks(List<ItemProperties> items, int itemPosition, int scrollDepth, TeaserPosition sourcePosition)
    {
        // Data
        List<TeaserTracking.Item> dataItems = new ArrayList<>();
        // Missing ids are sent as the text "null", not as a Java null.
        String defaultVariantId = "null";

        if (items != null && items.size() > 0) {
            for (ItemProperties itemProperties : items) {

                // Every item becomes a CORE_MEDIA "article" entry that carries its recipe id, or
                // "null" when that id is null or empty.
                dataItems.add(new TeaserTracking.Item(itemProperties.getId(),
                        TerminusType.CORE_MEDIA, "article", (itemProperties.getRecipeId() != null && !itemProperties.getRecipeId().isEmpty()) ? itemProperties.getRecipeId() : "null"));
            }
        }

        // Property
        String property = getScreen().getName();

        // Terminus
        TerminusType teaserType = TerminusType.TERMINUS;

        int screenOrdinal = getScreen().ordinal();
        LinkReferrer linkReferrer = null;
        TeaserTracking teaserTracking = null;

        // Ordinals 19 and 33 are special-cased; every other screen uses its name as source and
        // title with a "/screen/" link, keeping the TERMINUS type and no referrer, and it reports
        // even for an empty list.
        if (screenOrdinal != 19) {
            if (screenOrdinal != 33) {
                teaserTracking = new TeaserTracking("null", getScreen().getName(), getScreen().getName(),
                        TerminusType.ABCAPP.getValue() + "://screen/" + getScreen().getName(), itemPosition, dataItems);
                property = getScreen().getName();
                linkReferrer = null;
            } else if (items != null && items.size() > 0 && items.get(0).getTopic() != null) {
                // For ordinal 33, when a module id is present it replaces the topic id as both the
                // tracking source and the property, and it switches the terminus type to
                // RECOMMENDATION.
                TopicProperties topicProperties = items.get(0).getTopic();
                teaserTracking = new TeaserTracking(
                        topicProperties.getVariantId() == null ? "null" : topicProperties.getVariantId(),
                        topicProperties.getModuleId() == null ? topicProperties.getId() : topicProperties.getModuleId(),
                        topicProperties.getName(),
                        TerminusType.ABCAPP.getValue() + "://topic/" + topicProperties.getId(),
                        itemPosition, dataItems);

                if (topicProperties.getModuleId() != null) {
                    property = topicProperties.getModuleId();
                } else {
                    property = topicProperties.getId();
                }

                TerminusType topicType = topicProperties.getModuleId() != null ? TerminusType.RECOMMENDATION : teaserType;

                // Header and footer clicks get a referrer pointing at the home screen, with the
                // position value lowercased as its source; BROWSE clicks get a fixed Topics
                // referrer; any other position or a null one leaves linkReferrer null.
                if (sourcePosition != null && (sourcePosition == TeaserPosition.HEADER || sourcePosition == TeaserPosition.FOOTER)) {
                    linkReferrer = new LinkReferrer(
                            property,
                            topicType,
                            0,
                            topicProperties.getName(),
                            property,
                            TerminusType.ABCAPP.getValue() + "://screen/home",
                            "null", topicProperties.getVariantId(), itemPosition
                    );

                    linkReferrer.source = sourcePosition.getValue().toLowerCase();
                } else if (sourcePosition != null && sourcePosition == TeaserPosition.BROWSE) {
                    linkReferrer = new LinkReferrer("oneabc",
                            teaserType,
                            scrollDepth,
                            "Topics",
                            "Topics".toLowerCase(),
                            TerminusType.ABCAPP.getValue() + "://screen/" + "Topics".toLowerCase(),
                            "null",
                            "null",
                            0);

                    linkReferrer.source = "null";
                }

                teaserType = topicType;
            }
        } else if (items != null && items.size() > 0) {
            // For ordinal 19, nothing is reported without a topic; on TOP_STORIES the source is
            // "top_stories" and the page is topstories, while otherwise the module id (or the
            // topic id) and mytopics are used.
            TopicProperties topicProperties = items.get(0).getTopic();
            if (topicProperties != null) {
                AnalyticsScreen topStories = AnalyticsScreen.TOP_STORIES;
                String page = topStories.equals(getScreen()) ? "topstories" : "mytopics";
                String teaserSourceId = topStories.equals(getScreen()) ? "top_stories" : topicProperties.getModuleId() == null ? topicProperties.getId() : topicProperties.getModuleId();
                teaserTracking = new TeaserTracking(
                        topicProperties.getVariantId() != null ? topicProperties.getVariantId() : defaultVariantId,
                        teaserSourceId,
                        topicProperties.getName(),
                        TerminusType.ABCAPP.getValue() + "://screen/" + page,
                        itemPosition, dataItems);

                property = topicProperties.getModuleId() != null ? topicProperties.getModuleId() : topicProperties.getId();

                if (topicProperties.getModuleId() != null) {
                    teaserType = TerminusType.RECOMMENDATION;
                }
            }
        }

        // teaserTracking is null only on ordinals 19 and 33 when the list is null or empty or its
        // first item has no topic, and then nothing is sent.
        if (teaserTracking != null) {
            Analytics.getInstance().trackTeaser(property, teaserType, teaserTracking, linkReferrer);
        }
    }

    /**
     * Only ordinals 18 and 21 produce a URL and a name; any other screen, or a null screen, sends
     * nothing.
     */
    public final void trackScreenRead2(final ScreenRead.Event event)
    {
        AnalyticsScreen currScreen = getScreen();

        String name = null,
                edition = null,
                url = null;

        if (currScreen != null)
        {
            switch (currScreen.ordinal())
            {
                case 18:
                    // Four known edition keys are matched without regard to case, so a key of
                    // "vic" yields Vic in both the URL query and the screen name; other keys pass
                    // through unchanged.
                    SettingsInitializer settings = SettingsInitializer.get(getActivity());
                    TopStoriesEdition topStoriesEdition = settings.getEdition();
                    if (topStoriesEdition != null)
                    {
                        edition = topStoriesEdition.getKey();
                        if (edition != null)
                        {
                            // Convert edition id to title case for screen name
                            if ("QLD".equalsIgnoreCase(edition))
                            {
                                edition = "Qld";
                            } else if ("VIC".equalsIgnoreCase(edition))
                            {
                                edition = "Vic";
                            } else if ("TAS".equalsIgnoreCase(edition))
                            {
                                edition = "Tas";
                            } else if ("NATIONAL".equalsIgnoreCase(edition))
                            {
                                edition = "National";
                            }
                        }
                    }
                    else
                    {
                        edition = "National";
                    }
                    // Covers an edition that exists but whose key is null, which also becomes
                    // National.
                    if (edition == null)
                    {
                        edition = "National";
                    }
                    url = "https://www.samplenews.example/news/?edition=" + edition;
                    name = "Sample News (" + edition + " Edition)";
                    break;
                // Ordinal 21 uses the screen's description as the name, with a fixed URL.
                case 21:
                    name = currScreen.getDescription();
                    url = "https://www.samplenews.example/news/justin/";
                    break;
            }

            // Also stops ordinal 21 from sending when its description is empty.
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(name))
            {
                ScreenRead screenRead = new ScreenRead(url, name, event);
                AnalyticsTracker tracker = AnalyticsManager.tracker;
                // The read is queued on the shared tracker rather than sent inline, and the debug
                // line logs the same values.
                tracker.enqueue(new AnalyticsTracker.ScreenReadTask(tracker, screenRead));
                AnalyticsLogger.debug("AnalyticsController", " - trackScreenRead(" + url + ", " + name + ", " + event + ")");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        try
        {
            AppLifecycleListener listener = new AppLifecycleListener();
            ProcessLifecycle.instance.registry.addObserver(listener);
            appLifecycleListener = listener;
        }
        catch (Exception e)
        {
            // If the observer cannot be registered, no ON_START will ever reach it, so the app is
            // marked as foreground straight away.
            setAppForeground(true);
        }
    }

    @Override
    public void onDestroy()
    {
        if (appLifecycleListener != null)
        {
            ProcessLifecycle.instance.registry.removeObserver(appLifecycleListener);
            appLifecycleListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // EXIT follows the superclass pause and ENTER follows the superclass resume, so each visit
        // is bracketed by one ENTER and one EXIT.
        trackScreenRead2(ScreenRead.Event.EXIT);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        trackScreenRead2(ScreenRead.Event.ENTER);
    }

    /**
     * Its annotated methods receive process lifecycle events from the registry; ON_START marks the
     * app as foreground.
     */
    public class AppLifecycleListener implements LifecycleWatcher
    {

        @OnEvent(AppLifecycle.Event.ON_START)
        public void onMoveToForeground()
        {
            // app moved to foreground
            TeaserBaseFragment.this.setAppForeground(true);
        }

        @OnEvent(AppLifecycle.Event.ON_STOP)
        public void onMoveToBackground()
        {
            // app moved to background
        }
    }
}
