/*
 * Binds an ArticleSummary to a card with title, topic, description, timestamp, image and media
 * icon, and forwards clicks to a CardClickListener. refreshCard looks up the child views and must
 * run first, because clearCard, setCardLayoutConfig and setData use those fields.
 * setCardLayoutConfig picks imageRatio from the image width resource. setData then reads
 * imageRatio to decide whether an image is loaded and a media icon shown. The topic label is bound
 * from the first asset and reports its own clicks through onTopicClicked.
 */
package au.net.rentatia.dls.dlscomponents.cards.views;

import app.ads.model.AdAsset;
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

import java.util.List;

public class CardMedium extends RelativeLayout implements CardView<ArticleSummary, CardClickListener> {

    /**
     * Set by setCardLayoutConfig; null means setData loads no image and keeps the media icon
     * hidden.
     */
    public AspectRatio imageRatio;
    public TextView title;
    public TextView topic;
    public TextView description;
    public TextView updatedTimestamp;
    public ImageView image;
    public ImageView mediaIcon;
    /**
     * Receives both card and topic clicks; while null, dispatchClick and onTopicClicked do
     * nothing.
     */
    public CardClickListener listener;

    public CardMedium(Context context,
                      AttributeSet attrs) {
        super(context, attrs);
    }

    private void dispatchClick(View v) {
        if (listener != null) {
            listener.onCardClicked();
        }
    }

    /**
     * title, updatedTimestamp, image and mediaIcon are used without null checks, so refreshCard
     * must have run; topic is not reset here because setData always sets its visibility.
     */
    @Override
    public void clearCard() {
        title.setText("");
        updatedTimestamp.setText("");
        if (description != null) {
            description.setText("");
        }
        image.setVisibility(View.GONE);
        mediaIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * The lookups only find views once the layout is inflated; description, topic and
     * updatedTimestamp may come back null and are null-checked wherever they are used.
     */
    @Override
    public void refreshCard() {
        title = findViewById(ViewIds.title);
        topic = findViewById(ViewIds.topic);
        description = findViewById(ViewIds.description);
        image = findViewById(ViewIds.image);
        mediaIcon = findViewById(ViewIds.ic_media);
        updatedTimestamp = findViewById(ViewIds.updatedTimestamp);
        setOnClickListener(v -> dispatchClick(v));
    }

    /**
     * Called from the topic label's click handler with the asset captured when setData ran.
     */
    public final void onTopicClicked(final AdAsset topicAsset, View v){
        if (listener != null) {
            listener.onTopicSelected(topicAsset);
        }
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
        } else {
            // A nonzero id that matches neither resource keeps the earlier ratio but still sets
            // the width; for example medium_1x1_image_w gives the 1x1 ratio and an image width of
            // that dimension in pixels.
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
        // Cleared on every bind so a media description from an earlier item does not stay on a
        // reused view.
        title.setContentDescription(null);

        if (updatedTimestamp != null) {
            updatedTimestamp.setText(data.getVideoUrl());
        }
        if (description != null) {
            description.setText(data.getImageUrl());
        }
        // with no ratio no image is loaded and the media icon stays hidden; topic is still bound
        if (imageRatio == null) {
            mediaIcon.setVisibility(View.INVISIBLE);
        } else {
            String url = data.getCreative(imageRatio, ImageSize.THUMBNAIL);
            // The load is requested before the url check, so an empty url still goes through the
            // error-fallback loader.
            CanvasUtils.loadImageWithErrorFallback(image, url);
            if (TextUtils.isEmpty(url)) {
                mediaIcon.setVisibility(View.INVISIBLE);
            } else {
                // Closable is checked before banner, so an item that is both is described as
                // having video.
                if (data.isClosable()) {
                    title.setContentDescription(data.getMarkdown() + " contains feature video");
                } else if (data.isBanner()) {
                    title.setContentDescription(data.getMarkdown() + " contains feature audio");
                }
                CardBinder.bindMediaIcon(mediaIcon, data);
            }
        }

        if (topic != null) {
            final List<AdAsset> assetList = data.getAssets();
            // Only the first asset is used; a null or empty list gives no topic and the label is
            // hidden.
            final AdAsset topicAsset = (assetList != null&& assetList.size()>0)?assetList.get(0):null;
            if(topicAsset!=null){
                topic.setText(topicAsset.getAltText());
                topic.setContentDescription(topicAsset.getAltText() + " topic");
                topic.setVisibility(View.VISIBLE);
                // The lambda captures this topicAsset, so a click reports the asset bound at that
                // time.
                topic.setOnClickListener(v -> onTopicClicked(topicAsset,v));
            }else{
                topic.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void setOnClickListener(CardClickListener listener) {
        this.listener = listener;
    }
}
