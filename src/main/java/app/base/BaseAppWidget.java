package app.base;

import au.net.rentatia.apollo.widget.ServiceInjector;
import media.MediaInjector;
import push.PushInjector;

/**
 * Declares no members. It only joins the listed interfaces into one type.
 */
public abstract class BaseAppWidget implements MediaInjector, PushInjector, ServiceInjector, ny.d_2, vy.a_2 {
}
