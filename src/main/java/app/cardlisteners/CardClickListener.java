package app.cardlisteners;

/**
 * What a screen does with a tap on one of its content cards.
 */
public interface CardClickListener {
    void onItemClick();

    void onEditHomeClick();
}
