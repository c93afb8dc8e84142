package unnamed;

import app.cardlayout.CardLayoutConfig;

/**
 * A card that inflates its own layout: looks its views up, shows an item of type T, and reports
 * taps to a listener of type Z.
 */
public interface BindableCard<T, Z> {
    void bindViews();

    void showLoadingState();

    void setData(T data);

    void setOnClickListener(Z listener);

    void setCardLayoutConfig(CardLayoutConfig config);
}
