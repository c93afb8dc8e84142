package listeners;

import app.ads.model.AdAsset;
import app.cardactions.CardActionListener;

import au.net.rentatia.dls.dlscomponents.rating.RatingFlow;

/**
 * Taps on a content card: the card itself, its topic label, or a step of the rating card.
 */
public interface CardClickListener extends CardActionListener {
    void onCardClicked();

    // the older cards call the card tap by this name
    default void onClick() {
        onCardClicked();
    }

    void onTopicSelected(AdAsset topic);

    void onEvent(RatingFlow.Event event);
}
