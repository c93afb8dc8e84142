/*
 * Drives the my-topics screen: it loads the selected topics, fetches teasers for each, removes
 * duplicates, caps the counts and turns the results into card groups for the view. Results arrive
 * on the Android main thread, and each callback reads the current view through viewOf or getView,
 * so once detachView sets the view to null, late results are dropped. Clicks, rating choices, link
 * openings and topic actions are routed from the card holders to the view. startDelayedRefresh
 * runs a one-second ticker that is disposed on the next start or on detach.
 */
package app.mytopics.view;

import android.net.Uri;
import android.util.Log;

import au.net.rentatia.apollo.domain.usecase.UseCase;
import au.net.rentatia.dls.dlscomponents.rating.RatingData;
import au.net.rentatia.dls.dlscomponents.rating.RatingFlow;

import app.ads.model.ArticleSummary;
import app.ads.model.AdGroup;
import app.ads.model.CardData;
import app.analytics.AnalyticsTracker;
import app.analytics.LinkReferrer;
import app.analytics.PageSection;
import app.analytics.PreferenceTarget;
import app.analytics.params.CategoryContentsRequest;
import app.analytics.params.EmptyRequest;
import app.base.ErrorCode;
import app.base.TeaserRequestType;
import app.cardlayout.CardEntry;
import app.cardlayout.CardListBuilder;
import app.content.TopicItem;
import content.SuccessCallback;
import content.RatingController;
import content.PreferenceStore;
import app.content4.Teaser;
import app.error.MessageType;
import app.location.search.LocationHelper;
import app.location.search.SavedLocationStore;
import app.logging.Logger;
import app.model.TaggedKey;
import app.renrifen.ArticleMapper;
import app.renrifen.ListTrimmer;
import app.perf.tracing.PerformanceTracking;

import io.reactivex.Observable;
import params.ScheduleRequest;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MyTopicsPresenterImpl implements MyTopicsPresenter {
    /**
     * Tag used by the log lines and analytics alerts in this class.
     */
    public static final String TAG = "l";
    public static String getTag() {
        return TAG;
    }
    /**
     * Static read of the view field, used inside the anonymous observers so each callback checks
     * the view as it is at delivery time, not as it was when the request started.
     */
    public static MyTopicsView viewOf(MyTopicsPresenterImpl presenter) {
        return presenter.view;
    }
    public final PreferenceStore topicStore;
    public final UseCase.BooleanParamUseCase teaserUseCase;
    public final UseCase.UpdateUseCase topicUseCase;
    public final SavedLocationStore textResolver;
    public final RatingController ratingRepository;
    public final AnalyticsTracker analytics;
    public final UseCase.ListOfItemsUseCase selectedTopicsUseCase;
    public final UseCase.GroupedListUseCase teasersByTopicUseCase;
    public MyTopicsView view;
    /**
     * Holds the running refresh ticker; it is replaced on each startDelayedRefresh and cleared by
     * detachView.
     */
    private Disposable refreshDisposable;
    public MyTopicsPresenterImpl(UseCase.ListOfItemsUseCase selectedTopicsUseCase,
        PreferenceStore repository, UseCase.GroupedListUseCase teasersByTopicUseCase,
        UseCase.BooleanParamUseCase useCase, UseCase.UpdateUseCase update, RatingController ratingRepository,
        SavedLocationStore resolver, AnalyticsTracker analytics) {

        this.topicStore = repository;
        this.teaserUseCase = useCase;
        this.topicUseCase = update;
        this.textResolver = resolver;
        this.ratingRepository = ratingRepository;
        this.selectedTopicsUseCase = selectedTopicsUseCase;
        this.teasersByTopicUseCase = teasersByTopicUseCase;
        this.analytics = analytics;
    }

    @Override public String[] getTopicIds() {
        return topicStore.getStoredKeys();
    }

    @Override
    public void onRatingSelected(final RatingFlow.Event selection) {
        // INITIAL is ignored entirely. Every other event is sent to the rating controller even
        // when there is no view, and the success callback refreshes teasers only if a view is
        // still set.
        if (selection == RatingFlow.Event.INITIAL) {
            return;

        }
        ratingRepository.requestRating(selection, new SuccessCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                if (viewOf(
                    MyTopicsPresenterImpl.this) != null) {
                    viewOf(MyTopicsPresenterImpl.this).refreshTeasers();
                }
            }
        });

        if(view == null) {
            return;
        }

        // Only TO_EMAIL and TO_STORE lead to navigation; other events end after the rating
        // request.
        switch(selection) {
            case TO_EMAIL:
                view.openEmail();
                break;
            case TO_STORE:
                view.openStore();
                break;
        }
    }

    @Override
    public String getTitleText() {
        // Both header texts read the saved edit-local-news value through LocationHelper, which
        // supplies a default; the title uses the region-name form.
        return LocationHelper.getRegionNameOrDefault(textResolver.getEditLocalNews());
    }

    @Override
    public void onItemClicked(ArticleSummary articleSummary, LinkReferrer referrer) {

        // Article tracking starts before the view checks, so it also starts for clicks that are
        // then dropped.
        PerformanceTracking.INSTANCE.getArticleTracker()
            .start(articleSummary.getCallToAction());
        // Carries on only when a view is set and its isAttached reports false.
        if (getView() == null || getView().isAttached()) {
            return;
        }
        // The cases are checked in order. A call to action shows the article at once. With neither
        // a call to action nor a tracking URL, an alert is sent and the headline may open as a
        // topic. Otherwise the tracking URL must parse before the article is shown.
        if (articleSummary.getCallToAction() != null) {
            getView().showArticle(articleSummary, referrer);
        } else if(articleSummary.getTrackingUrl() == null) {
            analytics.trackAlert("Article",
                ErrorCode.ERROR_ARTICLE_URI.getDescription() + ", id is :" + (articleSummary.getCallToAction() != null ? articleSummary.getCallToAction() : "null"));
            // The topic opens only for a non-null title other than article or teaser in any letter
            // case; a title of Teaser, for example, opens nothing.
            if(articleSummary.getTitle() != null && !(articleSummary.getTitle().equalsIgnoreCase("article")
                 || articleSummary.getTitle()
                .equalsIgnoreCase("teaser"))) {
                getView().openTopic(articleSummary.getHeadline());
            }
        } else if (getView() != null) {
            Uri uri = Uri.parse(articleSummary.getTrackingUrl());
            // If Uri.parse returns null, a generic error is shown instead of the article.
            if(uri == null) {
                getView().showError(MessageType.ERROR_SOMETHING_WRONG, null);
            } else {
                getView().showArticle(articleSummary, referrer);
            }
        }
    }

    @Override
    public void loadSelectedTopics() {
        if (getView() == null) return;
        // Requires a view, because the request is built from the view's topic-to-content map.
        CategoryContentsRequest request = new CategoryContentsRequest(getView().getFendeVan());

        teaserUseCase.execute(request)
            .toSingle()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SingleObserver<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(Boolean hasTeasers) {
                    // The view may have been detached while the request ran.
                    if (getView() == null) return;
                    getView().setHasTeasers(hasTeasers);
                }

                @Override
                public void onError(Throwable e) {
                    Logger.logDebug(getTag(), "getTeasers error. Message: " + e.getMessage());
                    // Errors are always logged; an alert is tracked only when the message is
                    // non-null.
                    if(e.getMessage() != null) {
                        analytics.trackAlert(getTag(), e.getMessage());
                    }
                }
            });
    }

    @Override
    public void openUrl(String trackingUrl) {
        // Same gate as onItemClicked: a view must be set and its isAttached must be false.
        if (view == null || view.isAttached()) {
            return;
        }

        view.openLink(trackingUrl, null);
    }

    @Override
    public void openEditHome() {
        if(view != null) {
            // No URL is passed; the edit-home property goes in as the key.
            view.openLink(null, PreferenceTarget.EDIT_HOME.getProperty());
        }
    }

    @Override
    public void loadTeasers(int maxResultsPerRequest, int maxResultsPerTeasers) {
        // Two chained requests: first the selected topics, then, for a non-empty list, the teasers
        // for all of them in one grouped call.
        selectedTopicsUseCase.execute(EmptyRequest.INSTANCE)
            .toSingle()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SingleObserver<List<TopicItem>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(final List<TopicItem> list) {
                    if (viewOf(
                        MyTopicsPresenterImpl.this) == null) {
                        return;
                    }
                    // No topics means the empty state is shown and no teaser request is made.
                    if(list.size() == 0) {
                        viewOf(MyTopicsPresenterImpl.this).showEmptyState();
                    } else {
                        // The region from getSubtitleText is sent along with the topic list.
                        String cls = getSubtitleText();
                        teasersByTopicUseCase.execute(new ScheduleRequest(list, cls)).toSingle()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SingleObserver<Map<TopicItem, List<Teaser>>>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onSuccess(Map<TopicItem, List<Teaser>> map) {
                                    // A null or empty map is treated as a failure and shows the
                                    // teaser error.
                                    if (map == null || map.isEmpty()) {
                                        if (viewOf(
                                            MyTopicsPresenterImpl.this) != null) {
                                            viewOf(MyTopicsPresenterImpl.this)
                                                .showError(MessageType.ERROR_SOMETHING_WRONG,
                                                    TeaserRequestType.GetTeasers);
                                        }
                                        return;
                                    }
                                    // Teaser identifiers seen so far, shared across all topics, so
                                    // a teaser kept for an earlier topic is removed from later
                                    // ones.
                                    List<String> ids = new ArrayList();
                                    List<AdGroup> groups = new ArrayList(list.size());
                                    int index = 0;
                                    for (TopicItem tag : list) {
                                        Logger.logDebug(getTag(), "Getting Teasers for single topics - Success. Topic: " + tag.getTitle());
                                        // The lookup works because TopicItem equality and hashing
                                        // are based on the topic id, not on the instance.
                                        List<Teaser> teasers = map.get(tag);
                                        // With sync enabled, at most maxResultsPerRequest teasers
                                        // are examined and repeats are removed, then the list is
                                        // cut to that size. With a cap of 3, topic A [x,y,z,w]
                                        // keeps [x,y,z]. Topic B [y,q,r,s] loses y, examines q and
                                        // r, and keeps [q,r,s].
                                        if (topicStore.isSyncEnabled()) {
                                            int count = 0;
                                            Iterator<Teaser> iterator = teasers.iterator();
                                            while (iterator.hasNext()) {
                                                // The counter includes removed teasers, so each
                                                // removal reduces how many new teasers are examined.
                                                if (count >= maxResultsPerRequest) break;
                                                Teaser teaser = iterator.next();
                                                if (ids.contains(teaser.getIdentifier())) {
                                                    iterator.remove();
                                                } else {
                                                    ids.add(teaser.getIdentifier());
                                                }
                                                count++;
                                            }
                                            // A cap of zero clears the whole list, because the
                                            // loop examines nothing and the sublist covers every
                                            // teaser.
                                            if (maxResultsPerRequest < teasers.size()) {
                                                teasers.subList(maxResultsPerRequest, teasers.size())
                                                    .clear();
                                            }
                                        }
                                        List<ArticleSummary> articles =
                                            ArticleMapper.toArticleList(tag, teasers, index);
                                        // The shared TopicItem is given its index in the list, the
                                        // same index that is passed to the article mapper.
                                        tag.setPosition(index);
                                        // Each group is keyed by the topic's getUri value, marked
                                        // mandatory or default according to the topic, and carries
                                        // the topic itself.
                                        groups.add(new AdGroup(
                                            new TaggedKey(tag.getUri(),
                                                tag.isMandatory() ? CardData.Behavior.MANDATORY
                                                    : CardData.Behavior.DEFAULT, tag), articles));
                                        index++;
                                    }
                                    // Groups go through ListTrimmer before display, and they are
                                    // shown only if the view is still set.
                                    ListTrimmer.trimTrailingItems(groups);
                                    if (viewOf(
                                        MyTopicsPresenterImpl.this) != null) {
                                        viewOf(MyTopicsPresenterImpl.this).showTopicCards(groups, false);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Logger.logDebug(getTag(),
                                        "Get Teasers error. Message: " + e.getMessage());
                                    // The full stack trace is logged as a second debug line.
                                    Logger.logDebug(getTag(), android.util.Log.getStackTraceString(e));
                                    if (viewOf(
                                        MyTopicsPresenterImpl.this) != null) {
                                        viewOf(MyTopicsPresenterImpl.this)
                                            .showError(MessageType.ERROR_SOMETHING_WRONG,
                                                TeaserRequestType.GetTeasers);
                                    }
                                    if(e.getMessage() != null) {
                                        analytics.trackAlert(getTag(), e.getMessage());
                                    }
                                }
                            });
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failure of the first request shows the same teaser error as a failed
                    // teaser load.
                    Log.d(getTag(), "Get Selected Topics error. Message: " + e.getMessage());
                    if (viewOf(
                        MyTopicsPresenterImpl.this) != null) {
                        viewOf(MyTopicsPresenterImpl.this)
                            .showError(MessageType.ERROR_SOMETHING_WRONG, TeaserRequestType.GetTeasers);
                    }
                    if(e.getMessage() != null) {
                        analytics.trackAlert(getTag(), e.getMessage());
                    }
                }
            });
    }

    @Override
    public void startDelayedRefresh() {
        if (getView() == null) return;
        getView().showLoading();
        // Emits once a second until disposed. The Disposable is kept and disposed on detach or on
        // the next call. refreshAfterDelay does nothing while there is no view.
        if (refreshDisposable != null) {
            refreshDisposable.dispose();
        }
        // The first tick comes one second after subscribing. Ticks are produced on the io
        // scheduler and handled on the main thread.
        refreshDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(delay -> refreshAfterDelay(delay));
    }

    @Override
    public void onTopicAction(TopicItem tag, PageSection cardType) {
        // Forwards only when a view is set and its isAttached is false.
        if(view != null && !view.isAttached()) {
            view.updateTopic(tag, cardType);
        }
    }

    @Override
    public String getSubtitleText() {
        return LocationHelper.getRegionOrDefault(textResolver.getEditLocalNews());
    }

    /**
     * Stops the ticker before dropping the view. Pending teaser and topic loads still complete,
     * but their callbacks find no view and return.
     */
    public void detachView() {
        if (refreshDisposable != null) {
            refreshDisposable.dispose();
            refreshDisposable = null;
        }
        view = null;
    }

    public MyTopicsView getView() {
        return view;
    }

    /**
     * Runs on every tick, not just once: each tick hides the loading state and refreshes topics
     * while a view is set.
     */
    public final void refreshAfterDelay(Long delay) throws Exception {
        if (getView() == null) return;
        getView().hideLoading();
        getView().refreshTopics();
    }

    /**
     * Replaces any previous view without touching a running ticker.
     */
    public void attachView(MyTopicsView frag) {
        view = frag;
    }

    /**
     * Replaces the first entry whose item is both a sponsored ArticleSummary and a shown
     * RatingData with a new shown RatingData that carries the controller's current rating state.
     * The break means at most one entry changes.
     */
    public void checkRatingPrompt(CardListBuilder listBuilder) {
        Log.d("Rating", "check rating");
        for (CardEntry entry : listBuilder.getEntries()) {
            if(entry.getItem() instanceof ArticleSummary &&
                ((ArticleSummary)entry.getItem()).isSponsored() &&
                entry.getItem() instanceof RatingData &&
                ((RatingData)entry.getItem()).isShown()) {
                entry.setItem(new RatingData(true,
                    ratingRepository.getRatingState()));
                break;
            }
        }
    }
}
