/*
 * Binds an ArticleSummary's title, timestamp text and a 1x1 thumbnail, and forwards clicks to a
 * CardClickListener. refreshCard also looks up a description view that no other method here reads
 * or writes. As in the other cards, refreshCard must come before clearCard, setCardLayoutConfig
 * and setData.
 */
package au.net.rentatia.dls.dlscomponents.cards.views;

import app.ads.model.ArticleSummary;
import app.ads.model.AspectRatio;
import app.ads.model.ImageSize;
import app.cardlayout.CardLayoutConfig;
import app.res.Drawable;
import app.res.ViewIds;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cards.CardView;

import androidx.transition.CanvasUtils;

import listeners.CardClickListener;

public class MediumCardWide extends ConstraintLayout implements CardView<ArticleSummary, CardClickListener> {

    public TextView title;
    public TextView description;
    public TextView timestamp;
    public ImageView image;
    public CardClickListener listener;

    public MediumCardWide(Context context,
                          AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void clearCard() {
        title.setText("");
        timestamp.setText("");
        // Title and timestamp are emptied and the image shows the loading drawable until new data
        // is bound; description is left untouched.
        image.setImageResource(Drawable.card_loading_drawable);
    }

    @Override
    public void refreshCard() {
        title = findViewById(ViewIds.title);
        timestamp = findViewById(ViewIds.timestamp);
        image = findViewById(ViewIds.image);
        // This view is looked up with the desc id rather than the description id used by other
        // cards.
        description = findViewById(ViewIds.desc);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read on each click, so replacing it later takes effect without
                // calling refreshCard again.
                if (getListener(MediumCardWide.this) != null) {
                    getListener(MediumCardWide.this).onCardClicked();
                }
            }
        });
    }

    @Override
    public void setCardLayoutConfig(CardLayoutConfig config) {
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setLines(config.getTitleLines());
    }

    @Override
    public void setData(ArticleSummary data) {
        title.setText(data.getMarkdown());
        timestamp.setText(data.getIconUrl());
        // Always requests the 1x1 thumbnail; the error-fallback loader handles an absent or
        // failing url.
        CanvasUtils.loadImageWithErrorFallback(image, data.getCreative(AspectRatio._1x1, ImageSize.THUMBNAIL));
    }

    @Override
    public void setOnClickListener(CardClickListener listener) {
        this.listener = listener;
    }

    /**
     * Static accessor used by the anonymous click handler.
     */
    public static CardClickListener getListener(MediumCardWide view) {
        return view.listener;
    }
}
