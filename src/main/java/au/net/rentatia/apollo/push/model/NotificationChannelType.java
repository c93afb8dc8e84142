/*
 * Lists the app's notification channels and turns each one into an Android NotificationChannel.
 * Each constant keeps an id, string resource ids for its name and description, an importance
 * level, light and vibration flags, and an optional raw sound resource. create() resolves the
 * strings through a Context, builds the channel through NotificationChannelFactory and applies
 * those settings. valueFromChannelId maps a stored channel id back to its constant.
 */
package au.net.rentatia.apollo.push.model;

import app.resources.Raw;
import app.resources.StringResources;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;

public enum NotificationChannelType {
    /**
     * Minimum importance with lights and vibration off. The six-argument constructor leaves
     * soundResourceId at 0, so create() makes this channel silent.
     */
    Audio("abc_audio_channel",
            StringResources.notification_channel_audio_name,
            StringResources.notification_channel_audio_description,
            NotificationManager.IMPORTANCE_MIN,
            false, false),

    BreakingNews("abc_news_channel",
            StringResources.notification_channel_breaking_news_name,
            StringResources.notification_channel_breaking_news_description,
            Raw.abcnotify),

    QuietNews("abc_news_quiet_channel",
            StringResources.notification_channel_quiet_news_name,
            StringResources.notification_channel_quiet_news_description,
            NotificationManager.IMPORTANCE_NONE);

    private String id;
    private int channelNameId;
    private int channelDescriptionId;
    private int importance;
    private boolean enableLights;
    private boolean enableVibration;
    int soundResourceId;

    /**
     * Four-argument form: importance is fixed at IMPORTANCE_DEFAULT, lights are on and vibration
     * is off. The last argument is taken as a raw sound resource id, where 0 means no sound.
     */
    NotificationChannelType(String id, int channelNameId,
                            int channelDescriptionId, int soundResourceId) {
        this.id = id;
        this.channelNameId = channelNameId;
        this.channelDescriptionId = channelDescriptionId;
        this.importance = NotificationManager.IMPORTANCE_DEFAULT;
        this.enableLights = true;
        this.enableVibration = false;
        this.soundResourceId = soundResourceId;
    }

    NotificationChannelType(String id, int channelNameId,
                            int channelDescriptionId, int importance,
                            boolean enableLights, boolean enableVibration) {
        this.id = id;
        this.channelNameId = channelNameId;
        this.channelDescriptionId = channelDescriptionId;
        this.importance = importance;
        this.enableLights = enableLights;
        this.enableVibration = enableVibration;
    }

    /**
     * Scans the constants by id. An unknown or null id matches nothing and falls back to
     * QuietNews, so callers always get a constant.
     */
    public static NotificationChannelType valueFromChannelId(String channelId) {
        for (NotificationChannelType type : NotificationChannelType.values()) {
            if (type.id.equals(channelId)) {
                return type;
            }
        }
        return QuietNews;
    }

    public NotificationChannel create(Context context) {
        CharSequence channelName = context.getString(channelNameId);
        String description = context.getString(channelDescriptionId);

        NotificationChannelHelper.prepareChannels();
        NotificationChannel channel = NotificationChannelFactory
                .createChannel(id, channelName, importance);

        channel.setDescription(description);
        channel.enableLights(enableLights);

        channel.enableVibration(enableVibration);

        if (soundResourceId != 0) {
            final AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();
            channel.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + soundResourceId), attributes);

        } else {
            // Clearing the sound explicitly makes the channel silent instead of using the
            // platform's default notification sound.
            channel.setSound(null, null);
        }
        return channel;
    }

    public String getId() {
        return id;
    }
}
