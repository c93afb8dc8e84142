package push;

import au.net.rentatia.apollo.push.firebase.Hilt_ApolloMessagingService;

/**
 * Base of ApolloMessagingService: the Hilt service base, which injects the service from its
 * component before onCreate.
 */
public abstract class BundleParamMapper extends Hilt_ApolloMessagingService {
}
