/*
 * Contract for objects that supply the fetch service's dependencies through injectInto.
 */
package au.net.rentatia.apollo.widget;

public interface ServiceInjector {

    void injectInto(ABCWidgetRemoteFetchService service);
}
