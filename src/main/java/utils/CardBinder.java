package utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.model.ArticleSummary;
import app.resources.DrawableIds;

/**
 * Binds the parts that several card views share: the title a small card has room for, and the
 * video or audio mark.
 */
public final class CardBinder {

    /**
     * The item's title for a key: 0 the large title, 1 the medium one, 2 the short one (a small
     * card steps down as CardLayoutItem shrinks it); a missing one falls back to the title.
     */
    public static String getItemKey(ArticleSummary data, int key) {
        if (data == null) {
            return null;
        }
        return data.getMetadataValue(key == 2 ? "sm" : key == 1 ? "md" : "lg");
    }

    public static void bindTitle(TextView title, ArticleSummary data, int key) {
        title.setText(getItemKey(data, key));
    }

    /**
     * Video comes first, so an item with both shows the play mark; neither hides the icon.
     */
    public static void bindMediaIcon(ImageView mediaIcon, ArticleSummary data) {
        if (data.isClosable()) {
            mediaIcon.setImageResource(DrawableIds.ic_play);
            mediaIcon.setVisibility(View.VISIBLE);
        } else if (data.isBanner()) {
            mediaIcon.setImageResource(DrawableIds.ic_audio);
            mediaIcon.setVisibility(View.VISIBLE);
        } else {
            mediaIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The cover cards' media area shows only for a video or audio item; its text label is not
     * used by these items.
     */
    public static void bindMedia(View mediaLayout, ImageView mediaIcon, TextView textIcon, ArticleSummary data) {
        bindMediaIcon(mediaIcon, data);
        textIcon.setVisibility(View.GONE);
        mediaLayout.setVisibility(mediaIcon.getVisibility() == View.VISIBLE ? View.VISIBLE : View.INVISIBLE);
    }
}
