package listeners;

import app.cardactions.CardActionListener;

/**
 * Taps on a group's header or footer: its title, its text, or its switch.
 */
public interface HeaderListener extends CardActionListener {
    void onClick();

    void onHeaderTextClick();

    void onSwitchToggled(boolean isChecked);
}
