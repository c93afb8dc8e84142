/*
 * Renders an article summary as a cover card like CardCover, but always requests 16x9 imagery
 * whatever the card's size. refreshCard must run before setData or clearCard, because it finds the
 * child views and sets aspectRatio. setData shows the header line for skippable summaries and uses
 * the markdown as the title. It sets the topic label from the first asset's alt text, then loads
 * the large 16x9 creative and binds the media icons. Taps on the view are forwarded to the stored
 * CardClickListener.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cards.CardView;

import java.util.List;

public class CardCoverNew extends ConstraintLayout implements CardView<ArticleSummary, CardClickListener> {
    public View headerLine;
    public TextView title, topic;
    public ImageView image, mediaIcon;
    public TextView textIcon;
    public View mediaLayout;
    public AspectRatio aspectRatio;
    public CardClickListener listener;

    public CardCoverNew(Context context, AttributeSet attrs) {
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
        int width = getLayoutParams().width;
        // Fixed at 16x9, so setData asks for the 16x9 large creative even on square or portrait
        // cards.
        aspectRatio = AspectRatio._16x9;
        // onCardClick takes a View, so this resolves to View's setOnClickListener. The
        // CardClickListener overload only stores the listener that onCardClick forwards to.
        setOnClickListener(this::onCardClick);
    }

    @Override
    public void setCardLayoutConfig(CardLayoutConfig config) {
    }

    @Override
    public void setData(ArticleSummary data) {
        headerLine.setVisibility(data.isSkippable() ? VISIBLE : GONE);
        title.setText(data.getMarkdown());

        // The topic view is optional in the layout. When it exists, a null or empty asset list
        // hides it.
        if (topic != null) {
            List<AdAsset> assets = data.getAssets();
            AdAsset pa = assets != null && assets.size() > 0 ? assets.get(0) : null;
            if (pa != null) {
                topic.setText(pa.getAltText());
                topic.setVisibility(VISIBLE);
            } else {
                topic.setVisibility(GONE);
            }
        }

        CanvasUtils.loadImageWithErrorFallback(image, data.getCreative(aspectRatio, ImageSize.LARGE));
        CardBinder.bindMedia(mediaLayout, mediaIcon, textIcon, data);
    }

    @Override
    public void clearCard() {
        // The image leaves layout and the media area stays INVISIBLE, keeping its space. setData
        // sets the header line and topic again on each bind.
        title.setText("");
        image.setVisibility(GONE);
        mediaLayout.setVisibility(INVISIBLE);
    }

    /**
     * A tap does nothing until a listener has been stored.
     */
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
