/*
 * Shows an article title and timestamp text with no image, and forwards clicks to a
 * CardClickListener. refreshCard must run before clearCard, setCardLayoutConfig and setData, which
 * use its view fields without null checks.
 */
package au.net.rentatia.dls.dlscomponents.cards.views;

import app.ads.model.ArticleSummary;
import app.cardlayout.CardLayoutConfig;
import app.res.ViewIds;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cards.CardView;

import listeners.CardClickListener;

public class MediumCardNoImage extends ConstraintLayout implements CardView<ArticleSummary, CardClickListener> {

    public TextView title;
    public TextView timestamp;
    public CardClickListener listener;

    public MediumCardNoImage(Context context,
                                AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void clearCard() {
        title.setText("");
        timestamp.setText("");
    }

    @Override
    public void refreshCard() {
        title = findViewById(ViewIds.title);
        timestamp = findViewById(ViewIds.timestamp);
        // The listener is read inside onClick, so one set after refreshCard is still called.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener(MediumCardNoImage.this) != null) {
                    getListener(MediumCardNoImage.this).onCardClicked();
                }
            }
        });
    }

    @Override
    public void setCardLayoutConfig(CardLayoutConfig config) {
        title.setEllipsize(TextUtils.TruncateAt.END);
        // Text longer than getTitleLines lines is cut with an ellipsis at the end.
        title.setLines(config.getTitleLines());
    }

    @Override
    public void setData(ArticleSummary data) {
        title.setText(data.getMarkdown());
        // The timestamp label shows the value of getIconUrl.
        timestamp.setText(data.getIconUrl());
    }

    @Override
    public void setOnClickListener(CardClickListener listener) {
        this.listener = listener;
    }

    /**
     * Static accessor used by the click handler to read the view's current listener.
     */
    public static CardClickListener getListener(MediumCardNoImage view) {
        return view.listener;
    }
}
