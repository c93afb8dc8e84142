/*
 * Renders an article summary as a large card with a title, an optional description, an image and a
 * media icon. The expected order is refreshCard to find the views and wire taps, then
 * setCardLayoutConfig to size text and image, then setData or clearCard. A config with image
 * height 0 hides the image and sets the image field to null for good. From then on setData and
 * clearCard skip the image and keep the media icon invisible.
 */
package au.net.rentatia.dls.dlscomponents.cards.views;

import app.ads.model.ArticleSummary;
import app.ads.model.AspectRatio;
import app.ads.model.ImageSize;

import app.cardlayout.CardLayoutConfig;

import utils.CardBinder;
import androidx.transition.CanvasUtils;

import app.res.ViewIds;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import listeners.CardClickListener;

import cards.CardView;

public class CardLarge extends RelativeLayout implements CardView<ArticleSummary, CardClickListener> {
    public TextView title, description;
    public ImageView image, mediaIcon;
    public CardClickListener listener;

    public CardLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void refreshCard() {
        title = findViewById(ViewIds.title);
        description = findViewById(ViewIds.description);
        image = findViewById(ViewIds.image);
        mediaIcon = findViewById(ViewIds.ic_media);
        // onCardClick takes a View, so this resolves to View's setOnClickListener. The
        // CardClickListener overload only stores the listener that onCardClick forwards to.
        setOnClickListener(this::onCardClick);
    }

    @Override
    public void setCardLayoutConfig(CardLayoutConfig config) {
        // Lines are fixed, not capped, so the title keeps the same height across cards; the
        // description also ends with an ellipsis when it is cut.
        title.setLines(config.getTitleLines());
        if (description != null) {
            description.setEllipsize(TextUtils.TruncateAt.END);
            description.setLines(config.getDescriptionLines());
        }
        int imageHeight = config.getImageHeight();
        // A height of 0 means no image: the view is hidden and the field is set to null, which
        // setData and clearCard both check.
        if (imageHeight == 0) {
            image.setVisibility(GONE);
            image = null;
        } else {
            // Changes the existing layout params in place to the configured height.
            image.getLayoutParams().height = imageHeight;
        }
    }

    @Override
    public void setData(ArticleSummary data) {
        title.setText(data.getMarkdown());
        if (description != null) {
            description.setText(data.getImageUrl());
        }
        if (image == null) {
            mediaIcon.setVisibility(INVISIBLE);
        } else {
            String imgUrl = data.getCreative(AspectRatio._16x9, ImageSize.LARGE);
            CanvasUtils.loadImageWithErrorFallback(image, imgUrl);
            // The image loader is called even for an empty URL. The media icon is bound only when
            // a URL exists; otherwise it stays INVISIBLE, keeping its space.
            if (TextUtils.isEmpty(imgUrl)) {
                mediaIcon.setVisibility(INVISIBLE);
            } else {
                CardBinder.bindMediaIcon(mediaIcon, data);
            }
        }
    }

    @Override
    public void clearCard() {
        title.setText("");
        if (description != null) {
            description.setText("");
        }
        // The media icon is hidden whether or not the card has an image.
        mediaIcon.setVisibility(INVISIBLE);
        if (image != null) {
            image.setVisibility(GONE);
        }
    }

    private void onCardClick(View v) {
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public void setOnClickListener(CardClickListener listener) {
        this.listener = listener;
    }
}
