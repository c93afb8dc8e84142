package app.cardlisteners;

import au.net.rentatia.dls.dlscomponents.rating.RatingFlow;

/**
 * What a screen does with each step the user takes on the rating card.
 */
public interface RatingListener {
    void onRatingSelected(RatingFlow.Event selection);
}
