package app.cardactions;

/**
 * What a card view reports taps to; each card view names its own kind (cards.CardView's Z).
 */
public interface CardActionListener {
}
