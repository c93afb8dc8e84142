/*
 * Ties an item to an index into CardListBuilder's style list and to a group index, which addCardAt
 * sets to -1 unless the entry starts a group.
 */
package app.cardlayout;

import app.ads.model.AdItem;

public class CardEntry {
    public int groupIndex;
    public int styleIndex;
    public AdItem item;

    public CardEntry(int groupIndex, int styleIndex, AdItem item) {
        this.groupIndex = groupIndex;
        this.styleIndex = styleIndex;
        this.item = item;
    }

    public int getStyleIndex() {
        return styleIndex;
    }

    public AdItem getItem() {
        return item;
    }

    public void setItem(AdItem item) {
        this.item = item;
    }
}
