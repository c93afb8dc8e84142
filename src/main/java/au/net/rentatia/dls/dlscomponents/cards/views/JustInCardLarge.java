/*
 * Large news card that inflates the large content layout and, beyond the base binding, shows a
 * square thumbnail and a play or audio badge.
 */
package au.net.rentatia.dls.dlscomponents.cards.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.transition.CanvasUtils;

import au.net.rentatia.dls.dlscomponents.cards.data.AspectRatio;
import au.net.rentatia.dls.dlscomponents.cards.data.ImageSize;
import au.net.rentatia.dls.dlscomponents.cards.data.ItemProperties;

import app.resources.DrawableIds;
import app.resources.Layout;

public class JustInCardLarge extends JustInCard {

    public JustInCardLarge(Context context) {
        super(context);
    }

    public JustInCardLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JustInCardLarge(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void inflate(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // bindViews must follow the inflation because it looks up views from this layout.
        inflater.inflate(Layout.just_in_content_large, this, true);
        bindViews();
    }

    @Override
    public void setData(ItemProperties data) {
        super.setData(data);

        final String imageUrl = data.getImageUrl(AspectRatio._1x1, ImageSize.THUMBNAIL);

        // TextUtils.isEmpty treats both null and an empty string as no image, so the whole media
        // frame is hidden rather than showing a blank thumbnail.
        if (TextUtils.isEmpty(imageUrl)) {
            mediaInfoFrame.setVisibility(View.GONE);
        } else {
            mediaInfoFrame.setVisibility(View.VISIBLE);
            CanvasUtils.loadImageOffline(imageView, imageUrl);
        }

        // Video is checked first, so an item with both embedded video and audio gets the play
        // icon; the media icon and frame are used without null checks, so the large layout must
        // contain both.
        if (data.hasEmbeddedVideo()) {
            this.embeddedMediaIcon.setImageResource(DrawableIds.ic_play);
            this.embeddedMediaIcon.setVisibility(View.VISIBLE);
        } else if (data.hasEmbeddedAudio()) {
            this.embeddedMediaIcon.setImageResource(DrawableIds.ic_audio);
            this.embeddedMediaIcon.setVisibility(View.VISIBLE);
        } else {
            this.embeddedMediaIcon.setVisibility(View.GONE);
        }
    }
}
