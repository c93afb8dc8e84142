/*
 * Reads the rating flow's state and requests a rating for an event.
 */
package content;

import au.net.rentatia.dls.dlscomponents.rating.RatingFlow;

public interface RatingController {
    RatingFlow.State getRatingState();

    void requestRating(RatingFlow.Event event, SuccessCallback successCallback);
}
