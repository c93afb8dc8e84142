/*
 * Renders an article summary as a cover card whose image crop follows the card's own shape.
 * refreshCard must run before setData or clearCard. It finds the child views, picks an AspectRatio
 * from the layout params' width-to-height ratio, and routes taps to the CardClickListener. setData
 * then fills in the card. It shows the header line for skippable summaries, the markdown as the
 * title, the large creative at the chosen ratio, and the media icons. The topic label comes from
 * the first asset's alt text.
 */
package au.net.rentatia.dls.dlscomponents.cards.views;

import app.ads.model.AdAsset;
import app.ads.model.ArticleSummary;
import app.ads.model.AspectRatio;
import app.ads.model.ImageSize;

import app.cardlayout.CardLayoutConfig;

import utils.CardBinder;
import androidx.transition.CanvasUtils;

import listeners.CardClickListener;

import app.res.ViewIds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cards.CardView;

import java.util.List;

public class CardCover extends ConstraintLayout implements CardView<ArticleSummary, CardClickListener> {
    public View headerLine;
    public TextView title, topic;
    public ImageView image, mediaIcon;
    public TextView textIcon;
    public View mediaLayout;
    public CardClickListener listener;
    public AspectRatio aspectRatio;

    public CardCover(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void refreshCard() {
        headerLine = findViewById(ViewIds.header_line);
        title = findViewById(ViewIds.title);
        topic = findViewById(ViewIds.topic);
        image = findViewById(ViewIds.image);
        mediaIcon = findViewById(ViewIds.ic_media);
        textIcon = findViewById(ViewIds.ic_text);
        mediaLayout = findViewById(ViewIds.layout_media);

        ViewGroup.LayoutParams params = getLayoutParams();
        float ratio = (float) (params.width) / (float) params.height;
        // Each threshold lies between two neighbouring ratios. For example, 320x180 gives 1.78,
        // above 1.6389, so 16x9. 300x200 gives 1.5, above 17/12 (about 1.417), so 3x2. 400x300
        // gives 1.33, above 7/6, so 4x3. 200x200 gives 1.0, above 7/8, so 1x1. 300x400 gives 0.75,
        // so 3x4.
        if (ratio > 1.6388888f) {
            aspectRatio = AspectRatio._16x9;
        } else if (ratio > (17f / 12f)) {
            aspectRatio = AspectRatio._3X2;
        } else if (ratio > 7f / 6f) {
            aspectRatio = AspectRatio._4x3;
        } else if (ratio > 7f / 8f) {
            aspectRatio = AspectRatio._1x1;
        } else {
            aspectRatio = AspectRatio._3x4;
        }

        // onCardClick takes a View, so this call resolves to View's own setOnClickListener and
        // registers the tap handler. The CardClickListener overload below only stores the listener
        // that the handler forwards to.
        setOnClickListener(this::onCardClick);
    }

    @Override
    public void setCardLayoutConfig(CardLayoutConfig config) {
    }

    @Override
    public void setData(ArticleSummary data) {
        headerLine.setVisibility(data.isSkippable() ? VISIBLE : GONE);
        title.setText(data.getMarkdown());

        CanvasUtils.loadImageWithErrorFallback(image, data.getCreative(aspectRatio, ImageSize.LARGE));
        CardBinder.bindMedia(mediaLayout, mediaIcon, textIcon, data);

        // Some layouts have no topic view, so the label is filled only when the lookup found one.
        if (topic != null) {
            List<AdAsset> assets = data.getAssets();
            // A null or empty asset list hides the topic label.
            AdAsset pa = assets != null && assets.size() > 0 ? assets.get(0) : null;
            if (pa != null) {
                topic.setText(pa.getAltText());
                topic.setVisibility(VISIBLE);
            } else {
                topic.setVisibility(GONE);
            }
        }
    }

    @Override
    public void clearCard() {
        // Makes the media area INVISIBLE, so it keeps its space, while the image is removed from
        // layout. The topic and header line are not reset here, because setData sets both every
        // time.
        title.setText("");
        image.setVisibility(GONE);
        mediaLayout.setVisibility(INVISIBLE);
    }

    /**
     * A tap does nothing until a listener has been stored.
     */
    public final void onCardClick(View v) {
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public void setOnClickListener(CardClickListener listener) {
        this.listener = listener;
    }
}
