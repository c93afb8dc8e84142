package push.aws

import app.analytics.AnalyticsTracker
import app.base.ErrorCode
import app.config.AppConfig
import app.logging.AppLogger
import app.preferences.AppPreferences
import app.push.topics.TopicSubscriber
import com.amazonaws.AmazonClientException
import com.amazonaws.AmazonServiceException
import com.amazonaws.services.sns.AmazonSNSClient
import com.amazonaws.services.sns.model.CreatePlatformEndpointRequest
import com.amazonaws.services.sns.model.GetEndpointAttributesRequest
import com.amazonaws.services.sns.model.InvalidParameterException
import com.amazonaws.services.sns.model.NotFoundException
import com.amazonaws.services.sns.model.SetEndpointAttributesRequest
import com.amazonaws.services.sns.model.SubscribeRequest
import content.DescribedException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.regex.Pattern

/**
 * Subscribes or un-subscribes the current device to a topic.
 */
class SnsTopicSubscriber(
    private val snsClient: AmazonSNSClient,
    private val credentialsRefresher: () -> Unit,
    private val pushConfig: AppConfig.PushConfig,
    private val preferences: AppPreferences,
    private val analyticsController: AnalyticsTracker,
    private val ioDispatcher: CoroutineDispatcher
) : TopicSubscriber {
    /**
     * Un-register this device from a topic in AWS
     *
     * @param subscriptionArn ID created for current device by AWS, when we subscribed to a topic.
     */
    override suspend fun unsubscribe(subscriptionArn: String) {
        // SNS SDK calls block, so they run on ioDispatcher.
        withContext(ioDispatcher) {
            withRetry(error = ErrorCode.ERROR_AWS_UN_SUBSCRIBE) {
                this@SnsTopicSubscriber.snsClient.unsubscribe(subscriptionArn)
            }
        }
    }

    /**
     * Register the current Firebase token.  Create platform endpoint if we don't already have one.
     *
     * @param fcmToken token associated wtih current device in Firebase
     */
    override suspend fun registerToken(fcmToken: String) {
        withContext(ioDispatcher) {
            val preferences = this@SnsTopicSubscriber.preferences
            updateEndpointIfNeeded(
                preferences.snsEndpointArn,
                fcmToken,
                {
                    createEndpointOrReport(fcmToken)
                },
                {
                    updateEndpointOrReport(fcmToken, it)
                }
            )
        }
    }

    /**
     * Subscribe this device to notifications for a given topic.
     *
     * @param topicArn ID of topic assigned by AWS
     * @return subscriptionArn ID for current device, used to unsubscribe
     */
    override suspend fun subscribe(topicArn: String): String =
        withContext(ioDispatcher) {
            val endpointArn = this@SnsTopicSubscriber.preferences.snsEndpointArn
            // Subscribing needs the endpoint recorded by onPushTokenChanged. Without one this
            // fails at once, with no network call and no retry.
            if (endpointArn.isEmpty()) {
                throw DescribedException(ErrorCode.ERROR_AWS_SUBSCRIBE)
            }
            withRetry(error = ErrorCode.ERROR_AWS_SUBSCRIBE) {
                // "application" is the SNS protocol for delivery to platform endpoints.
                val subscribeRequest = SubscribeRequest(topicArn, "application", endpointArn)
                val subscrResult = snsClient.subscribe(subscribeRequest)
                subscrResult.subscriptionArn
            }
        }

    private fun createEndpointOrReport(fcmToken: String) {
        try {
            AppLogger.logger.log("Creating new SNS PlatformEndpoint")
            val endpointArn = createEndpoint(fcmToken, pushConfig.snsAppArn)
            // Storing the ARN makes later token changes check or update this endpoint instead of
            // creating another.
            preferences.snsEndpointArn = endpointArn
        } catch (e: Throwable) {
            // Failure is only reported. The stored ARN is left as it was, so creation is tried
            // again on the next token change.
            analyticsController.logMessage("Failed to create new platform endpoint: ${e.message}")
        }
    }

    private fun updateEndpointOrReport(fcmToken: String, endpointArn: String) {
        try {
            AppLogger.logger.log("Updating SNS PlatformEndpoint with new token")
            setEndpointToken(endpointArn, fcmToken)
        } catch (e: Throwable) {
            analyticsController.logMessage("Failed to update platform endpoint with new token: ${e.message}")
        }
    }

    /**
     * Checks whether we have an endpoint, and whether the endpoint is consistent with this app.
     *
     * If the endpoint is consistent, no need to update anything.  If it's not consistent,
     * update it.  If the endpoint is not found, create a new one.
     *
     * @param endpointArn ID previously assigned by AWS, if we have one
     * @param fcmToken token associated wtih current device in Firebase
     * @param onCreateNeeded run fun to create new endpoint
     * @param onUpdateNeeded run fun to refresh endpoint with current token
     */
    private fun updateEndpointIfNeeded(
        endpointArn: String,
        fcmToken: String,
        onCreateNeeded: () -> Unit,
        onUpdateNeeded: (endpointArn: String) -> Unit
    ) {
        // An empty stored ARN means no endpoint was ever recorded, so the lookup is skipped.
        if (endpointArn.isEmpty()) {
            onCreateNeeded()
            return
        }
        // Only NotFoundException is handled. Other SNS errors from the lookup propagate out of
        // onPushTokenChanged.
        try {
            // there is something in the prefs, so we think we created already,
            // but the endpoint may no longer exist in AWS
            val getEndpointAttributesRequest =
                GetEndpointAttributesRequest().withEndpointArn(endpointArn)
            val getEndpointAttributesResult =
                snsClient.getEndpointAttributes(getEndpointAttributesRequest)
            val tokenValueInCloud = getEndpointAttributesResult.attributes["Token"]
            val enabledValueInCloud = getEndpointAttributesResult.attributes["Enabled"]
            // Both attributes may be absent. A null token never equals fcmToken, and the nullable
            // equals gives false for a null Enabled, so either case falls through to an update.
            if (tokenValueInCloud == fcmToken && enabledValueInCloud.equals("true", true)) {
                return
            } else {
                // token differs or endpoint is disabled, so send the current token to AWS
                onUpdateNeeded(endpointArn)
            }
        } catch (nfe: NotFoundException) {
            // throws if there's no such endpoint, then we
            // create a new one, to get everything in sync
            onCreateNeeded()
        }
    }

    /**
     * Extract the existing endpoint ARN from the exception message
     * @param: message exception message produced by AWS SDK if there is an existing endpoint for the given parameters
     * @return: the ARN part of the message string without extra characters.
     */
    fun extractExistingEndpointArn(message: String): String? {
        // matches() needs the whole message to match, hence the leading and trailing .*. The group
        // ends at the first space. For example, "x Endpoint arn:aws:sns:e1 already exists with the
        // same token y" yields "arn:aws:sns:e1".
        val p = Pattern.compile(".*Endpoint (arn:aws:sns[^ ]+) already exists with the same [Tt]oken.*")
        val m = p.matcher(message)
        if (m.matches()) {
            return m.group(1)
        }
        return null
    }

    /**
     * Creates a new platform endpoint in Amazon SNS with provided token.
     * If there is an existing endpoint ARN, it is extracted from the exception message and returned.
     *
     * @param: fcmToken token associated wtih current device in Firebase
     * @param: appArn ARN provided by Amazon used to reference our app
     * @return: ARN assigned by AWS to reference the endpoint.
     */
    fun createEndpoint(fcmToken: String, appArn: String): String {
        try {
            val createEndpointRequest = CreatePlatformEndpointRequest()
                .withPlatformApplicationArn(appArn)
                .withToken(fcmToken)
            val createEndpointResponse = snsClient.createPlatformEndpoint(createEndpointRequest)
            return createEndpointResponse.endpointArn
        } catch (e: InvalidParameterException) {
            // A null message becomes "", which never matches, so the exception is rethrown.
            val existingArn: String? = extractExistingEndpointArn(e.message ?: "")
            if (existingArn != null) {
                return existingArn
            }
            throw e
        }
    }

    /**
     * The AmazonServiceException clause must come before AmazonClientException, which is its
     * supertype; otherwise service errors would never reach the retry. Anything else propagates
     * unwrapped.
     */
    private fun <T> withRetry(
        retry: Boolean = true,
        error: ErrorCode,
        requestBlock: () -> T
    ): T {
        return try {
            requestBlock()
        } catch (ase: AmazonServiceException) {
            if (!retry) {
                throw DescribedException(error, ase)
            }

            // Refresh the credentials and try once more.
            credentialsRefresher()
            // Passing false caps this at two attempts. A second service failure is wrapped in
            // DescribedException.
            withRetry(false, error, requestBlock)
        } catch (ace: AmazonClientException) {
            // Client-side failures are wrapped without a credentials refresh or a retry.
            throw DescribedException(error, ace)
        }
    }

    /**
     * Update endpoint to use the latest token and enable it.
     *
     * @param: endpointArnForSNS ARN from Amazon returned when current device registered
     * @param: token latest Firebase token for this app instance
     */
    private fun setEndpointToken(endpointArnForSNS: String, token: String) {
        // Setting Enabled to "true" along with the token re-enables an endpoint that SNS disabled.
        val endPointRequestForAttributes =
            SetEndpointAttributesRequest().withEndpointArn(endpointArnForSNS)
                .withAttributes(mapOf("Token" to token, "Enabled" to "true"))
        snsClient.setEndpointAttributes(endPointRequestForAttributes)
    }
}
