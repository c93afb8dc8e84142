package app.cardlayout;

import java.util.Objects;

/**
 * One card style of the grid: its layout, size, and the title and description lines and image
 * room that CardSection worked out. Equal styles share one view type (CardListBuilder's map).
 */
public class CardLayoutConfig {
    public final int height;
    public final int layoutId;
    public final int span;
    public final int titleLines;
    public final int descriptionLines;
    // CardSection hands the card's image key here: a dimension id for medium cards, a pixel
    // height for large ones, a text style for small ones, the behaviour's ordinal for headers
    public final int imageKey;

    public CardLayoutConfig(int height, int layoutId, int span, int titleLines, int descriptionLines, int imageKey) {
        this.height = height;
        this.layoutId = layoutId;
        this.span = span;
        this.titleLines = titleLines;
        this.descriptionLines = descriptionLines;
        this.imageKey = imageKey;
    }

    public int getHeight() {
        return height;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getSpan() {
        return span;
    }

    public int getTitleLines() {
        return titleLines;
    }

    public int getDescriptionLines() {
        return descriptionLines;
    }

    public int getImageWidthDimen() {
        return imageKey;
    }

    public int getImageHeight() {
        return imageKey;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CardLayoutConfig)) {
            return false;
        }
        CardLayoutConfig c = (CardLayoutConfig) o;
        return height == c.height && layoutId == c.layoutId && span == c.span && titleLines == c.titleLines
                && descriptionLines == c.descriptionLines && imageKey == c.imageKey;
    }

    @Override
    public int hashCode() {
        return Objects.hash(height, layoutId, span, titleLines, descriptionLines, imageKey);
    }
}
