package push;

/**
 * An injector of the singleton component (app.base.BaseSupportActivity joins it): the save-for-later
 * receiver's, which its Hilt base casts the application's component to.
 */
public interface PushActivityInjector extends unnamed.SaveForLaterReceiverInjector {
}
