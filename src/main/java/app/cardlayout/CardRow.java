/*
 * Holds the cards of one row and their running total of height units. The constructor reads a
 * two-slot typed array (a column-count integer resource and an array of style indices), creates
 * one CardLayoutItem per style index with the next item from the section, and sums the cards' span
 * limits. CardSection then calls fillToMinimum, and once every row is filled it calls spreadExtra,
 * which reads the section's maxCount.
 */
package app.cardlayout;

import android.content.Context;
import android.content.res.TypedArray;

import utils.TypedArrayReader;

import java.util.ArrayList;
import java.util.List;

public class CardRow {

    public final List<CardLayoutItem> cards;
    public final int minHeight;
    public final int maxHeight;
    /**
     * Always equals the sum of the cards' count values: it starts at the sum of minSpan and rises
     * by one with each count increment.
     */
    public int filledCount;
    public final int columnCount;

    public CardRow(Context context, CardSection parent, CardDimensions layout, int resId, int span) {
        // Slot 0 holds an integer resource id and slot 1 an int array resource of style indices,
        // with 0 for a missing slot. The array is recycled once both are read.
        TypedArray ta = context.getResources().obtainTypedArray(resId);
        columnCount = context.getResources().getInteger(ta.getResourceId(0, 0));
        int cardResId = ta.getResourceId(1, 0);
        ta.recycle();

        int[] styleIndices = TypedArrayReader.getIntArray(context, cardResId);
        cards = new ArrayList<>(styleIndices.length);
        for (int styleIndex : styleIndices) {
            cards.add(new CardLayoutItem(context, parent.nextItem(), layout, styleIndex, columnCount, span));
        }

        Totals totals = new Totals().computeTotals();
        // As computeTotals assigns them, minHeight is the sum of every card's maxSpan and
        // maxHeight the sum of their minSpan.
        minHeight = totals.getSumTop();
        maxHeight = totals.getSumBottom();
        filledCount = maxHeight;
    }

    public void fillToMinimum(Context context, CardSection parent) {
        boolean didAdd = true;
        // Grows cards in turn until the section's minTop is reached or a full pass adds nothing.
        // Example: two cards at count 2 and minTop 7: the first pass reaches 5 and 6, and the next
        // pass reaches 7 and returns.
        while (didAdd && filledCount < parent.minTop) {
            didAdd = false;
            for (CardLayoutItem card : cards) {
                if (card.tryAddItem(context)) {
                    if (++filledCount == parent.minTop) {
                        return;
                    }
                    didAdd = true;
                }
            }
        }
    }

    public void spreadExtra(Context context, CardSection parent) {
        // Adds one unit to each card in turn until the row reaches maxCount, ignoring bottomLimit
        // and maxSpan: a row at 5 with three cards and maxCount 9 ends with the first card up two
        // and the others up one.
        if (filledCount < parent.maxCount) {
            while (true) {
                for (CardLayoutItem cardLayoutItem : cards) {
                    cardLayoutItem.count++;
                    if (++filledCount == parent.maxCount) {
                        break;
                    }
                }
                if (filledCount == parent.maxCount) {
                    break;
                }
            }
        }

        // Runs for every row, including one already at maxCount.
        for (CardLayoutItem card : cards) {
            card.shrink(context);
        }
    }

    public class Totals {
        public int sumTop;
        public int sumBottom;

        public int getSumTop() {
            return sumTop;
        }

        public int getSumBottom() {
            return sumBottom;
        }

        public Totals computeTotals() {
            sumTop = 0;
            sumBottom = 0;
            for (CardLayoutItem card : cards) {
                sumTop += card.maxSpan;
                sumBottom += card.minSpan;
            }
            return this;
        }
    }
}
