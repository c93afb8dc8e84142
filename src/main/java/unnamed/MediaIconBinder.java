package unnamed;

import android.view.View;
import android.widget.ImageView;

import app.resources.DrawableIds;

import au.net.rentatia.dls.dlscomponents.cards.data.ItemProperties;

/**
 * Marks an item's embedded media; video comes first, so an item with both shows the play mark.
 */
public final class MediaIconBinder {
    public static void bind(ImageView icon, ItemProperties data) {
        if (data.hasEmbeddedVideo()) {
            icon.setImageResource(DrawableIds.ic_play);
            icon.setVisibility(View.VISIBLE);
        } else if (data.hasEmbeddedAudio()) {
            icon.setImageResource(DrawableIds.ic_audio);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
    }
}
