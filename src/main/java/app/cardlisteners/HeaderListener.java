package app.cardlisteners;

/**
 * What a screen does with a tap on a group's header or footer.
 */
public interface HeaderListener {
    void onLinkClick();

    void onActionClick();
}
