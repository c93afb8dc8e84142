/*
 * Drives the topic onboarding screen: it loads selectable topics through the item use case and
 * hands them to the attached view, records topic toggles in the preference store, and asks the
 * location use case for a forced refresh of the current location. Results are delivered on the
 * Android main thread, and each callback that touches the view checks it first, because detachView
 * can clear it while work is still running. Failures are logged and sent to the analytics tracker
 * as alerts; a failed topic load also shows a retry control and an error. Regaining connectivity
 * reloads the topics.
 */
package app.onboarding;

import android.util.Log;

import au.net.rentatia.apollo.domain.usecase.UseCase;

import app.analytics.AnalyticsTracker;
import app.analytics.params.EmptyRequest;
import app.analytics.params.LocationUpdateRequest;
import app.content.TopicItem;
import app.error.MessageType;
import home.ScreenPlugin;
import app.location.search.UserLocation;
import app.onboarding3.ChoiceListener;
import app.preferences.PreferencesStore.LocationKey;

import content.PreferenceStore;

import app.mvp.Presenter;

import java.util.List;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class OnboardingPresenter implements Presenter {

    /**
     * Null until attachView and again after detachView; callbacks read it when they run, not when
     * they subscribe.
     */
    public OnboardingView view;
    public final UseCase.LocationUseCase locationUseCase;
    public final boolean loadOnStart;
    public final AnalyticsTracker logger;
    public final UseCase.ItemUseCase useCaseExecutor;

    public final PreferenceStore topicSelection;

    /**
     * The same tag is used for the debug log and as the alert name sent to the tracker.
     */
    public static final String TAG = "i";
    /**
     * Optional; startNetworkMonitoring does nothing while it is unset.
     */
    public ScreenPlugin networkMonitor;

    public OnboardingPresenter(UseCase.ItemUseCase useCaseExecutor, PreferenceStore topicSelection, UseCase.LocationUseCase locationUseCase, boolean loadOnStart, AnalyticsTracker logger) {
        this.useCaseExecutor = useCaseExecutor;
        this.topicSelection = topicSelection;
        this.locationUseCase = locationUseCase;
        this.loadOnStart = loadOnStart;
        this.logger = logger;
    }

    public void attachView(OnboardingView view) {
        this.view = view;
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        // Only a change to connected triggers a reload; losing the connection leaves the shown
        // topics as they are.
        if(isConnected) {
            this.loadSelectableTopics();
        }
    }

    public void detachView() {
        this.view = null;
    }

    public void toggleTopic(TopicItem item) {
        // Selection state lives in the preference store, so isTopicSelected reflects whatever
        // saveItem recorded.
        topicSelection.saveItem(item);
    }

    public boolean isTopicSelected(TopicItem item) {
        return topicSelection.containsItem(item);
    }

    public void setNetworkMonitor(ScreenPlugin networkMonitor) {
        this.networkMonitor = networkMonitor;
    }

    public void startNetworkMonitoring() {
        if(networkMonitor != null) {
            // The listener reports the user's choice to the view, acceptance as a location update
            // and decline as a location error, and skips it when no view is attached.
            networkMonitor.showAccessRequest(new ChoiceListener() {
                @Override
                public void onAccept() {
                    if(view != null) {
                        view.onLocationUpdated();
                    }
                }

                @Override
                public void onDecline() {
                    if(view != null) {
                        view.onLocationError();
                    }
                }
            });
        }
    }

    public boolean getLoadOnStart() { return loadOnStart; }

    public void updateCurrentLocation() {
        UseCase.LocationUseCase useCase = locationUseCase;
        // Asks for a forced refresh of the current-location key rather than reusing the stored
        // value.
        LocationUpdateRequest params = new LocationUpdateRequest(LocationKey.CURRENT_LOCATION, true);

        // The filter keeps only locations whose enabled flag is false, so an enabled result
        // completes empty; success and completion do nothing here and only errors are reported.
        useCase.execute(params).getSource().filter(OnboardingPresenter::isNotAvailable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MaybeObserver<UserLocation>() {

                       @Override
                       public void onComplete() {

                      }

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                       @Override
                       public void onSuccess(UserLocation result) {
                       }

                        @Override
                        public void onError(Throwable e) {
                            // With no view attached the error is dropped without being logged or
                            // tracked.
                            if (view == null) {
                                return;
                            }

                            String errorMsg = "updateCurrentLocation error. Message: " + e.getMessage();
                            Log.d(TAG, errorMsg);
                            logger.trackAlert(TAG, errorMsg);

                        }
                   });
    }

    /**
     * Filter predicate for the location stream: true when the location is not enabled.
     */
    public static boolean isNotAvailable(UserLocation locationUpdate) throws Exception {
        return !locationUpdate.getEnabled();
    }

    public void loadSelectableTopics() {
        // toList gathers every emitted topic into one list, so the view receives them together
        // only after the source completes; an empty source yields an empty list, and firstOrError
        // then takes that single list.
        Observable<List<TopicItem>> selectableTopics = useCaseExecutor.execute(EmptyRequest.INSTANCE).getSource().toList().toObservable();
        selectableTopics.firstOrError().observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<List<TopicItem>> () {

            @Override
            public void onSuccess(List<TopicItem> listHome) {
                // The view may have been detached while loading; the result is then dropped.
                if (view == null) return;
                view.showTopics(listHome);
            }


            @Override public void onSubscribe(Disposable d) { }



            @Override public void onError(Throwable e) {


                // The retry control receives this presenter so that a retry can call back into it.
                if (view != null) {
                    view.showRetry(OnboardingPresenter.this);
                    view.showError(MessageType.ERROR_SOMETHING_WRONG, null);
                }

                // Logged and tracked even when no view is attached, unlike the location error
                // path.
                String errorMsg = "getSelectableTopics error. Message: " + e.getMessage();
                Log.d(TAG, errorMsg);
                logger.trackAlert(TAG, errorMsg);

            }
        });



    }
}
