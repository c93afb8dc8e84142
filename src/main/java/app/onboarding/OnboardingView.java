/*
 * Callbacks the onboarding presenter invokes on the main thread for topic results, retry and error
 * display, and the outcome of the location choice.
 */
package app.onboarding;

import app.base.TeaserRequestType;

import app.error.MessageType;

import app.content.TopicItem;

import app.mvp.Presenter;

import java.util.List;

public interface OnboardingView {
    void showTopics(List<TopicItem> topics);
    void showRetry(Presenter presenter);
    void showError(MessageType messageType, TeaserRequestType requestType);
    void onLocationUpdated();
    void onLocationError();
}
