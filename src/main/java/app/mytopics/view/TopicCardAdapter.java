/*
 * Card adapter for the my-topics list that builds two kinds of holder: header/footer holders and
 * content holders. Each holder registers itself as its own card listener and forwards clicks to
 * the presenter. Content holders also report rating and edit-home events to analytics, and they
 * use the adapter's span count of one when building article referrers.
 */
package app.mytopics.view;

import android.view.View;

import app.ads.model.ArticleSummary;
import app.ads.model.CardData;
import app.analytics.AnalyticsTracker;
import app.analytics.PageSection;
import app.analytics.PreferenceTarget;
import holders.ContentViewHolder;
import holders.HeaderViewHolder;
import app.cardlayout.CardListBuilder;
import app.cardlisteners.CardClickListener;
import app.cardlisteners.HeaderListener;
import app.cardlisteners.RatingListener;
import app.model.ExampleModel;
import app.model.TaggedKey;

import au.net.rentatia.dls.dlscomponents.cards.views.CardHeader;
import au.net.rentatia.dls.dlscomponents.rating.RatingFlow;

import cards2.CardAdapter;

public class TopicCardAdapter extends CardAdapter {
    public final AnalyticsTracker analytics;
    public final MyTopicsPresenterImpl listener;

    public TopicCardAdapter(CardListBuilder cardListBuilder, MyTopicsPresenterImpl listener,
        AnalyticsTracker analyticsTracker) {

        super(cardListBuilder);
        this.listener = listener;
        this.analytics = analyticsTracker;
    }

    public int getSpanCount() {
        return 1;
    }

    @Override
    public HeaderViewHolder createHeaderViewHolder(View view) {
        // A CardHeader view gets the HEADER section; any other header view is treated as the
        // footer.
        return new HeaderFooterHolder(view, listener,
            view instanceof CardHeader ? PageSection.HEADER : PageSection.FOOTER);
    }

    @Override
    public ContentViewHolder createContentViewHolder(View view) {
        return new RatingHolder(view, getListener(), analytics, getSpanCount());
    }

    /**
     * Hands out the presenter typed as the interface, so content holders see only
     * MyTopicsPresenter.
     */
    public MyTopicsPresenter getListener() {
        return listener;
    }

    public static class RatingHolder extends ContentViewHolder implements CardClickListener, RatingListener {
        public final MyTopicsPresenter listener;
        public final AnalyticsTracker analytics;

        public final int spanCount;
        public int getSpanCount() {
            return spanCount;
        }

        public RatingHolder(View itemView, MyTopicsPresenter listener, AnalyticsTracker analyticsTracker,
            int spanCount) {

            super(itemView);
            // Registers this holder for its own card callbacks; the listener fields are assigned
            // right after, within the constructor.
            attachListener(this);
            this.listener = listener;
            analytics = analyticsTracker;
            this.spanCount = spanCount;
        }

        @Override
        public void onRatingSelected(RatingFlow.Event selection) {
            listener.onRatingSelected(selection);
            // TO_EMAIL and TO_STORE are left to the presenter's navigation; every other event,
            // including INITIAL, is tracked by name.
            if(selection != RatingFlow.Event.TO_EMAIL && selection != RatingFlow.Event.TO_STORE) {
                analytics.trackSearch(selection.name());
            }
        }

        @Override
        public void onEditHomeClick() {
            listener.openEditHome();
            analytics.trackEvent(PreferenceTarget.EDIT_HOME.getLabel(), PreferenceTarget.EDIT_HOME.getProperty());
        }

        @Override
        public void onItemClick() {
            // A click on an unbound holder is ignored; a bound item must be an ArticleSummary or
            // the cast fails.
            if (item == null) {
                return;
            }

            // The referrer is derived from the article and the span count, which is one for this
            // adapter.
            listener.onItemClicked((ArticleSummary) item,
                ExampleModel.toSummary((ArticleSummary) item, getSpanCount()));
        }
    }

    public static class HeaderFooterHolder extends HeaderViewHolder implements HeaderListener {

        public final MyTopicsPresenter listener;

        public final PageSection cardType;

        public HeaderFooterHolder(View headerView, MyTopicsPresenterImpl listener, PageSection cardType) {
            super(headerView);
            attachListener(this);
            this.listener = listener;
            this.cardType = cardType;
        }

        @Override
        public void onLinkClick() {
            if (item == null) {
                return;
            }
            // The name of the header item is used as the URL to open.
            listener.openUrl(((CardData) item).getName());
        }

        @Override
        public void onActionClick() {
            if (item == null) return;

            // The item here must be a TaggedKey; its payload goes to the presenter together with
            // this holder's header or footer section.
            listener.onTopicAction(((TaggedKey) item).getPayload(), cardType);
        }
    }
}
