package utils;

/**
 * Which of a feed's section layouts a group takes, by the group's position.
 */
public final class CardLayouts {

    /**
     * The first group takes the lead section (0); the groups after it alternate between the
     * second (1) and third (2), so a feed array lists three sections.
     */
    public static int columnIndex(int position) {
        return position == 0 ? 0 : 1 + (position - 1) % 2;
    }
}
