package app.ads.model;

/**
 * Base type of the items that a card grid holds (articles, headers, utility cards); callers tell
 * them apart by their subclass.
 */
public abstract class AdItem {
}
