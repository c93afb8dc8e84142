/*
 * Static helper that builds a NotificationChannel from an id, a display name and an importance
 * level.
 */
package au.net.rentatia.apollo.push.model;

import android.app.NotificationChannel;

public final class NotificationChannelFactory {
    public static NotificationChannel createChannel(
            String id,
            CharSequence channelCharSequence,
            int importance) {
        return new NotificationChannel(
                id,
                channelCharSequence,
                importance);
    }
}
