package au.net.rentatia.apollo.push.model

import app.renrifen.StringResource

/**
 * equals, hashCode and toString cover every property, as a data class would. A new property must
 * be added to all three.
 */
class PushNotification(
        val contentId: String,
        val messageId: String,
        // The topic which triggered the message.
        val topic: String,
        // The channel for setting category-specific settings for the notification.
        val channel: NotificationChannelType,
        // Passed in the Intent for tapping the notification.
        val canonicalUrl: String,
        val articleTitle: String,
        // The heading to display; resolved against a Context.
        val heading: StringResource,
        // The summary message.
        val message: String,
        // ID of an Android resource for the notification logo.
        val logoResId: Int,
        // ID of an Android resource for the color.
        val accentColor: Int,
        val thumbnailURI: String?,
        val wideImageURI: String?,  // The URI of an optional wide image for the notification.
        val style: NotificationStyle
)
{
    /**
     * Two notifications are equal only when every property matches. heading is compared through
     * its own equals.
     */
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is PushNotification) return false
        if (contentId != other.contentId) return false
        if (messageId != other.messageId) return false
        if (topic != other.topic) return false
        if (channel != other.channel) return false
        if (canonicalUrl != other.canonicalUrl) return false
        if (articleTitle != other.articleTitle) return false
        if (heading != other.heading) return false
        if (message != other.message) return false
        if (logoResId != other.logoResId) return false
        if (accentColor != other.accentColor) return false
        if (thumbnailURI != other.thumbnailURI) return false
        if (wideImageURI != other.wideImageURI) return false
        if (style != other.style) return false
        return true
    }
    /**
     * Must stay consistent with equals. A null thumbnailURI or wideImageURI contributes 0, so null
     * and absent URIs hash alike.
     */
    override fun hashCode(): Int
    {
        var result = contentId.hashCode()
        result = 31 * result + messageId.hashCode()
        result = 31 * result + topic.hashCode()
        result = 31 * result + channel.hashCode()
        result = 31 * result + canonicalUrl.hashCode()
        result = 31 * result + articleTitle.hashCode()
        result = 31 * result + heading.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + logoResId.hashCode()
        result = 31 * result + accentColor.hashCode()
        result = 31 * result + (thumbnailURI?.hashCode() ?: 0)
        result = 31 * result + (wideImageURI?.hashCode() ?: 0)
        result = 31 * result + style.hashCode()
        return result
    }
    /**
     * Prints the message text and URLs in full.
     */
    override fun toString(): String
    {
        return "PushNotification(contentId=$contentId, messageId=$messageId, topic=$topic, channel=$channel, canonicalUrl=$canonicalUrl, articleTitle=$articleTitle, heading=$heading, message=$message, logoResId=$logoResId, accentColor=$accentColor, thumbnailURI=$thumbnailURI, wideImageURI=$wideImageURI, style=$style)"
    }
}
