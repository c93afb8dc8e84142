package unnamed;

/** Taps on a card that can be shared: on the card itself, or on its share icon. */
public interface ShareableCardClickListener {
    void onCardClicked();

    void onShareClicked();
}
