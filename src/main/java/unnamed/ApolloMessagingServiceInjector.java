package unnamed;

import au.net.rentatia.apollo.push.firebase.ApolloMessagingService;

/**
 * Injects the messaging service's fields; the service component implements it.
 */
public interface ApolloMessagingServiceInjector {
    void injectApolloMessagingService(ApolloMessagingService service);
}
