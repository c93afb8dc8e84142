/*
 * Stand-in for the app's servers (part of the program StubServers): push delivery registration, as the
 * app's AWS clients call it. Cognito identity (JSON, X-Amz-Target GetId / GetCredentialsForIdentity) hands
 * out an identity and short-lived credentials; SNS (query API, Action=...) keeps the device endpoints and
 * their topic subscriptions in memory.
 */
package stubserver

import java.time.Instant
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class PushEndpoints {
    /** Endpoint ARN -> attributes (Token, Enabled, CustomUserData). */
    private val endpoints = ConcurrentHashMap<String, MutableMap<String, String>>()
    /** Subscription ARN -> (topic ARN, endpoint ARN). */
    val subscriptions = ConcurrentHashMap<String, Pair<String, String>>()

    /** AWSCognitoIdentityService.{target}: the JSON answer. */
    fun cognito(target: String, body: Map<String, Any?>): Map<String, Any?>? {
        val pool = body["IdentityPoolId"]?.toString() ?: ""
        val identity = body["IdentityId"]?.toString() ?: "${pool.substringBefore(':')}:${UUID.randomUUID()}"
        return when (target) {
            "GetId" -> mapOf("IdentityId" to identity)
            "GetCredentialsForIdentity" -> mapOf(
                "IdentityId" to identity,
                "Credentials" to mapOf(
                    "AccessKeyId" to "ASIA" + UUID.randomUUID().toString().replace("-", "").take(KEY_LENGTH).uppercase(),
                    "SecretKey" to UUID.randomUUID().toString(),
                    "SessionToken" to UUID.randomUUID().toString(),
                    "Expiration" to Instant.now().plusSeconds(CREDENTIAL_SECONDS).epochSecond,
                ),
            )
            else -> null
        }
    }

    /** One SNS action (the form fields of the request): its status and XML answer. */
    fun sns(form: Map<String, String>): Pair<Int, String> {
        // Requests are answered without checking their signature, unlike SNS, which rejects any
        // request not signed with valid AWS credentials.
        val action = form["Action"] ?: return error("MissingAction", "No Action")
        val result = when (action) {
            "CreatePlatformEndpoint" -> {
                val token = form["Token"] ?: return error("InvalidParameter", "Token is required")
                val application = form["PlatformApplicationArn"] ?: return error("InvalidParameter", "PlatformApplicationArn is required")
                // The same token on the same application gives back the same endpoint.
                val arn = endpoints.entries.firstOrNull { it.value["Token"] == token && it.key.startsWith(endpointPrefix(application)) }?.key
                    ?: endpointPrefix(application) + UUID.randomUUID()
                // A repeated token with different CustomUserData overwrites that value on the
                // existing endpoint here, whereas SNS refuses a repeated token whose attributes
                // differ.
                endpoints.getOrPut(arn) { ConcurrentHashMap(mapOf("Token" to token, "Enabled" to "true")) }
                    .also { attributes -> form["CustomUserData"]?.let { attributes["CustomUserData"] = it } }
                "<EndpointArn>$arn</EndpointArn>"
            }
            "GetEndpointAttributes" -> {
                val attributes = endpoints[form["EndpointArn"]] ?: return error("NotFound", "Endpoint does not exist", NOT_FOUND)
                "<Attributes>" + attributes.entries.joinToString("") { "<entry><key>${it.key}</key><value>${xml(it.value)}</value></entry>" } + "</Attributes>"
            }
            "SetEndpointAttributes" -> {
                val attributes = endpoints[form["EndpointArn"]] ?: return error("NotFound", "Endpoint does not exist", NOT_FOUND)
                attributes.putAll(entries(form, "Attributes"))
                ""
            }
            "Subscribe" -> {
                val topic = form["TopicArn"] ?: return error("InvalidParameter", "TopicArn is required")
                // The Protocol field is ignored in this stub, though SNS requires it for
                // Subscribe.
                val endpoint = form["Endpoint"] ?: return error("InvalidParameter", "Endpoint is required")
                val arn = subscriptions.entries.firstOrNull { it.value == topic to endpoint }?.key ?: "$topic:${UUID.randomUUID()}"
                subscriptions[arn] = topic to endpoint
                "<SubscriptionArn>$arn</SubscriptionArn>"
            }
            "Unsubscribe" -> {
                subscriptions.remove(form["SubscriptionArn"]) ?: return error("NotFound", "Subscription does not exist", NOT_FOUND)
                ""
            }
            else -> return error("InvalidAction", "$action is not served")
        }
        val id = UUID.randomUUID()
        return OK to "<${action}Response xmlns=\"$NAMESPACE\"><${action}Result>$result</${action}Result>" +
            "<ResponseMetadata><RequestId>$id</RequestId></ResponseMetadata></${action}Response>"
    }

    private fun endpointPrefix(application: String) = application.replace(":app/", ":endpoint/") + "/"

    /** Attributes.entry.N.key / .value pairs of a form. */
    private fun entries(form: Map<String, String>, name: String): Map<String, String> =
        form.keys.mapNotNull { Regex("$name\\.entry\\.(\\d+)\\.key").matchEntire(it)?.groupValues?.get(1) }
            .associate { form.getValue("$name.entry.$it.key") to (form["$name.entry.$it.value"] ?: "") }

    private fun error(code: String, message: String, status: Int = BAD_REQUEST) = status to
        "<ErrorResponse xmlns=\"$NAMESPACE\"><Error><Type>Sender</Type><Code>$code</Code><Message>${xml(message)}</Message></Error>" +
        "<RequestId>${UUID.randomUUID()}</RequestId></ErrorResponse>"

    private fun xml(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

    private companion object {
        const val NAMESPACE = "http://sns.amazonaws.com/doc/2010-03-31/"
        const val OK = 200
        const val BAD_REQUEST = 400
        const val NOT_FOUND = 404
        const val KEY_LENGTH = 16
        const val CREDENTIAL_SECONDS = 3600L
    }
}
