/*
 * Loads top-story teasers in the background for one widget and reports the result to the widget
 * provider. handleIntent records the widget id and context, then fetchTeasers checks the network,
 * builds a repository from the injected topicConfig and tracker session, and fetches teasers for
 * the topic chosen by getTopic and the saved local region. Results arrive on the main thread. A
 * non-empty list is cached in the default SharedPreferences and announced with DATA_FETCHED; an
 * empty list, an error or no network produce DATA_ERROR. Either path stops the service.
 */
package au.net.rentatia.apollo.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import au.net.rentatia.apollo.settings.topstoriesedition.TopStoriesEdition;
import au.net.rentatia.terminus.api.interfaces.TerminusAPI;
import au.net.rentatia.terminus.domain.CachePolicy;
import au.net.rentatia.terminus.domain.DataSourceConfig;
import au.net.rentatia.terminus.domain.TerminusRepository;

import app.analytics.AnalyticsTracker;
import app.base.ApolloUserAgent;
import app.base.RemoteConfig;
import app.config.AppConfig;
import app.content4.Edition;
import app.content4.Teaser;
import app.content4.TopicItem;
import app.renrifen.ArticleMapper;
import app.renrifen.NetworkChecker;
import app.preferences.AppPreferences;
import app.preferences.PreferencesModule;
import app.location.search.LocationHelper;
import app.location.search.SavedLocationStore;
import app.ads.model.AdAsset;
import app.ads.model.ArticleSummary;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import androidx.core.app.JobIntentService;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class ABCWidgetRemoteFetchService extends BaseWidgetService {

    /**
     * Derived from the class hash, so every enqueue of this service uses the same job id, which
     * JobIntentService requires for a given class.
     */
    public static final int JOB_ID = ABCWidgetRemoteFetchService.class.hashCode();

    /**
     * Set in handleIntent. getTopic uses it to read preferences, and the reply broadcasts use it
     * as their context.
     */
    public Context baseContext = null;

    /**
     * Kept from the last intent that carried the extra; an intent without the extra reuses the
     * previous value.
     */
    public int widgetId;

    /**
     * Supplies the session id sent with each request. Set through ServiceFieldInjector.
     */
    public AnalyticsTracker repository;

    /**
     * Together with the remote config switch, this flag lets getTopic use the selected edition.
     */
    public boolean editionEnabled;

    /**
     * Source of the endpoint, app key, cache policy and recommendation settings for the
     * repository.
     */
    public AppConfig.TerminusConfig topicConfig;

    @Override
    public void handleIntent(Intent intent) {

        if (intent.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_ID)) {
            widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        // Must be set before fetchTeasers, because getTopic and both broadcasts read it.
        baseContext = getBaseContext();
        fetchTeasers();
    }

    public final void fetchTeasers() {

        final NetworkChecker networkChecker = new NetworkChecker(getApplicationContext());

        // Without a network no request is made, and the provider shows the no-network message.
        if (!networkChecker.isNetworkAvailable()) {
            broadcastError(false);
            return;
        }

        // Logging is off, and the session id comes from the injected tracker, so repository and
        // topicConfig must be set before any fetch that has a network.
        final DataSourceConfig dataSourceConfig = new DataSourceConfig(
                TerminusAPI.Version.V2,
                topicConfig.getUrl(),
                topicConfig.getApp(),
                topicConfig.getAppKey(),
                CachePolicy.fromValue(topicConfig.getCache()),
                new ApolloUserAgent().getUserAgent(),
                topicConfig.getRecommendations(),
                repository.getSessionId(),
                DataSourceConfig.LogLevel.NONE);

        final TerminusRepository terminusRepository = new TerminusRepository(
                TerminusRepository.MetadataSubjects.createTerminusApi(getApplicationContext(), dataSourceConfig), dataSourceConfig);

        final TopicItem topic = getTopic();

        // The region comes from the saved local-news location in the legacy preferences, or a
        // default when none is saved.
        terminusRepository.fetchAbcNewsTeasers(
                topic,
                LocationHelper.getRegionOrDefault(
                        new SavedLocationStore(
                                new PreferencesModule().getLegacySharedPreferences(baseContext)
                        ).getEditLocalNews()
                ),
                7).getObservable()
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<Teaser>>() {
                    // The Disposable is not kept, so the subscription runs until it succeeds or
                    // fails.
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onSuccess(List<Teaser> list) {
                        // An empty result counts as an error. It is reported with a fresh network
                        // check so the provider picks the right message.
                        if (list.isEmpty()) {
                            reportError(ABCWidgetRemoteFetchService.this, networkChecker.isNetworkAvailable());
                        } else {
                            reportSuccess(ABCWidgetRemoteFetchService.this, topic, list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The network is checked again when the failure happens, so a failure
                        // after connectivity dropped shows the no-network text.
                        NetworkChecker networkChecker = new NetworkChecker(getApplicationContext());
                        reportError(ABCWidgetRemoteFetchService.this, networkChecker.isNetworkAvailable());
                    }
                });
    }

    /**
     * Example: with the remote switch and editionEnabled both on and a selected edition id of nsw,
     * an Edition is built whose fourth argument is top_stories_nsw. With the national edition, no
     * selection, or either switch off, the plain top_stories topic is used.
     */
    public final TopicItem getTopic() {
        TopicItem topic = null;
        AppPreferences appPreferences = AppPreferences.create(baseContext);

        if (RemoteConfig.isLocalisedTopStoriesEnabled() && editionEnabled) {
            TopStoriesEdition edition = appPreferences.getSelectedTopStoriesEdition();
            if (edition != null && !"national".equals(edition.getId())) {
                topic = new Edition(edition.getId(), "top_stories", "Top Stories", "top_stories_" + edition.getId(), null, null, null, false, false, false, "", null, null);
            }
        }

        if (topic == null) {
            topic = new TopicItem("top_stories", "Top Stories", null, null, null, null, false, false, false, "", null, null);
        }

        return topic;
    }

    /**
     * The cache is written before DATA_FETCHED is announced, and the service then stops. The
     * broadcast goes explicitly to the provider and carries this widget's id.
     */
    public final void broadcastSuccess(TopicItem topic, List<Teaser> teasers) {
        cacheTeasers(topic, teasers);
        final Intent newsUpdateIntent = new Intent();
        newsUpdateIntent.setClass(baseContext, ABCWidgetProvider.class);
        newsUpdateIntent.setAction("au.net.rentatia.apollo.widget.DATA_FETCHED");
        newsUpdateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        sendBroadcast(newsUpdateIntent);
        stopSelf();
    }

    public void cacheTeasers(TopicItem item, List<Teaser> teaserList) {
        Gson gsonHelper = new Gson();

        final List<ArticleSummary> summaries = ArticleMapper.toArticleListNonNull(teaserList);
        // Nothing is written when mapping yields no summaries, so any earlier cache for the topic
        // stays in place.
        if (summaries != null && !summaries.isEmpty()) {
            List<ArticleSummary> articleSummaries = new ArrayList<>(summaries);

            final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor editor = sharedPreferences.edit();
            Type teaserListType = new TypeToken<List<ArticleSummary>>(){}.getType();
            String teaserListJson = gsonHelper.toJson(articleSummaries, teaserListType);
            // Keys are per topic: for example, an id of top_stories gives Teasers-top_stories here
            // and Topic-top_stories below.
            editor.putString("Teasers-" + item.getId(), teaserListJson);

            Type topicSummaryType = new TypeToken<AdAsset>() {}.getType();
            String topicSummaryJson = gsonHelper.toJson(ArticleMapper.toArticleSummary(item), topicSummaryType);
            editor.putString("Topic-" + item.getId(), topicSummaryJson);

            // apply() updates the in-memory preferences at once and writes to disk asynchronously.
            editor.apply();
        }
    }

    /**
     * The network flag travels as an extra so that the provider can choose between the error
     * message and the no-network message.
     */
    public final void broadcastError(boolean networkAvailable) {
        final Intent newsErrorIntent = new Intent();
        newsErrorIntent.setClass(baseContext, ABCWidgetProvider.class);
        newsErrorIntent.setAction("au.net.rentatia.apollo.widget.DATA_ERROR");
        newsErrorIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        newsErrorIntent.putExtra("au.net.rentatia.apollo.widget.DATA_ERROR_NETWORK", networkAvailable);
        sendBroadcast(newsErrorIntent);
        stopSelf();
    }

    /**
     * Static forwarders that the anonymous observer uses to reach this service's broadcast
     * methods.
     */
    public static void reportSuccess(ABCWidgetRemoteFetchService service, TopicItem topic, List<Teaser> list) {
        service.broadcastSuccess(topic, list);
    }

    public static void reportError(ABCWidgetRemoteFetchService service, boolean networkAvailable) {
        service.broadcastError(networkAvailable);
    }

    /**
     * Queues the intent as work for this class under the shared JOB_ID.
     */
    public static void enqueueFetch(Context context, Intent intent) {
        JobIntentService.enqueueWork(context, ABCWidgetRemoteFetchService.class, JOB_ID, intent);
    }
}
