package push.aws

import android.content.Context
import app.config.AppConfig
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.auth.CognitoCredentialsProvider
import com.amazonaws.regions.Regions
import com.amazonaws.services.sns.AmazonSNSClient

/**
 * Creates an AmazonSNSClient with Cognito credentials.
 */
class SnsClientFactory {
    /**
     * Build a caching Cognito credentials provider for the configured identity pool.
     *
     * @param context Android context used by the caching credentials provider.
     * @param pushConfig app configuration
     * @return a credentials provider for the configured identity pool and region.
     */
    fun createCredentialsProvider(
        context: Context,
        pushConfig: AppConfig.PushConfig
    ): CognitoCredentialsProvider {
        // Regions.fromName throws for a region name it does not recognise, so a bad cognitoRegion
        // fails here, before any SNS call.
        return CognitoCachingCredentialsProvider(
            context,
            pushConfig.identityPoolId,
            Regions.fromName(pushConfig.cognitoRegion)
        )
    }

    /**
     * Returns a function that forces the given provider to refresh its credentials.
     */
    fun credentialsRefresher(credentialsProvider: CognitoCredentialsProvider): () -> Unit {
        // Nothing is refreshed when this is built; the provider refreshes only each time the
        // returned function is invoked.
        return { credentialsProvider.refresh() }
    }

    /**
     * Create an SNS client using the given credentials provider.
     *
     * @param credentialsProvider provides the Cognito credentials
     * @return Notification service client
     */
    fun createSnsClient(credentialsProvider: CognitoCredentialsProvider): AmazonSNSClient {
        // The client is bound to this provider.
        return AmazonSNSClient(credentialsProvider)
    }
}
