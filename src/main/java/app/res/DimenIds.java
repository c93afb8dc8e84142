/*
 * Republishes generated R.dimen ids as fields of one class, so callers reach these card and text
 * sizes without naming R. The fields are static but not final, so any assignment changes what
 * every later reader gets.
 */
package app.res;

import android.AbcApplication.R;

/**
 * The card grid's dimension ids (res/values/dimens_dls.xml).
 */
public final class DimenIds {
    /**
     * Each field holds a resource id, not a size; pass it to Resources, for example
     * getDimensionPixelSize, to get pixels.
     */
    public static int card_height_base = R.dimen.card_height_base;
    public static int card_cover_height_base = R.dimen.card_cover_height_base;
    public static int card_height_header = R.dimen.card_height_header;
    public static int card_padding = R.dimen.card_padding;
    public static int medium_16x9_image_w = R.dimen.medium_16x9_image_w;
    public static int medium_1x1_image_w = R.dimen.medium_1x1_image_w;
    public static int text_size_title = R.dimen.text_size_title;
    public static int text_size_emphasis = R.dimen.text_size_emphasis;
    public static int text_size_large_card_headline = R.dimen.text_size_large_card_headline;
    public static int text_size_description = R.dimen.text_size_description;
    public static int text_size_cover = R.dimen.text_size_cover;
}
