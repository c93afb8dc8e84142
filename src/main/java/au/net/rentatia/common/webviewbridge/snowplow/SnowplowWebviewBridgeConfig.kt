/*
 * Serializable namespace and endpoint pair; neither field has a default, so both are required.
 */
package au.net.rentatia.common.webviewbridge.snowplow

import kotlinx.serialization.Serializable

@Serializable
data class SnowplowWebviewBridgeConfig(val namespace: String, val endpoint: String)
