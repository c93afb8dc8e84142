package app.mytopics.view;

import java.util.List;
import java.util.Map;

import app.ads.model.AdGroup;
import app.ads.model.ArticleSummary;
import app.analytics.LinkReferrer;
import app.analytics.PageSection;
import app.base.TeaserRequestType;
import app.content.TopicItem;
import app.content4.ContentUri;
import app.error.MessageType;

/**
 * View of the my topics screen.
 */
public interface MyTopicsView {

    /**
     * Shows the error view with the provided error type
     */
    void showError(MessageType messageType, TeaserRequestType requestType);

    /**
     * The presenter acts on clicks, links and topic actions only when this returns false.
     */
    boolean isAttached();

    void showArticle(ArticleSummary itemData, LinkReferrer referrer);

    /**
     * Keys are TopicItems, which hash and compare by topic ID.
     */
    Map<TopicItem, List<ContentUri>> getFendeVan();

    /**
     * Opens the url or the given key.
     *
     * @param url the url to open
     * @param key the edit home property when opening edit home, else null
     */
    void openLink(String url, String key);

    void hideLoading();

    void setHasTeasers(boolean hasTeasers);

    void showLoading();

    void openTopic(String url);

    void refreshTeasers();

    void openStore();

    void openEmail();

    /**
     * Called on every tick of the delayed refresh timer, after loading is hidden.
     */
    void refreshTopics();

    void updateTopic(TopicItem tag, PageSection cardType);

    void showEmptyState();

    /**
     * The presenter always passes false for scroll.
     */
    void showTopicCards(List<AdGroup> groups, boolean scroll);
}
