/*
 * Carries a regex matching Snowplow emitter GET request log lines, whose group captures the
 * request contents.
 */
package app.snowplow.entities

import analytics2.AnalyticsSettings
import app.tracking2.AnalyticsPlatform

class EmitterLogPlugin(pluginModule: AnalyticsPlatform) : AnalyticsSettings(pluginModule) {
    val logRequestPattern: String =
        ".*SnowplowTracker->Emitter:.*Sending request:.*Request\\{method=GET, (.*)\\}"
}
