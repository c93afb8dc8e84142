package push;

/**
 * An injector of the service component (app.base.BaseAppWidget joins it). The messaging service
 * is injected through unnamed.ApolloMessagingServiceInjector, so this declares no members.
 */
public interface PushInjector {
}
