/*
 * Loads and saves topic selections and refreshes the current location. Each public fetch or save
 * method runs a use case, observes its Single on the Android main thread and reports to the
 * PridaTiaView set by setView. detachView drops the view, but the returned Disposables are not
 * kept, so callbacks can still arrive afterwards, and each one checks view for null before using
 * it. Errors are written with Logger.logDebug and reported through the AnalyticsTracker's
 * trackAlert. Location state comes from two sources: a flag fixed at construction and the
 * SavedLocationStore, which is read on each call.
 */
package pridatia;

import au.net.rentatia.apollo.domain.usecase.UseCase;

import app.analytics.AnalyticsTracker;
import app.content.TopicItem;
import app.error.MessageType;
import app.location.search.SavedLocationStore;
import app.location.search.UserLocation;
import logging.Logger;
import app.analytics.params.EmptyRequest;
import app.analytics.params.LocationUpdateRequest;
import app.analytics.params.TopicListRequest;
import app.preferences.PreferencesStore;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PridaTiaPresenter {
    public static final String TAG = "k";

    /**
     * selectedTopicsUseCase feeds fetchSelectedTopics, allTopicsUseCase feeds
     * fetchUnselectedTopics and setTopicsUseCase backs saveSelectedTopics.
     */
    public final UseCase.ListOfItemsUseCase selectedTopicsUseCase;
    public final UseCase.ListUseCase allTopicsUseCase;
    public final UseCase.LocationUseCase currentLocationUseCase;
    public final UseCase.FlagUseCase setTopicsUseCase;
    public final SavedLocationStore locationRepository;
    public final AnalyticsTracker errorLogger;
    public PridaTiaView view;
    /**
     * Fixed at construction and returned as is by isLocationEnabled; it is not derived from the
     * store that isLocationDisabled reads, so the two answers can disagree.
     */
    public final boolean locationEnabledFlag;

    public PridaTiaPresenter(
            UseCase.ListOfItemsUseCase selectedTopicsUseCase,
            UseCase.ListUseCase allTopicsUseCase,
            UseCase.FlagUseCase setTopicsUseCase,
            UseCase.LocationUseCase currentLocationUseCase,
            boolean locationEnabledFlag,
            SavedLocationStore locationSearchRepository,
            AnalyticsTracker errorLogger) {
        this.selectedTopicsUseCase = selectedTopicsUseCase;
        this.allTopicsUseCase = allTopicsUseCase;
        this.setTopicsUseCase = setTopicsUseCase;
        this.locationRepository = locationSearchRepository;
        this.currentLocationUseCase = currentLocationUseCase;
        this.locationEnabledFlag = locationEnabledFlag;
        this.errorLogger = errorLogger;
    }

    /**
     * Until this is called, every callback skips the view.
     */
    public void setView(PridaTiaView view) {
        this.view = view;
    }

    /**
     * Does not cancel running requests; it only makes later callbacks skip the view.
     */
    public void detachView() {
        this.view = null;
    }

    /**
     * Requests the current location with the CURRENT_LOCATION key and true; a result is ignored,
     * and an error is logged and tracked only while a view is attached.
     */
    public void updateCurrentLocation() {
        ((Single<UserLocation>) currentLocationUseCase.execute(new LocationUpdateRequest(PreferencesStore.LocationKey.CURRENT_LOCATION, true)).getResult())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserLocation>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(UserLocation result) {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Unlike the other error handlers, this early return also skips logging
                        // and tracking once the view is detached.
                        if (view == null) return;
                        String msg = "updateCurrentLocation error. Message: " + throwable.getMessage();
                        Logger.logDebug(TAG, msg);
                        errorLogger.trackAlert(TAG, msg);
                    }
                });
    }

    public void fetchSelectedTopics() {
        ((Single<List<TopicItem>>) selectedTopicsUseCase.execute(EmptyRequest.INSTANCE).getResult())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<TopicItem>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {}

                    @Override
                    public void onSuccess(List<TopicItem> result) {
                        if(view != null) {
                            view.showSelectedTopics(result);
                        }
                    }

                    // Errors are tracked even when no view is attached; only the on-screen message
                    // depends on the view.
                    @Override
                    public void onError(Throwable e) {
                        Logger.logDebug(TAG, "Get selected Topics error. Message: " + e.getMessage());
                        if(view != null) {
                            view.showError(MessageType.ERROR_SOMETHING_WRONG);
                        }
                        errorLogger.trackAlert(TAG, e.getMessage());
                    }
                });
    }

    /**
     * Despite the name, the view receives every topic returned, reordered so that selected ones
     * come first.
     */
    public void fetchUnselectedTopics() {

        ((Single<List<TopicItem>>) allTopicsUseCase.execute(EmptyRequest.INSTANCE).getResult())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<TopicItem>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {}

                    @Override
                    public void onSuccess(List<TopicItem> result) {
                        if (view != null) {
                            // Selected topics first, then the rest, each in their original order
                            List<TopicItem> selectedTopics = new ArrayList<>();
                            List<TopicItem> unselectedTopics = new ArrayList<>();
                            // Example: A (selected), B, C (selected), D gives A, C, B, D; an empty
                            // result shows an empty list.
                            for (TopicItem topicItem : result) {
                                if(topicItem.isSelected()) {
                                    selectedTopics.add(topicItem);
                                } else {
                                    unselectedTopics.add(topicItem);
                                }
                            }
                            // selectedTopics is reused as the combined list handed to the view.
                            selectedTopics.addAll(unselectedTopics);
                            view.showUnselectedTopics(selectedTopics);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logDebug(TAG, "Get unselected Topics error. Message: " + e.getMessage());
                        if(view != null) {
                            view.showError(MessageType.ERROR_SOMETHING_WRONG);
                        }
                        errorLogger.trackAlert(TAG, e.getMessage());
                    }
                });
    }

    /**
     * True when the stored local-news edit location reports enabled as false; the store is read on
     * each call.
     */
    public boolean isLocationDisabled() {
        return !locationRepository.getEditLocalNews().getEnabled();
    }

    public boolean isLocationEnabled() {
        return locationEnabledFlag;
    }

    /**
     * Success is only logged. A failure is logged and tracked, and shown while a view is
     * attached.
     */
    public void saveSelectedTopics(List<TopicItem> topics) {
        ((Single<Boolean>) setTopicsUseCase.execute(new TopicListRequest(topics)).getResult()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Boolean>() {

            @Override
            public void onSubscribe(Disposable disposable) {}

            @Override
            public void onSuccess(Boolean result) {
                // The success and failure messages use the class name as the log tag rather than
                // TAG, while tracking still uses TAG.
                Logger.logDebug(PridaTiaPresenter.class.getName(), "Successfully set the selected topics");
            }

            @Override
            public void onError(Throwable e) {
                Logger.logDebug(PridaTiaPresenter.class.getName(), "Failed to set the selected topics");
                if (view != null) {
                    view.showError(MessageType.ERROR_SOMETHING_WRONG);
                }
                // Tracked with TAG and only the throwable's message, whatever the view state.
                errorLogger.trackAlert(TAG, e.getMessage());
            }
        });
    }
}
