/*
 * Converts a push notification into analytics data, turning a null resolved heading into empty
 * text.
 */
package au.net.rentatia.apollo.push.model

import android.content.Context

internal fun PushNotification.toAnalyticsData(context: Context) = NotificationAnalyticsData(contentId, messageId, topic, canonicalUrl, articleTitle, heading.resolve(context).orEmpty(),
        message)
