/*
 * Binds an ArticleSummary to a card with title, description, timestamp, image and media icon, and
 * sends card clicks to a CardClickListener. refreshCard looks up the views and sets a default 16x9
 * ratio. setCardLayoutConfig, called after it, may replace or clear that ratio. setData loads an
 * image only while a ratio is set.
 */
package au.net.rentatia.dls.dlscomponents.cards.views;

import app.ads.model.ArticleSummary;
import app.ads.model.AspectRatio;
import app.ads.model.ImageSize;
import app.cardlayout.CardLayoutConfig;
import app.res.DimenIds;
import app.res.ViewIds;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cards.CardView;

import utils.CardBinder;
import androidx.transition.CanvasUtils;

import listeners.CardClickListener;

public class CardMediumFitted extends RelativeLayout implements CardView<ArticleSummary, CardClickListener> {

    public AspectRatio imageRatio;
    public TextView title;
    public TextView description;
    public TextView updatedTimestamp;
    public ImageView image;
    public ImageView mediaIcon;
    public CardClickListener listener;

    public CardMediumFitted(Context context,
                            AttributeSet attrs) {
        super(context, attrs);
    }

    private void dispatchClick(View v) {
        if (listener != null) {
            listener.onCardClicked();
        }
    }

    /**
     * Needs refreshCard first, since title, image and mediaIcon are dereferenced without null
     * checks.
     */
    @Override
    public void clearCard() {
        title.setText("");
        if (updatedTimestamp != null) {
            updatedTimestamp.setText("");
        }
        if (description != null) {
            description.setText("");
        }
        image.setVisibility(View.GONE);
        mediaIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    public void refreshCard() {
        title = findViewById(ViewIds.title);
        description = findViewById(ViewIds.description);
        image = findViewById(ViewIds.image);
        mediaIcon = findViewById(ViewIds.ic_media);
        updatedTimestamp = findViewById(ViewIds.updatedTimestamp);
        // Default used when setCardLayoutConfig never runs; calling refreshCard after
        // setCardLayoutConfig overwrites the configured ratio with this one.
        imageRatio = AspectRatio._16x9;
        setOnClickListener(v -> dispatchClick(v));
    }

    @Override
    public void setCardLayoutConfig(CardLayoutConfig config) {
        if (description != null) {
            description.setEllipsize(TextUtils.TruncateAt.END);
            description.setLines(config.getDescriptionLines());
        }

        // a zero dimension resource means the card shows no image
        int dimenId = config.getImageWidthDimen();
        if (dimenId == 0) {
            imageRatio = null;
            image.setVisibility(View.GONE);
            // The icon is hidden here as well as in setData, so a card with no image shows no icon
            // even before data arrives.
            mediaIcon.setVisibility(View.INVISIBLE);
        } else {
            // Other nonzero ids keep the current ratio, which is 16x9 from refreshCard unless
            // changed, and still set the width.
            if (dimenId == DimenIds.medium_16x9_image_w) {
                imageRatio = AspectRatio._16x9;
            } else if (dimenId == DimenIds.medium_1x1_image_w) {
                imageRatio = AspectRatio._1x1;
            }

            int w = getContext().getResources().getDimensionPixelSize(dimenId);
            ViewGroup.LayoutParams params = image.getLayoutParams();
            params.width = w;
        }
    }

    @Override
    public void setData(ArticleSummary data) {
        title.setText(data.getMarkdown());

        if (updatedTimestamp != null) {
            updatedTimestamp.setText(data.getVideoUrl());
        }
        if (description != null) {
            description.setText(data.getImageUrl());
        }
        if (imageRatio == null) {
            mediaIcon.setVisibility(View.INVISIBLE);
            // Returning here skips the image load entirely; the image view keeps whatever
            // visibility it had.
            return;
        } else {
            String url = data.getCreative(imageRatio, ImageSize.THUMBNAIL);
            // The load runs even for an empty url; only the icon depends on the url check below.
            CanvasUtils.loadImageWithErrorFallback(image, url);
            if (TextUtils.isEmpty(url)) {
                mediaIcon.setVisibility(View.INVISIBLE);
            } else {
                CardBinder.bindMediaIcon(mediaIcon, data);
            }
        }
    }

    @Override
    public void setOnClickListener(CardClickListener listener) {
        this.listener = listener;
    }
}
