/*
 * Memberless type joining the media, push and service injectors with Hilt's ServiceComponent.
 */
package app.base;

import au.net.rentatia.apollo.widget.ServiceInjector;
import media.MediaInjector;
import push.PushInjector;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseAppWidget implements MediaInjector, PushInjector, ServiceInjector, ServiceComponent, GeneratedComponent {
}
