package app.base;

import navigation.NavigationActivityInjector;
import push.PushActivityInjector;
import sy.i_2;

/**
 * Declares no members. It only joins the listed interfaces into one type.
 */
public abstract class BaseSupportActivity implements ApplicationInjector, NavigationActivityInjector, PushActivityInjector, oy.a_2.a_3, sy.b_2.b_3, i_2.a_2, vy.a_2 {
}
