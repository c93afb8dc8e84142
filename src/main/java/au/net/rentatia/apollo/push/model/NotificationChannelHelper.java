/*
 * Holds the static prepareChannels hook, whose body is empty, so calling it does nothing.
 */
package au.net.rentatia.apollo.push.model;

public final class NotificationChannelHelper {
    public static void prepareChannels() {
    }
}
