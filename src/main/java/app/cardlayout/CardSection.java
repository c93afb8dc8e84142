/*
 * Lays out one section of rows and emits its cards into a CardListBuilder. The constructor builds
 * every row, computes bounds across the rows, grows each row toward minTop and records the largest
 * total as maxCount, pads every row up to that total, and then places cards from the rows in an
 * interleaved order. The steps depend on this order: fillToMinimum reads minTop, spreadExtra reads
 * maxCount, and placement reads each card's final count and imageKey. Rows draw items one at a
 * time from a shared iterator, so earlier rows get earlier items.
 */
package app.cardlayout;

import static app.res.DimenIds.*;
import static app.res.LayoutIds.*;

import android.content.Context;

import app.ads.model.ArticleSummary;
import utils.TypedArrayReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CardSection {
    public final List<CardRow> rows;
    public final int minTop;
    public final int maxBottom;
    public int maxCount;

    public final Iterator<ArticleSummary> items;
    public final int largeHeadlineWidth;
    public final int titleWidth;
    public final int emphasisWidth;
    public final int descriptionWidth;
    public final HashMap<CardLayoutConfig, Integer> styleIndexMap;
    public final CardListBuilder parent;

    public CardSection(Context context, CardListBuilder parent, Iterator<ArticleSummary> items,
                HashMap<CardLayoutConfig, Integer> styleIndexMap, CardDimensions dims, int baseStyleArray, int dp) {
        this.parent = parent;
        this.items = items;
        this.styleIndexMap = styleIndexMap;

        // Each text size is measured on one character at the full section width; placeCard uses
        // these values as the height of one line when counting how many headline and description
        // lines fit.
        largeHeadlineWidth = TypedArrayReader
                .measureText(context, parent.getColumns() * dp, "a",
                        text_size_large_card_headline);
        titleWidth = TypedArrayReader
                .measureText(context, parent.getColumns() * dp, "a",
                        text_size_title);
        emphasisWidth = TypedArrayReader
                .measureText(context, parent.getColumns() * dp, "a",
                        text_size_emphasis);
        descriptionWidth = TypedArrayReader
                .measureText(context, parent.getColumns() * dp, "a",
                        text_size_description);

        // Rows are built in the order the array lists them, and each takes items from this
        // section's iterator.
        int[] rowArrays = TypedArrayReader.getIntArray(context, baseStyleArray);
        rows = new ArrayList<>(rowArrays.length);
        for (int rowArray : rowArrays) {
            rows.add(new CardRow(context, this, dims, rowArray, dp));
        }

        // Needs at least one row, since computeBounds calls next without checking.
        Bounds bounds = new Bounds().computeBounds();
        minTop = bounds.getMinWidth();
        maxBottom = bounds.getMaxHeight();
        computeMaxCount(context);

        spreadAll(context);
        placeAll(context);
    }

    /**
     * maxCount becomes the largest filledCount that any row reaches after filling.
     */
    public final void computeMaxCount(Context context) {
        maxCount = 0;
        for (CardRow row : rows) {
            row.fillToMinimum(context, this);
            maxCount = Math.max(maxCount, row.filledCount);
        }
    }

    public ArticleSummary nextItem() {
        // Returns null when there is no iterator or it is used up.
        return items != null && items.hasNext() ? items.next() : null;
    }

    public void placeCard(Context context, CardLayoutItem card) {
        int height = card.getHeight();
        // Example: height 400, contentTop 64 and bottomLimit 200 give spacing 336 and
        // contentBottom 136, the room the title may use.
        int spacing = height - card.getContentTop();
        int contentBottom = Math.min(spacing, card.bottomLimit - card.getContentTop());

        final float size = card.getPadding();

        int headlines = 0;
        if (card.type == card_large || card.type == card_large_top) {
            // Line counts divide the title room by one line of the type's text size, so a
            // titleWidth of 40 and 136 give 3. Types not listed keep 0.
            headlines = (int) (contentBottom / (titleWidth));
        }
        else if (card.type == card_medium || card.type == card_medium_small_applied) {
            headlines = (int) (contentBottom / titleWidth);
        }
        else if (card.type == card_small) {
            headlines = (int) (contentBottom / emphasisWidth);
        }
        else if (card.type == card_large_small_applied) {
            headlines = (int) (contentBottom / largeHeadlineWidth);
        }

        if ((card.type == card_medium || card.type == card_medium_small_applied) && card.imageKey != 0) {
            // A medium card with an image reserves at least the square image's pixel height, so
            // description room starts below it.
            contentBottom = Math.max(contentBottom, context.getResources().getDimensionPixelSize(medium_1x1_image_w));
        }

        spacing -= contentBottom;
        // Continuing the example with padding 16: 336 - 136 - 32 leaves 168, and a
        // descriptionWidth of 30 gives 5 description lines. The compound assignment narrows the
        // float result back to int.
        spacing -= size * 2;
        int descriptions = 0;
        if (spacing > descriptionWidth) {
            descriptions = (int) (spacing / (descriptionWidth));
        }

        // imageKey is passed as the spacing type, so cards that differ only in image size get
        // separate styles.
        parent.addCard(styleIndexMap, card.data, height, card.type, card.span, headlines, descriptions, card.imageKey, true);
        if (card.span == parent.getColumns()) {
            return;
        }

        // A card narrower than the column count is followed by span - 1 placeholder entries of
        // span 1 that do not start groups; span 4 adds 3.
        for (int i = 0; i < card.span - 1; i++) {
            parent.addCard(styleIndexMap, null, height, card_placeholder, 1, 0, 0, 0, false);
        }
    }

    public final void placeAll(Context context) {
        // Takes the first card of each row, then the second of each, and so on: rows of 2 and 1
        // cards give row1 card1, row2 card1, row1 card2.
        ArrayList<Iterator<CardLayoutItem>> itemIterators = new ArrayList<>(rows.size());
        for (CardRow row : rows) {
            itemIterators.add(row.cards.iterator());
        }

        boolean didAdd = true;
        while (didAdd) {
            didAdd = false;
            for (Iterator<CardLayoutItem> itemIterator : itemIterators) {
                if (itemIterator.hasNext()) {
                    placeCard(context, itemIterator.next());
                    didAdd = true;
                }
            }
        }
    }

    public final void spreadAll(Context context) {
        for (CardRow row : rows) {
            row.spreadExtra(context, this);
        }
    }

    public class Bounds {
        public int minWidth;
        public int maxHeight;

        public int getMinWidth() {
            return minWidth;
        }

        public int getMaxHeight() {
            return maxHeight;
        }

        public Bounds computeBounds() {
            Iterator<CardRow> rowIterator = rows.iterator();
            CardRow firstRow = rowIterator.next();
            // minWidth ends as the smallest row minHeight and maxHeight as the largest row
            // maxHeight.
            minWidth = firstRow.minHeight;
            maxHeight = firstRow.maxHeight;

            while (rowIterator.hasNext()) {
                CardRow row = rowIterator.next();
                minWidth = Math.min(minWidth, row.minHeight);
                maxHeight = Math.max(maxHeight, row.maxHeight);
            }
            return this;
        }
    }
}
