package listeners;

import app.cardactions.CardActionListener;

/**
 * The utility card's edit home button.
 */
public interface EditHomeListener extends CardActionListener {
    void onEditHome();
}
