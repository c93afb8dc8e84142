/*
 * Drives a staggered card grid of the user's selected topics. The presenter delivers sections
 * through showTopicCards, which builds a CardListBuilder model, wraps it in a TopicCardAdapter and
 * records each topic's article URIs. onCreateView must run first to attach the presenter and find
 * the views. onResume then compares the device configuration and the presenter's title, subtitle
 * and topic ids with the last values seen, and decides whether to reload, rebuild in place or
 * refresh only when idle. A scroll listener reports each topic section once as it comes into view,
 * using itemsByTopic, currentTopic and selectedIndex, and every resume resets that state.
 */
package au.net.rentatia.apollo.homescreen.mytopics;

import app.resources.IntegerIds;
import app.resources.Layout;
import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.ViewIds;

import app.mytopics.view.InjectableFragment;
import app.mytopics.view.MyTopicsPresenter;
import app.mytopics.view.MyTopicsPresenterImpl;
import app.mytopics.view.MyTopicsView;
import app.mytopics.view.TopicCardAdapter;

import app.ads.model.AdAsset;
import app.ads.model.AdGroup;
import app.ads.model.AdItem;
import app.ads.model.ArticleSummary;
import app.ads.model.CardData;

import app.analytics.AnalyticsTracker;
import app.analytics.LinkReferrer;
import app.analytics.PageSection;
import app.analytics.PreferenceTarget;
import app.analytics.ScreenAnalytics;

import app.cardlayout.CardEntry;
import app.cardlayout.CardListBuilder;

import app.base.LifecycleListener;
import app.base.RemoteConfig;
import app.base.TeaserRequestType;

import app.content.TopicItem;
import app.content4.ContentUri;

import app.deeplink.ArticleNavigationKt;
import app.deeplink.TopicNavigationKt;

import app.error.MessageType;

import logging.Logger;

import app.model.TaggedKey;
import app.model.text.TextTriple;

import app.perf.tracing.PerformanceTracking;

import app.renrifen.AccessibilityUtils;
import util.ViewportUtils;

import app.apollo.analytics.ArticleTrackingInfo;

import video.VideoItem;

import au.net.rentatia.dls.dlscomponents.rating.RatingData;

import external.ExternalIntents;

import androidx.navigation.Navigation;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.net.rentatia.apollo.homescreen.pridatia.PridaTiaActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class MyTopicsContentFragment extends InjectableFragment implements MyTopicsView {

    public static final String TAG = MyTopicsContentFragment.class.getSimpleName();

    public MyTopicsPresenterImpl presenter;

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public View rootView;
    public CardListBuilder gridModel;
    /**
     * Snapshot of the configuration at the last grid decision in onResume; null forces a full
     * reload there.
     */
    public Configuration lastConfiguration;
    /**
     * Subtitle plus title text and topic ids seen at the last resume; a change to either nulls
     * lastConfiguration.
     */
    public String configKey;
    public String[] configValues;
    /**
     * How long the last initGrid took; onResume re-initialises in place on a tablet only when this
     * was under 1500 ms.
     */
    public long loadDurationMillis;
    /**
     * Cleared after the accessibility scroll in initGrid, so that scroll happens at most once per
     * fragment instance.
     */
    public boolean showGridHint = true;
    public boolean dataLoaded = false;

    public AnalyticsTracker analytics;

    /**
     * Maps each topic to the article URIs of its section, is rebuilt by showTopicCards and is
     * exposed through getFendeVan.
     */
    public final HashMap<TopicItem, List<ContentUri>> itemsByKey = new HashMap<>();
    public List<ArticleSummary> topicItems;
    /**
     * Index into sections of the section last found by findSectionItemsFor, which restoreItems
     * reports again.
     */
    public int selectedIndex = 0;
    /**
     * True until every section has been reported by the scroll listener; onResume sets it again.
     */
    public boolean initialLoad = true;
    /**
     * Sections already reported, keyed by the primary asset URL of their first item; recreated on
     * each resume.
     */
    public Map<String, List<ArticleSummary>> itemsByTopic;
    /**
     * Asset of the article the scroll listener saw last, compared in resolveTopicChange.
     */
    public AdAsset currentTopic;
    public List<AdGroup> sections;
    public boolean onboardingShown = false;
    /**
     * Kept so that a rebuilt layout replaces this listener instead of stacking another one.
     */
    private RecyclerView.OnScrollListener topicScrollListener;

    /**
     * Replaces the grid model with one built from the new sections and installs a fresh adapter on
     * a freshly configured layout manager. It also times the work into loadDurationMillis.
     */
    public void initGrid(List<AdGroup> sections, boolean scroll) {
        Logger.logDebug(TAG, "initGrid start");
        long startMillis = System.currentTimeMillis();
        gridModel = new CardListBuilder(getActivity(), sections, ViewportUtils.screenClass(getActivity()), getResources().getInteger(IntegerIds.span_count), getFeedId());

        // When scroll is true the spinner is left showing.
        if (!scroll) {
            hideLoading();
        }

        configureLayoutManager();
        recyclerView.setAdapter(createAdapter(gridModel));

        long endMillis = System.currentTimeMillis();
        loadDurationMillis = endMillis - startMillis;

        // In this class getLoadState and getTopicKey return null, so this scroll and focus run
        // only where they are overridden. The target position comes from getSpanForTopic.
        if (isSmallBreakpoint() && showGridHint && getLoadState() == PageSection.FOOTER) {
            AccessibilityUtils.scrollToPositionWhenReady(recyclerView, getSpanForTopic(getTopicKey()));
            AccessibilityUtils.focusItemDelayed(recyclerView, getSpanForTopic(getTopicKey()), 1200L);
            showGridHint = false;
        }
    }

    /**
     * True only when span 0's position holds a VideoItem that is both playable and set to
     * autoplay. Null, empty or -1 positions give false before the list is read.
     */
    public final boolean isPlayableAt(int[] spanIndices) {
        return spanIndices != null
            && spanIndices.length > 0
            && spanIndices[0] > -1
            && gridModel.getEntries().get(spanIndices[0]).getItem() instanceof VideoItem
            &&  ((VideoItem) gridModel.getEntries().get(spanIndices[0]).getItem()).isPlayable()
            &&  ((VideoItem) gridModel.getEntries().get(spanIndices[0]).getItem()).isAutoplay();
    }

    @Override
    public void onRefreshData() {
        getPresenter().loadSelectedTopics();
    }

    @Override
    public ScreenAnalytics getScreenInfo() {
        return ScreenAnalytics.Companion.getMyTopics();
    }

    public final void refreshPage() {
        reloadPage();
    }

    public final void refreshAndLoad() {
        showLoading();
        reloadPage();
    }

    /**
     * Reloads with the spinner only when no cards have arrived yet and no refresh is running,
     * since isAttached reports the refresh indicator's state.
     */
    public final void refreshIfIdle() {
        if (!dataLoaded && !isAttached()) {
            refreshAndLoad();
        }
    }

    public final void reloadPage() {
        getPresenter().loadTeasers(getTopicPageId(), 0);
    }

    @Override
    public int getRefreshIntervalMillis() {
        // The remote config value is scaled by 1000 and narrowed to int, so 300 becomes 300000.
        return (int)(RemoteConfig.getUpdateFrequencyMyTopics() * 1000L);
    }

    public void configureLayoutManager() {
        recyclerView.setHasFixedSize(true);
        int columns = getResources().getInteger(IntegerIds.span_count);
        // The second argument, 1, is StaggeredGridLayoutManager.VERTICAL, so columns gives the
        // number of vertical spans.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(columns, 1);

        recyclerView.setLayoutManager(staggeredGridLayoutManager);

        ScreenAnalytics screenInfo = getScreenInfo();

        // Only the My Topics screen gets the section tracking listener; a subclass that reports
        // another screen skips it.
        if (screenInfo.equals(ScreenAnalytics.Companion.getMyTopics())) {
            attachTopicScrollListener(staggeredGridLayoutManager);
        }
    }

    public final void attachTopicScrollListener(StaggeredGridLayoutManager staggeredGridLayoutManager) {
        // configureLayoutManager runs on every grid build, so the earlier listener is removed
        // before a new one is added.
        if (topicScrollListener != null) {
            recyclerView.removeOnScrollListener(topicScrollListener);
        }
        topicScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();

                int[] spanIndices;

                // Scrolling down reads the last visible position of each span, and scrolling up
                // reads the first; only span 0's position is used below.
                if (dy > 0) {
                    spanIndices = layoutManager.findLastVisibleItemPositions(null);
                } else {
                    spanIndices = layoutManager.findFirstVisibleItemPositions(null);
                }

                // While initialLoad holds, the article at that position decides the current topic.
                // A new topic's section items are reported with their index and stored in
                // itemsByTopic. Once as many topics are stored as there are sections, tracking
                // stops until the next resume.
                if (initialLoad) {

                    if (spanIndices.length > 0
                        && spanIndices[0] > -1
                        && gridModel.getEntries().get(spanIndices[0]).getItem() instanceof ArticleSummary) {
                        ArticleSummary articleSummary = (ArticleSummary) gridModel.getEntries().get(spanIndices[0]).getItem();

                        if (articleSummary != null) {

                            AdAsset asset = resolveTopicChange(articleSummary);

                            if (asset != null) {
                                List<ArticleSummary> sectionItems = findSectionItemsFor(asset);
                                trackContentList(sectionItems, selectedIndex);
                                itemsByTopic.put(asset.getUrl(), sectionItems);
                                if (itemsByTopic.size() >= sections.size()) {
                                    initialLoad = false;
                                }
                            }
                        }
                    }
                }

                // This runs on every scroll event, so the interaction is tracked again for each
                // event while span 0 sits on an autoplaying video.
                if (isPlayableAt(spanIndices)) {
                    analytics.trackInteraction(PreferenceTarget.EDIT_HOME.getLabel(), PreferenceTarget.EDIT_HOME.getProperty());
                }
            }
        };
        recyclerView.addOnScrollListener(topicScrollListener);
    }

    /**
     * These three return fixed values here and are public so a subclass can supply a topic, a load
     * state and a page id; reloadPage passes the page id to the presenter.
     */
    public TopicItem getTopicKey() {
        return null;
    }

    public PageSection getLoadState() {
        return null;
    }

    public int getTopicPageId() {
        return 7;
    }

    @Override
    public Map<TopicItem, List<ContentUri>> getFendeVan() {
        return itemsByKey;
    }

    public MyTopicsPresenter getPresenter() {
        return presenter;
    }

    @Override
    public boolean isAttached() {
        // Reports whether the swipe refresh indicator is spinning, which refreshIfIdle treats as a
        // load in progress.
        return swipeRefreshLayout.isRefreshing();
    }

    @Override
    public void showArticle(ArticleSummary articleSummary, LinkReferrer feedConfig) {
        // startIndex ends at the first entry whose call-to-action and primary asset URL both match
        // the tapped article. Failing that, it is the last call-to-action match, and 0 if nothing
        // matches. Example: for entries X, A with url1 and A with url2, a tap on A with url2
        // passes through 1 and gives startIndex 2.
        int startIndex = 0;
        boolean found = false;
        int position = 0;
        String id = articleSummary.getCallToAction();
        AdAsset asset = articleSummary.getPrimaryAsset();
        String url = (asset != null) ? asset.getUrl() : null;
        List<ArticleSummary> articles = new ArrayList<>();

        for (CardEntry entry : gridModel.getEntries()) {

            AdItem item = entry.getItem();
            // Sponsored and interstitial entries are left out of both the swipe list and the
            // position count, so startIndex indexes articles, not grid entries.
            if (item instanceof ArticleSummary
                && !((ArticleSummary) item).isSponsored()
                && !((ArticleSummary) item).isInterstitial()) {

                articles.add((ArticleSummary) item);
                String thisId = ((ArticleSummary) item).getCallToAction();
                AdAsset thisAsset = ((ArticleSummary) item).getPrimaryAsset();

                if (!found) {
                    if (thisId != null && thisId.equals(id)) {

                        if (thisAsset != null && thisAsset.getUrl().equals(url)) {
                            found = true;
                        }
                        startIndex = position;
                    }
                }
                position += 1;
            }
        }
        // The timer is keyed by the tapped article's call-to-action and starts before navigation
        // begins.
        PerformanceTracking.INSTANCE.getArticleTracker().start(articleSummary.getCallToAction());

        ArticleNavigationKt.navigateToArticleCollection(Navigation.findNavController(requireView()),
            articles.stream().map(article -> article.getCallToAction()).collect(Collectors.toList()),
            startIndex,
            buildFeedConfig(feedConfig)
        );
    }

    /**
     * Copies the referrer's fields in constructor order; the referrer is dereferenced, so it must
     * not be null.
     */
    public static ArticleTrackingInfo buildFeedConfig(LinkReferrer referrer) {
        return new ArticleTrackingInfo(
            referrer.getContentId(),
            referrer.getContentSource(),
            referrer.getItemPosition(),
            referrer.getModuleLabel(),
            referrer.getModuleId(),
            referrer.getModuleContext(),
            referrer.getRecipeId(),
            referrer.getVariantId(),
            referrer.getListPosition()
        );
    }

    @Override
    public void showEmptyState() {
        onboardingShown = true;
        Navigation.findNavController(requireView()).navigate("my_topics/onboarding");
    }

    @Override
    public void updateTopic(TopicItem topic, PageSection section) {
        TopicNavigationKt.navigateToTopic(Navigation.findNavController(requireView()), topic.getTitle(), section);
    }

    @Override
    public void setHasTeasers(boolean hasTeasers) {
        // New teasers show an updated-content message whose onStop returns the list to the top and
        // reloads with the spinner; with none, the page is only marked refreshed.
        if (hasTeasers) {
            showMessage(MessageType.MESG_UPDATED_CONTENT, new LifecycleListener() {
                @Override
                public void onStart() {}

                @Override
                public void onStop() {
                    recyclerView.scrollToPosition(0);
                    refreshAndLoad();
                }
            }, true);
        } else {
            markRefreshed();
            refresh(false);
        }
    }

    @Override
    public void showTopicCards(final List<AdGroup> sections, boolean scroll) {
        // Sections are stored before initGrid so the scroll listener, setItems and restoreItems
        // all read the same list.
        this.sections = sections;
        initGrid(sections, scroll);

        dataLoaded = true;

        itemsByKey.clear();

        for (int i = 0; i < this.sections.size(); i++) {
            AdGroup adGroup = this.sections.get(i);
            CardData headerCard = adGroup.getHeader();
            // Only groups whose header is a TaggedKey contribute, keyed by its payload topic. Two
            // groups with the same topic have their URIs merged into the first list.
            if (headerCard instanceof TaggedKey) {
                TopicItem keyTopic = ((TaggedKey) headerCard).getPayload();
                List<ContentUri> urls = new ArrayList<ContentUri>();
                for (ArticleSummary articleSummary : adGroup.getItems()) {
                    // Items without a call-to-action produce no URI.
                    if (articleSummary.getCallToAction() != null) {
                        urls.add(ContentUri.ofArticle(articleSummary.getCallToAction()));
                    }
                }

                if (itemsByKey.containsKey(keyTopic)) {
                    itemsByKey.get(keyTopic).addAll(urls);
                } else {
                    itemsByKey.put(keyTopic, urls);
                }
            }
        }

        for (TopicItem topicKey : itemsByKey.keySet()) {
            List<ContentUri> items = itemsByKey.get(topicKey);
            // trim each topic's list to the maximum number of items
            if (items != null && getMaxItems() < items.size()) {
                items.subList(getMaxItems(), items.size()).clear();
            }
        }


        // Analytics lists are set up only when scroll is false.
        if (!scroll) {
            setItems(sections);
        }

        markRefreshed();
        refresh(false);
        setAutoRefreshEnabled(false);
    }

    public final int getSpanForTopic(TopicItem key) {
        if (key != null && key.getTitle() != null) {
            // Returns 7 for a topic titled top_stories, 6 for any other titled topic, and 0 when
            // there is no topic or no title.
            return key.getTitle().equals("top_stories") ? 7 : 6;
        }
        return 0;
    }

    @Override
    public void showError(final MessageType errorType, TeaserRequestType load) {
        hideLoading();
        LifecycleListener listener = null;
        // Only failures of a GetTeasers request get a retry listener, which scrolls to the top and
        // reloads without showing the spinner. Other errors show the message with no listener.
        if (load != null && load == TeaserRequestType.GetTeasers) {
            listener = new LifecycleListener() {
                @Override
                public void onStart() {}

                @Override
                public void onStop() {
                    recyclerView.scrollToPosition(0);
                    reloadPage();
                }
            };
        }
        showMessage(errorType, listener, true);
    }

    @Override
    public void refreshTopics() {
        Logger.logDebug(TAG, "updateGrid");
        // refreshTopics and rebuildGrid do nothing before the first grid exists.
        if (gridModel == null) {
            return;
        }

        // Re-initialises the existing model for the current screen class and span count without
        // passing new sections or asking the presenter for data.
        gridModel.init(getActivity(), ViewportUtils.screenClass(getActivity()), getResources().getInteger(IntegerIds.span_count), getFeedId());

        configureLayoutManager();
        TopicCardAdapter adapter = createAdapter(gridModel);

        recyclerView.setAdapter(adapter);
    }

    public void rebuildGrid() {
        Logger.logDebug(TAG, "updateGrid");
        if (gridModel == null) {
            return;
        }

        // The empty model is handed only to the adapter, which clears the visible grid; gridModel
        // is not reassigned, and the presenter is then asked for a delayed refresh.
        CardListBuilder newModel = new CardListBuilder(getActivity(), new ArrayList<AdGroup>(), ViewportUtils.screenClass(getActivity()), getResources().getInteger(IntegerIds.span_count), getFeedId());

        configureLayoutManager();
        TopicCardAdapter adapter = createAdapter(newModel);
        recyclerView.setAdapter(adapter);


        getPresenter().startDelayedRefresh();
    }

    public TopicCardAdapter createAdapter(CardListBuilder gridModel) {
        // Every adapter creation first lets the presenter check the model for a rating prompt;
        // rebindAdapter relies on this.
        bindGridData(gridModel);
        return new TopicCardAdapter(gridModel, presenter, analytics);
    }

    public final void bindGridData(CardListBuilder gridModel) {
        presenter.checkRatingPrompt(gridModel);
    }

    public int getFeedId() {
        return LayoutIds.home_feed;
    }

    @Override
    public void hideLoading() {
        // Does nothing when the layout is gone or no refresh is spinning, so onDestroyView and the
        // error path can both call it.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.destroyDrawingCache();
            swipeRefreshLayout.clearAnimation();
        }
    }

    @Override
    public void showLoading() {
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void openLink(final String rootUrl, String ref) {
        // rootUrl is not used. ref travels as "edit_home_entry", which PridaTiaActivity forwards
        // to its fragment.
        Intent intent = new Intent(getActivity(), PridaTiaActivity.class);
        if (ref != null) {
            Bundle extras = new Bundle();
            extras.putString("edit_home_entry", ref);
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    @Override
    public void openTopic(String url) {
        ExternalIntents.openCustomTab(getActivity(), Uri.parse(url));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter is attached before the views exist. gridModel and lastConfiguration are
        // cleared so the next onResume treats the view as new and reloads with the spinner.
        presenter.attachView(this);
        gridModel = null;
        lastConfiguration = null;

        rootView = inflater.inflate(Layout.fragment_my_topics, container, false);

        recyclerView = rootView.findViewById(ViewIds.selected_topics);

        swipeRefreshLayout = rootView.findViewById(ViewIds.content_main);
        swipeRefreshLayout.setOnRefreshListener(() -> refreshPage());

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The spinner is stopped while the views still exist, and the presenter is detached after
        // the superclass runs.
        hideLoading();
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only a view that has already shown cards is refreshed here. Resetting initialLoad and
        // itemsByTopic restarts section tracking for this visit.
        if (dataLoaded) {
            refresh(false);
        }

        initialLoad = true;
        itemsByTopic = new HashMap<>();

        // topicItems is set by setItems, so sections are reported again only after cards were
        // shown once.
        if (topicItems != null) {
            restoreItems();
        }

        String key = getPresenter().getSubtitleText() + getPresenter().getTitleText();
        String[] values = getPresenter().getTopicIds();

        // A changed title, subtitle or topic id list means other topics were chosen, so
        // lastConfiguration is cleared to force a full reload below.
        if (!key.equals(configKey) || !Arrays.equals(values, configValues)) {
            configKey = key;
            configValues = values;
            lastConfiguration = null;
        }

        // Copied so lastConfiguration keeps a snapshot of this moment.
        Configuration config = new Configuration(getResources().getConfiguration());

        if (!config.equals(lastConfiguration)) {

            // With no previous snapshot, the page reloads with the spinner. A changed
            // configuration on a tablet with a grid re-initialises the model when the last build
            // took under 1500 ms, for example 800 ms; otherwise it clears the grid and asks for a
            // delayed refresh. Any other case loads only when idle.
            if (lastConfiguration == null) {
                refreshAndLoad();

            } else if (gridModel != null && isTablet()) {
                if (loadDurationMillis < 1500L) {
                    refreshTopics();
                } else {
                    rebuildGrid();
                }
            } else {
                refreshIfIdle();
            }
            lastConfiguration = config;

        } else {
            refreshIfIdle();
        }

        super.trackScreen(getScreenInfo());
    }

    @Override
    public void refreshTeasers() {
        // Each call adds a further listener, and none of them is removed.
        attachHideOnScrollListener();
    }

    public final void attachHideOnScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (getActivity() != null) {

                    Logger.logDebug("scoll", "dx abs: " + Math.abs(dx) + "; dy abs: " + Math.abs(dy));
                    // A single scroll step larger than 120 pixels on either axis rebinds: dy 150
                    // does, dy 100 does not.
                    if (gridModel != null && (Math.abs(dx) > 120 || Math.abs(dy) > 120)) {
                        rebindAdapter();
                    }
                }
            }
        });
    }

    @Override
    public void openStore() {
        if (getActivity() != null) {
            ExternalIntents.openUrl(getActivity(), "market://details?id=com.example.newsreader");
            analytics.trackExternalApp("store");
        }
    }

    public final void rebindAdapter() {
        if (gridModel != null) {
            // The adapter returned here is not installed. The call runs the rating check, and the
            // installed adapter is then told that all data changed.
            createAdapter(gridModel);
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void openEmail() {
        if (getActivity() != null) {

            // The subject is a string resource with the app version appended.
            ExternalIntents.sendFeedbackEmail(getActivity(), new TextTriple(
                getString(StringResources.feedback_email),
                ExternalIntents.appendAppVersion(
                    getActivity(),
                    getString(StringResources.feedback_subject),
                    "*"
                ), "")
            );
            analytics.trackExternalApp("email");
        }
    }

    /**
     * Returns the asset, and so starts tracking a section, only when no topic is current or when
     * the asset's URL is neither stored in itemsByTopic nor the current topic's URL; otherwise it
     * returns null. Either way the asset becomes currentTopic. Example: with A current, scrolling
     * onto unseen B returns B, and scrolling back onto stored A returns null.
     */
    public final AdAsset resolveTopicChange(ArticleSummary articleSummary) {
        AdAsset asset = articleSummary.getPrimaryAsset();

        if (asset == null) {
            return null;
        }

        if (currentTopic == null || (itemsByTopic.get(asset.getUrl()) == null
            && !asset.getUrl().equals(currentTopic.getUrl()))) {
            currentTopic = asset;
        } else {
            currentTopic = asset;
            asset = null;
        }

        return asset;
    }

    /**
     * Finds the first section whose first item's primary asset URL equals the asset's, returns a
     * new list of its items and sets selectedIndex to its index. With no match the list is empty,
     * and selectedIndex ends at the last section's index, or -1 when there are no sections.
     */
    public final List<ArticleSummary> findSectionItemsFor(AdAsset asset) {
        if (asset == null) {
            return null;
        }

        List<ArticleSummary> itms = new ArrayList<>();
        int index = -1;

        for (AdGroup section : sections) {
            index++;
            if (section.getItems() != null && section.getItems().size() > 0
                && section.getItems().get(0).getPrimaryAsset() != null
                && section.getItems().get(0).getPrimaryAsset().getUrl() != null
                && section.getItems().get(0).getPrimaryAsset().getUrl().equals(asset.getUrl())) {
                itms.addAll(section.getItems());
                break;
            }
        }
        selectedIndex = index;
        return itms;
    }

    public final void setItems(List<AdGroup> items) {
        if (items != null && items.size() > 0) {
            List<ArticleSummary> itms = new ArrayList<>();
            int index = 0;

            ScreenAnalytics screen = getScreenInfo();

            if (screen.getScreenName().equals(ScreenAnalytics.Companion.getMyTopics().getScreenName())) {
                // On My Topics only the first section is reported, without rating and video items,
                // while itemsByTopic stores that section's full list under its first item's asset
                // URL.
                List<ArticleSummary> sectionItems = items.get(0).getItems();
                if (sectionItems != null && sectionItems.size() > 0) {
                    for (ArticleSummary item : sectionItems) {
                        if (item instanceof RatingData || item instanceof VideoItem) {
                            continue;
                        }
                        itms.add(item);
                    }
                    AdAsset asset = sectionItems.get(0).getPrimaryAsset();
                    if (asset != null) {
                        itemsByTopic.put(asset.getUrl(), sectionItems);
                    }
                }
            } else {
                // Topic aggregation reports every section's items starting at the topic key's
                // position; any other screen reports an empty list with index 0.
                if (screen.getScreenName().equals(ScreenAnalytics.Companion.getTopicAggregation().getScreenName())) {
                    for (AdGroup section : items) {
                        itms.addAll(section.getItems());
                    }

                    if (getTopicKey() != null) {
                        index = getTopicKey().getPosition();
                    }
                }
            }
            topicItems = itms;

            if (itms.size() > 0) {
                // currentTopic is set from the first reported item's asset for the scroll
                // listener's later comparison.
                currentTopic = itms.get(0).getPrimaryAsset();
            }
            trackContentList(topicItems, index);
        }
    }

    /**
     * Reports again on resume: for My Topics, the section at selectedIndex, which is also
     * registered in itemsByTopic; for topic aggregation, the whole topicItems list from index 0.
     */
    public final void restoreItems() {
        ScreenAnalytics screen = getScreenInfo();

        ScreenAnalytics myTopics = ScreenAnalytics.Companion.getMyTopics();
        ScreenAnalytics topicAggregation = ScreenAnalytics.Companion.getTopicAggregation();

        if (screen.getScreenName().equals(myTopics.getScreenName())) {

            List<ArticleSummary> itms = null;
            if (sections != null && selectedIndex < sections.size()) {
                itms = sections.get(selectedIndex).getItems();
            }

            if (itms != null && itms.size() > 0) {
                trackContentList(itms, selectedIndex);
                AdAsset asset = itms.get(0).getPrimaryAsset();
                if (asset != null) {
                    itemsByTopic.put(asset.getUrl(), itms);
                }
            }
        } else if (screen.getScreenName().equals(topicAggregation.getScreenName())) {
            trackContentList(topicItems, 0);
        }
    }
}
