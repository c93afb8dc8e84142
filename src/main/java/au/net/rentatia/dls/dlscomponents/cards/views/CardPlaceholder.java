/*
 * A card view that draws nothing and ignores every call, including the listener.
 */
package au.net.rentatia.dls.dlscomponents.cards.views;

import model.PlaceholderItem;
import app.cardlayout.CardLayoutConfig;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cards.CardView;

import app.cardactions.CardActionListener;

public class CardPlaceholder extends View implements CardView<PlaceholderItem, CardActionListener> {

    public CardPlaceholder(Context context,
                           AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void clearCard() {
    }

    @Override
    public void refreshCard() {
    }

    @Override
    public void setCardLayoutConfig(CardLayoutConfig config) {
    }

    @Override
    public void setData(PlaceholderItem data) {
    }

    @Override
    public void setOnClickListener(CardActionListener listener) {
    }
}
