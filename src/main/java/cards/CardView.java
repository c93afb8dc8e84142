/*
 * View contract binding one ad item of type T, with layout config and a click listener of type Z.
 */
package cards;

import app.ads.model.AdItem;

import app.cardactions.CardActionListener;

import app.cardlayout.CardLayoutConfig;

public interface CardView<T extends AdItem, Z extends CardActionListener> {
    void clearCard();

    void refreshCard();

    void setCardLayoutConfig(CardLayoutConfig cardLayoutConfig);

    void setData(T data);

    void setOnClickListener(Z listener);
}
