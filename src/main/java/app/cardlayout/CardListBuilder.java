/*
 * Flattens a list of ad groups into one ordered list of CardEntry objects and a table of distinct
 * CardLayoutConfig styles. Each group adds an optional header, then the cards of every section in
 * its section array, then an optional footer inserted before trailing rating and content items;
 * CardSection builds the cards and calls back into addCard. Entries refer to styles by index, and
 * groupIndices records where each group-starting entry was inserted. All of this runs inside the
 * constructor, so the lists are complete once it returns.
 */
package app.cardlayout;

import static app.res.LayoutIds.*;

import android.content.Context;

import au.net.rentatia.dls.dlscomponents.rating.RatingData;
import content.ContentItem;
import app.ads.model.AdGroup;
import app.ads.model.AdItem;
import app.ads.model.ArticleSummary;
import app.ads.model.CardData;
import app.res.DimenIds;
import utils.CardLayouts;
import utils.TypedArrayReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CardListBuilder {
    public int columns;
    /**
     * Width divided by columns; CardSection receives it as the per-column unit for card widths and
     * text measuring.
     */
    public int rowCount;
    public final List<AdGroup> inputCards;
    /**
     * Positions passed to addCardAt for group-starting entries, in the order they were added; an
     * entry's groupIndex indexes this list.
     */
    public ArrayList<Integer> groupIndices;
    public ArrayList<CardEntry> entries;
    /**
     * Distinct styles in first-seen order; position i in this list is the styleIndex stored in
     * entries.
     */
    public ArrayList<CardLayoutConfig> styles;

    /**
     * The rows argument is passed on as the resource id of the section array.
     */
    public CardListBuilder(Context context, List<AdGroup> newsCards, int totalColumns, int columns, int rows) {
        inputCards = newsCards;
        init(context, totalColumns, columns, rows);
    }

    public void init(Context context, int width, int columns, int baseStyleArray) {
        groupIndices = new ArrayList<>();
        entries = new ArrayList<>();
        styles = new ArrayList<>();

        this.columns = columns;
        // Integer division: width 1080 over 12 columns gives 90, and any remainder is dropped.
        this.rowCount = width / columns;
        buildCards(context, baseStyleArray);
    }

    public final void buildCards(Context context, int baseStyleArray) {
        int[] sectionArrays = TypedArrayReader.getIntArray(context, baseStyleArray);
        // One map is shared by every group, so a config equal to an earlier one, from any group,
        // reuses its style index.
        HashMap<CardLayoutConfig, Integer> styleIndexMap = new HashMap<>();
        CardDimensions dims = new CardDimensions(context);
        int topCardHeight = context.getResources().getDimensionPixelSize(DimenIds.card_height_header);
        int attemptCount = 0;

        for (AdGroup adGroup : inputCards) {
            // CardLayouts.columnIndex picks each group's section array from the group's position
            // in the list.
            addCardGroup(context, adGroup, styleIndexMap, dims, sectionArrays[CardLayouts.columnIndex(attemptCount)], topCardHeight);
            attemptCount++;
        }
    }

    public final void addCardGroup(Context context, AdGroup adGroup, HashMap<CardLayoutConfig, Integer> styleIndexMap, CardDimensions dims, int section, int topCardHeight) {
        CardData group = adGroup.getHeader();
        if (group.getBehavior() != CardData.Behavior.HIDE) {
            // The header spans all columns at header height with one line, no paragraphs and the
            // behavior ordinal as spacing type, and it always starts a group.
            addCard(styleIndexMap, group, topCardHeight, getHeaderResId(group.getBehavior()), columns, 1, 0, group.getBehavior().ordinal(), true);
        }

        List<ArticleSummary> dataItems = adGroup.getItems();
        // A null item list gives a null iterator, which CardSection.nextItem treats as used up, so
        // every card in the sections gets null data.
        Iterator<ArticleSummary> iterator = dataItems == null ? null : dataItems.iterator();

        // Each value in the section array names one row array resource. Building a CardSection
        // adds its entries as a side effect, and the object itself is not kept.
        for (int rows : TypedArrayReader.getIntArray(context, section)) {
            new CardSection(context, this, iterator, styleIndexMap, dims, rows, rowCount);
        }

        if (group.getBehavior() != CardData.Behavior.HIDE
                && group.getBehavior() != CardData.Behavior.LOCATION
                && group.getBehavior() != CardData.Behavior.SWITCH
                && group.getBehavior() != CardData.Behavior.ALWAYS_ON_BANNER) {
            addFooter(styleIndexMap, group, topCardHeight);
        }
    }

    public void addCard(HashMap<CardLayoutConfig, Integer> styleIndexMap, AdItem item, int height, int layoutType, int span, int minNumLines, int minNumParagraphs, int spacingType, boolean groupStart) {
        // Appends at the end of entries.
        addCardAt(styleIndexMap, item, height, layoutType, span, minNumLines, minNumParagraphs, spacingType, groupStart, entries.size());
    }

    public void addCardAt(HashMap<CardLayoutConfig, Integer> styleIndexMap, AdItem item, int height, int layoutType, int span, int minNumLines, int minNumParagraphs, int spacingType, boolean groupStart, int pos) {
        CardLayoutConfig config = new CardLayoutConfig(height, layoutType, span, minNumLines, minNumParagraphs, spacingType);

        if (!styleIndexMap.containsKey(config)) {
            // The new index is the list size before the add, so the map value and the list
            // position agree.
            styleIndexMap.put(config, styles.size());
            styles.add(config);
        }

        int start = -1;
        // Records pos, where the entry is inserted. Insertions at pos do not shift earlier
        // recorded indices.
        if (groupStart) {
            start = groupIndices.size();
            groupIndices.add(pos);
        }

        // Entries that do not start a group get groupIndex -1; inserting at pos shifts later
        // entries one place to the right.
        entries.add(pos, new CardEntry(start, styleIndexMap.get(config), item));
    }

    public final void addFooter(HashMap<CardLayoutConfig, Integer> styleIndexMap, CardData group, int topCardHeight) {
        // The footer goes after the last entry that is neither a rating nor a content item
        int pos = entries.size();
        // Example: for [header, A, B, rating, content] the scan stops at B and the footer goes to
        // position 3, before the rating. If every entry is a rating or content item, pos stays at
        // size and the footer is appended.
        for (int i = pos - 1; i >= 0; --i) {
            if (entries.get(i).getItem() instanceof RatingData || entries.get(i).getItem() instanceof ContentItem) {
                continue;
            }
            pos = i + 1;
            break;
        }
        // Footer height is five eighths of the header height in integer math: 160 gives 100.
        addCardAt(styleIndexMap, group, topCardHeight * 5 / 8, card_footer, columns, 1, 0, group.getBehavior()
                .ordinal(), true, pos);
    }

    /**
     * Behaviors not listed, HIDE among them, map to the plain header layout.
     */
    public final int getHeaderResId(CardData.Behavior behavior) {
        int layoutIds;
        switch (behavior) {
            case LOCATION:
                layoutIds = card_header_location;
                break;
            case SWITCH:
                layoutIds = card_header_switch;
                break;
            case ALWAYS_ON_BANNER:
                layoutIds = card_header_always_on_banner;
                break;
            default:
                layoutIds = card_header;
        }
        return layoutIds;
    }

    public CardLayoutConfig getStyle(int styleIndex) {
        return styles.get(styleIndex);
    }

    public ArrayList<CardEntry> getEntries() {
        return entries;
    }

    public int getStyleCount() {
        return styles.size();
    }

    public int getColumns() {
        return columns;
    }

    public int getRowCount() {
        return rowCount;
    }
}
