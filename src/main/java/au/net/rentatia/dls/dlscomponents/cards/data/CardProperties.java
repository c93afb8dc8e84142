/*
 * Common empty base type for the header, item and placeholder card data classes.
 */
package au.net.rentatia.dls.dlscomponents.cards.data;

public abstract class CardProperties {}
