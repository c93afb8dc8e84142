/*
 * Describes a card header by its name and a Behavior taken from the nested enum.
 */
package app.ads.model;

public class CardData extends AdItem {
    public final Behavior behavior;
    public String name;

    public CardData(String name, Behavior behavior) {
        this.name = name;
        this.behavior = behavior;
    }

    public Behavior getBehavior() {
        return this.behavior;
    }

    public String getName() {
        return name;
    }

    /**
     * Equality and hashCode depend on name alone and ignore behavior. Two cards with the same name
     * but different behaviors are equal, and two unnamed cards are equal as well.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof CardData)) {
            return false;
        } else {
            CardData cardData = (CardData) o;
            if (this.getName() == null) {
                return cardData.getName() == null;
            } else {
                return this.getName().equals(cardData.getName());
            }
        }
    }

    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }

    public enum Behavior {
        DEFAULT, HIDE, MANDATORY, LOCATION, SWITCH, ALWAYS_ON_BANNER
    }
}
