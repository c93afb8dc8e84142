/*
 * Sizes one card slot in a row. From a style's card spec it takes the layout type and the allowed
 * range of height units, picks an image size from the item's creatives, and works out where
 * content and text start and how tall the title runs. CardRow grows count through tryAddItem and
 * later calls shrink, and CardSection reads the final height, offsets and imageKey to emit an
 * entry. computeImageKey must run before updateOffsets, and within updateOffsets textTop must be
 * set before bottomLimit, because the title is measured at width minus textTop.
 */
package app.cardlayout;

import static app.res.DimenIds.*;
import static app.res.LayoutIds.*;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.ads.model.ArticleSummary;
import app.ads.model.AspectRatio;
import utils.CardBinder;
import utils.TypedArrayReader;

public class CardLayoutItem {
    public static final String TAG = "c";
    public final int type;
    public final int span;
    public final int width;
    public final CardDimensions layout;
    public final ArticleSummary data;
    public final int minSpan;
    public final int maxSpan;
    /**
     * Holds 0 for no image, a pixel height for large cards, a dimension resource id for medium
     * cards, or 1 or 2 after shrink on a small card; getItemKey receives it when building
     * small-card titles.
     */
    public int imageKey;
    public int contentTop;
    public int textTop;
    /**
     * Number of height units; it starts at minSpan, grows in tryAddItem and CardRow.spreadExtra,
     * and multiplies the base height in getHeight.
     */
    public int count;
    /**
     * Pixel height the card may grow up to: contentTop plus the measured title height.
     */
    public int bottomLimit;

    public CardLayoutItem(Context context, ArticleSummary data, CardDimensions layout, int styleIndex, int span, int dp) {
        this.data = data;
        this.layout = layout;

        this.span = span;
        // Example: span 6 with 90 per unit gives a width of 540.
        this.width = span * dp;

        CardDimensions.CardSpec cardSpec = layout.getCardSpec(styleIndex);
        minSpan = cardSpec.getPrimaryValue();
        maxSpan = cardSpec.getSecondaryValue();
        type = cardSpec.getResourceId();
        // Every card starts at its minimum, which CardRow relies on when it sets filledCount to
        // the sum of minSpan.
        count = minSpan;

        computeImageKey(layout);
        updateOffsets(context, layout);
    }

    public final void computeImageKey(CardDimensions layout) {
        imageKey = 0;
        if (data == null) {
            return;
        }

        if (type == card_cover) {
            return;
        }

        if (type == card_large || type == card_large_small_applied || type == card_large_top) {
            if (data.getCreatives() == null) {
                return;
            }
            if (data.getCreatives().get(AspectRatio._16x9) == null) {
                return;
            }
            // Height of a 16:9 image across the card width minus double padding, truncated: width
            // 360 and double padding 32 give 328 * 9 / 16 = 184.5, stored as 184.
            imageKey = (int) ((width - layout.getDoublePadding()) * 9 / 16f);
            return;
        }
        else if (type != card_medium && type != card_medium_small_applied) {
            return;
        }

        // Medium card section (either of them)
        if (data.getCreatives() == null) {
            return;
        }

        // Spans of 7 or less, and the full 12, take the square creative, while spans 8 to 11 take
        // 16:9. With no matching creative the card keeps imageKey 0.
        if (span <= 7 || span == 12) {
            if (data.getCreatives().get(AspectRatio._1x1) == null) {
                return;
            }
            imageKey = medium_1x1_image_w;
        }
        else {
            if (data.getCreatives().get(AspectRatio._16x9) == null) {
                return;
            }
            imageKey = medium_16x9_image_w;
        }
    }

    public final void updateOffsets(Context context, CardDimensions layout) {
        contentTop = computeContentTop(layout, type, imageKey);
        textTop = computeTextTop(layout, type, imageKey);
        // Order matters here: getTitleHeight measures against width minus textTop, so textTop must
        // already be current.
        bottomLimit = contentTop + getTitleHeight(context);
    }

    public int getHeight() {
        // Each count unit adds one base height, and the three cover types use the cover base.
        return (isCover() ? layout.getCoverHeightBase() : layout.getCardHeightBase()) * count;
    }

    public final boolean isCover() {
        return type == card_cover || type == card_cover_new || type == card_cover_web;
    }

    /**
     * @return If another item was added successfully.
     */
    public boolean tryAddItem(Context context) {
        // Only cards with a non-empty landing URL can grow; cards with no data or no URL keep
        // their minimum.
        if (data != null && !TextUtils.isEmpty(data.getLandingUrl())) {
            if (count >= maxSpan) {
                return false;
            }

            // The check uses the height before the increment, so a card can end one unit past
            // bottomLimit: base 100, bottomLimit 250 and count 2 give 200, count becomes 3 (300),
            // and the next call returns false.
            if (getHeight() <= bottomLimit) {
                count++;
                return true;
            }
            else {
                return false;
            }
        }

        return false;
    }

    public int getContentTop() {
        return contentTop;
    }

    public int getPadding() {
        return layout.getPadding();
    }

    public void shrink(Context context) {
        // Acts only when the card is no taller than contentTop plus its title, so there is no room
        // to spare.
        int height = getHeight();
        if (height <= bottomLimit) {
            Log.d(TAG, "initial: " + CardBinder.getItemKey(data, imageKey));
            // A small card steps its key to 1 and then, if the original height still fits within
            // the remeasured limit, to 2. Each step remeasures the title, whose text getItemKey
            // builds from the new key. The height is not recomputed between steps.
            if (type == card_small) {
                imageKey = 1;
                Log.d(TAG, "transformed to mid: " + CardBinder.getItemKey(data, imageKey));
                bottomLimit = contentTop + getTitleHeight(context);
                if (height <= bottomLimit) {
                    imageKey = 2;
                    Log.d(TAG, "transformed to small: " + CardBinder.getItemKey(data, imageKey));
                    bottomLimit = contentTop + getTitleHeight(context);
                }
            }
            else {
                // Other types drop their image and recompute every offset without it.
                imageKey = 0;
                updateOffsets(context, layout);
            }
        }
    }

    /**
     * Worked numbers with quadruple padding 64, padding 16 and image 184: card_large_top gives
     * 248, card_large 264, card_large_small_applied 64 + 184 - 4 = 244, and
     * card_medium_small_applied 64 / 4 * 3 = 48 (the division runs first). Every other type gets
     * 64, and so does a card_large with no image.
     */
    public final int computeContentTop(CardDimensions layout, int type, int image) {
        if (type == card_large_top) {
            return layout.getQuadruplePadding() + image;
        }

        if (type == card_large && image != 0) {
            return layout.getQuadruplePadding() + layout.getPadding() + image;
        }

        if (type == card_large_small_applied) {
            return layout.getQuadruplePadding() + image -
                    getPadding() / 4;
        }

        if (type == card_medium_small_applied) {
            return layout.getQuadruplePadding() / 4 * 3;
        }
        return layout.getQuadruplePadding();
    }

    /**
     * For medium cards with an image, text starts past the image width for its ratio plus double
     * padding and padding. This method also writes textTop directly, before updateOffsets stores
     * the returned value.
     */
    public final int computeTextTop(CardDimensions layout, int type, int image) {
        if ((type == card_medium || type == card_medium_small_applied) && image != 0) {
            if (image == medium_16x9_image_w) {
                textTop = layout.getMedium16x9ImageWidth();
            }
            else if (image == medium_1x1_image_w) {
                textTop = layout.getMedium1x1ImageWidth();
            }
            return textTop + layout.getDoublePadding() + layout.getPadding();
        }

        return layout.getDoublePadding();
    }

    /**
     * Maps the card type to a text size resource without reading context. Any type not listed,
     * covers included, gets the cover size.
     */
    public final int getTextSizeResId(Context context) {
        if (type == card_large || type == card_large_top || type == card_medium || type == card_medium_small_applied) {
            return text_size_title;
        }
        if (type == card_small) {
            return text_size_emphasis;
        }
        if (type == card_large_small_applied) {
            return text_size_large_card_headline;
        }
        return text_size_cover;
    }

    public final int getTitleHeight(Context context) {
        // A null landing URL gives 0 here, while an empty one is still measured; tryAddItem treats
        // both as unable to grow.
        if (data != null && data.getLandingUrl() != null) {
            if (type == card_cover) {
                return 0;
            }

            int textSize = getTextSizeResId(context);
            if (textSize == 0) {
                return 0;
            }

            String text;
            if (type == card_small) {
                // Small cards measure the text that getItemKey builds for the current imageKey, so
                // their title height changes as shrink steps the key.
                text = CardBinder.getItemKey(data, imageKey);
            }
            else {
                text = data.getLandingUrl();
            }

            // Text is wrapped to the card width less textTop.
            return TypedArrayReader.measureText(context, width - textTop, text, textSize);
        }
        return 0;
    }
}
