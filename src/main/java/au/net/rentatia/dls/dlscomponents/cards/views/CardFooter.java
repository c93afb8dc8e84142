/*
 * Shows a footer line for a CardData, built from a prefix string and the data's name, and reports
 * taps on the headerTitle view to a HeaderListener. refreshCard must run before setData or
 * clearCard, because it finds the title view and wires the click handler.
 */
package au.net.rentatia.dls.dlscomponents.cards.views;

import app.ads.model.CardData;

import app.cardlayout.CardLayoutConfig;

import app.res.StringIds;
import app.res.ViewIds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import listeners.HeaderListener;

import cards.CardView;

public class CardFooter extends RelativeLayout implements CardView<CardData, HeaderListener> {

    public TextView title;
    public HeaderListener listener;

    public CardFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void refreshCard() {
        title = findViewById(ViewIds.title);
        // Taps are caught on headerTitle, not on the whole footer, and are forwarded only when a
        // listener is stored.
        findViewById(ViewIds.headerTitle).setOnClickListener(this::onFooterClick);
    }

    @Override
    public void setCardLayoutConfig(CardLayoutConfig config) {

    }

    @Override
    public void setData(CardData prefTopic) {
        // Null data leaves whatever text the title already had.
        if(prefTopic != null) {
            // With prefix string P and name N the text is "P N". The content description appends
            // the accessibility button suffix, giving "P N S".
            String footerTitle = String.format("%s %s", getResources().getString(StringIds.text_footer_title_prefix), prefTopic.getName());
            String contentAccessibility = String.format("%s %s", footerTitle, getResources().getString(StringIds.accessibility_button_suffix));
            title.setText(footerTitle);
            title.setContentDescription(contentAccessibility);
        }
    }

    @Override
    public void clearCard() {
        // Only the text is cleared; the content description set by setData stays.
        title.setText("");
    }

    private void onFooterClick(View v) {
        if (listener != null) listener.onClick();
    }

    @Override
    public void setOnClickListener(HeaderListener listener) {
        this.listener = listener;
    }
}
