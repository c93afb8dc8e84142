/*
 * Carries the rating card's visibility flag and starting state as a feed item, with its inherited
 * sponsored flag set; RatingCard.setData reads both values.
 */
package au.net.rentatia.dls.dlscomponents.rating;

import app.ads.model.ArticleSummary;

public class RatingData extends ArticleSummary {

    public RatingFlow.State state;
    public boolean show;

    public RatingData(boolean shouldShow, RatingFlow.State state) {
        this.show = shouldShow;
        this.isSponsored = true;
        this.state = state;
    }

    public RatingFlow.State getState() {
        return state;
    }

    public boolean isShown() {
        return show;
    }
}
