package navigation;

/**
 * An injector of the singleton component (app.base.BaseSupportActivity joins it). No class casts
 * the component to it yet, so it declares no members; a base that does adds its inject method here.
 */
public interface NavigationActivityInjector {
}
