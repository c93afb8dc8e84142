package content;

/**
 * An item that closes a group's cards: the group's footer card goes before it (CardListBuilder).
 */
public interface ContentItem {
}
