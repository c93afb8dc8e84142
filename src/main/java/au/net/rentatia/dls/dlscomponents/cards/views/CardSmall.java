/*
 * Shows only an article title, with line count and a style value taken from the layout config.
 * refreshCard must run before the other methods, which use title without a null check.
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

import utils.CardBinder;

import listeners.CardClickListener;

public class CardSmall extends ConstraintLayout implements CardView<ArticleSummary, CardClickListener> {

    public TextView title;
    public CardClickListener listener;
    /**
     * Filled from getImageWidthDimen in setCardLayoutConfig and passed to CardBinder.bindTitle; it
     * stays 0 until a config is applied.
     */
    public int textStyle;

    public CardSmall(Context context,
                     AttributeSet attrs) {
        super(context, attrs);
    }

    private void dispatchClick(View v) {
        if (listener != null) {
            listener.onCardClicked();
        }
    }

    @Override
    public void clearCard() {
        title.setText("");
    }

    @Override
    public void refreshCard() {
        title = findViewById(ViewIds.title);
        setOnClickListener(v -> dispatchClick(v));
    }

    @Override
    public void setCardLayoutConfig(CardLayoutConfig config) {
        // Text longer than getTitleLines lines is cut with an ellipsis at the end.
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setLines(config.getTitleLines());
        textStyle = config.getImageWidthDimen();
    }

    @Override
    public void setData(ArticleSummary data) {
        // setCardLayoutConfig should run first, or the title is bound with textStyle 0.
        CardBinder.bindTitle(title, data, textStyle);
    }

    @Override
    public void setOnClickListener(CardClickListener listener) {
        this.listener = listener;
    }
}
