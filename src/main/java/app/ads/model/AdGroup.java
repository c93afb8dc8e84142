/*
 * Pairs a CardData header with the ArticleSummary items listed under it. The list is stored as
 * given, with no copy and no null check.
 */
package app.ads.model;

import java.util.List;

public class AdGroup {

    public CardData header;
    public List<ArticleSummary> items;

    public AdGroup(CardData header, List<ArticleSummary> items) {
        this.header = header;
        this.items = items;
    }

    public CardData getHeader() {
        return header;
    }

    public List<ArticleSummary> getItems() {
        return items;
    }
}
