/*
 * Reads card measurements from the Context's resources once, in the constructor, into final
 * fields, and builds a SparseArray that maps each of twelve layout ids to a CardSpec. Each
 * CardSpec turns its layout id into an id array through TypedArrayReader.resolveIds, reads two
 * integers from it and keeps the third id. The getters only return stored values, so resource
 * changes made after construction are seen only by a new instance.
 */
package app.cardlayout;

import android.content.Context;
import android.util.SparseArray;
import utils.TypedArrayReader;
import app.res.DimenIds;
import app.res.Layout;

public class CardDimensions {

    /**
     * Immutable trio of values for one card layout, all filled in the constructor.
     */
    public static class CardSpec {
        public final int primaryValue;
        public final int secondaryValue;
        public final int resourceId;

        // The first two resolved ids point to integer resources, the third is used as is.
        public CardSpec(Context context, int specId) {
            // The array needs at least three entries because index 2 is read below; with fewer,
            // the constructor throws.
            int[] ids = TypedArrayReader.resolveIds(context, specId);
            this.primaryValue = context.getResources().getInteger(ids[0]);
            this.secondaryValue = context.getResources().getInteger(ids[1]);
            this.resourceId = ids[2];
        }

        /**
         * Keyed by specId, so putting the same id twice keeps only the later CardSpec.
         */
        public static void put(SparseArray sparseArray, Context context, int specId) {
            sparseArray.put(specId, new CardSpec(context, specId));
        }

        public static SparseArray createAll(Context context) {
            // 11 is only an initial capacity; SparseArray grows as needed, so the twelve puts
            // below all fit.
            SparseArray sparseArray = new SparseArray(11);
            put(sparseArray, context, Layout.card_small);
            put(sparseArray, context, Layout.card_large_top);
            put(sparseArray, context, Layout.card_large);
            put(sparseArray, context, Layout.card_medium);
            put(sparseArray, context, Layout.card_cover);
            put(sparseArray, context, Layout.card_cover_new);
            put(sparseArray, context, Layout.card_live);
            put(sparseArray, context, Layout.card_rating);
            put(sparseArray, context, Layout.card_utility);
            put(sparseArray, context, Layout.card_large_small_applied);
            put(sparseArray, context, Layout.card_medium_small_applied);
            put(sparseArray, context, Layout.card_cover_web);
            return sparseArray;
        }

        public int getResourceId() {
            return this.resourceId;
        }

        public int getSecondaryValue() {
            return this.secondaryValue;
        }

        public int getPrimaryValue() {
            return this.primaryValue;
        }
    }

    public int getCoverHeightBase() {
        return this.coverHeightBase;
    }

    public int getCardHeightBase() {
        return this.cardHeightBase;
    }

    /**
     * Returns null for any id not put in createAll; the cast is needed because cardSpecs is a raw
     * SparseArray.
     */
    public CardSpec getCardSpec(int specId) {
        return (CardSpec) this.cardSpecs.get(specId);
    }

    public int getMedium16x9ImageWidth() {
        return this.medium16x9ImageWidth;
    }

    public int getMedium1x1ImageWidth() {
        return this.medium1x1ImageWidth;
    }

    public int getPadding() {
        return this.padding;
    }

    public int getQuadruplePadding() {
        return this.quadruplePadding;
    }

    public int getDoublePadding() {
        return this.doublePadding;
    }

    public final int cardHeightBase;
    public final int coverHeightBase;
    public final int padding;
    public final int quadruplePadding;
    public final int doublePadding;
    public final int medium16x9ImageWidth;
    public final int medium1x1ImageWidth;
    public final int mediumSquareImageWidth;
    public final SparseArray cardSpecs;

    public CardDimensions(Context context) {
        // getDimensionPixelSize yields whole pixels, so the multiples computed below are of the
        // rounded size.
        this.cardHeightBase = context.getResources().getDimensionPixelSize(DimenIds.card_height_base);
        this.coverHeightBase = context.getResources().getDimensionPixelSize(DimenIds.card_cover_height_base);
        this.padding = context.getResources().getDimensionPixelSize(DimenIds.card_padding);
        // Derived from the rounded padding: a padding of 8 px gives 32 here and 16 on the next
        // line.
        this.quadruplePadding = this.padding * 4;
        this.doublePadding = this.padding * 2;
        this.medium16x9ImageWidth = context.getResources().getDimensionPixelSize(DimenIds.medium_16x9_image_w);
        this.medium1x1ImageWidth = context.getResources().getDimensionPixelSize(DimenIds.medium_1x1_image_w);
        // Reads the same resource as medium1x1ImageWidth, so both fields always hold the same
        // value.
        this.mediumSquareImageWidth = context.getResources().getDimensionPixelSize(DimenIds.medium_1x1_image_w);
        // Built last; a missing or wrongly typed resource in any spec makes this constructor
        // throw.
        this.cardSpecs = CardSpec.createAll(context);
    }
}
