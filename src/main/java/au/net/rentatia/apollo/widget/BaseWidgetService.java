/*
 * Builds a Hilt service component for this service on first use and injects dependencies into it
 * before the base service's own start-up runs. getComponent uses double-checked locking on lock
 * over the volatile component field, so concurrent callers end up sharing one
 * ServiceComponentManager. onCreate calls inject first, and the injected flag makes any later call
 * to inject do nothing.
 */
package au.net.rentatia.apollo.widget;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import services.BackgroundService;

public abstract class BaseWidgetService extends BackgroundService implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile ServiceComponentManager component;
    public final Object lock = new Object();
    public boolean injected = false;

    public final ServiceComponentManager getComponent() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    public ServiceComponentManager createComponent() {
        return new ServiceComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // Injection goes through an ABCWidgetRemoteFetchService reference, so the running
            // instance is expected to be that subclass.
            ServiceInjector injector = (ServiceInjector) generatedComponent();
            ABCWidgetRemoteFetchService service = dagger.hilt.internal.UnsafeCasts.<ABCWidgetRemoteFetchService>unsafeCast(this);
            injector.injectInto(service);
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponent().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Runs before super.onCreate so injected fields are already set when the base class's
        // start-up code runs.
        inject();
        super.onCreate();
    }
}
