/*
 * Binds an ArticleSummary's title, timestamp text and a large 16x9 image, and forwards clicks to a
 * CardClickListener. refreshCard looks up the views and installs a click handler that fetches the
 * listener when clicked. The other card methods depend on the fields refreshCard sets.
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

public class MediumCardWideLargeImage extends ConstraintLayout implements CardView<ArticleSummary, CardClickListener> {

    public TextView title;
    public TextView timestamp;
    public ImageView image;
    public CardClickListener listener;

    public MediumCardWideLargeImage(Context context,
                          AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void clearCard() {
        title.setText("");
        timestamp.setText("");
        // The loading drawable stands in until setData loads the next image into this reused view.
        image.setImageResource(Drawable.card_loading_drawable);
    }

    @Override
    public void refreshCard() {
        title = findViewById(ViewIds.title);
        timestamp = findViewById(ViewIds.timestamp);
        image = findViewById(ViewIds.image);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No click is forwarded while the listener is null.
                if (getListener(MediumCardWideLargeImage.this) != null) {
                    getListener(MediumCardWideLargeImage.this).onCardClicked();
                }
            }
        });
    }

    @Override
    public void setCardLayoutConfig(CardLayoutConfig config) {
        title.setEllipsize(TextUtils.TruncateAt.END);
        // Titles longer than getTitleLines lines are cut with an ending ellipsis.
        title.setLines(config.getTitleLines());
    }

    @Override
    public void setData(ArticleSummary data) {
        title.setText(data.getMarkdown());
        timestamp.setText(data.getIconUrl());
        // Always requests the large 16x9 creative, handing missing or failed images to the
        // error-fallback loader.
        CanvasUtils.loadImageWithErrorFallback(image, data.getCreative(AspectRatio._16x9, ImageSize.LARGE));
    }

    @Override
    public void setOnClickListener(CardClickListener listener) {
        this.listener = listener;
    }

    /**
     * Static accessor the click handler uses to read the current listener.
     */
    public static CardClickListener getListener(MediumCardWideLargeImage view) {
        return view.listener;
    }
}
