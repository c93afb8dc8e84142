/*
 * Card data type with no fields beyond the empty CardProperties base.
 */
package au.net.rentatia.dls.dlscomponents.cards.data;

public class PlaceholderProperties extends CardProperties {
}
