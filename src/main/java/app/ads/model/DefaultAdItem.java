/*
 * Concrete AdItem that adds no fields or behavior of its own.
 */
package app.ads.model;

public class DefaultAdItem extends AdItem {
    public DefaultAdItem() {
        super();
    }
}
