package modules;

/**
 * An injector of the activity component (app.base.BaseActivity). No Hilt base casts the component to it
 * yet, so it declares no members; the base that does adds its inject method here.
 */
public interface ModuleInjector {
  void injectMainActivity(au.net.rentatia.apollo.futurenews.MainActivity mainActivity);
}
