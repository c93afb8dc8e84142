/*
 * Empty final class with no fields or methods.
 */
package au.net.rentatia.apollo.push.model;

public final class PushDevice {}
