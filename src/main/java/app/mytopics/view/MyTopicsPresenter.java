/*
 * Contract for the my-topics screen logic: loading the user's topics and their teasers, handling
 * clicks, rating prompts, links and topic actions, and supplying header texts.
 */
package app.mytopics.view;

import app.ads.model.ArticleSummary;
import app.analytics.LinkReferrer;
import app.analytics.PageSection;
import app.content.TopicItem;

import au.net.rentatia.dls.dlscomponents.rating.RatingFlow;

public interface MyTopicsPresenter {

    String[] getTopicIds();

    void onRatingSelected(RatingFlow.Event selection);

    String getTitleText();

    void onItemClicked(ArticleSummary article, LinkReferrer referrer);

    void loadSelectedTopics();

    /**
     * Open the supplied url.
     *
     * @param trackingUrl the url
     */
    void openUrl(String trackingUrl);

    void openEditHome();

    /**
     * The implementation uses the first argument to cap teasers per topic when sync is enabled.
     */
    void loadTeasers(int teaserLimit, int allowDuplicates);

    void startDelayedRefresh();

    void onTopicAction(TopicItem tag, PageSection cardType);

    String getSubtitleText();
}
