/*
 * Target that the generated activity component is cast to, which injects DeepLinkActivity.
 */
package app.link;

import au.net.rentatia.apollo.deeplink.DeepLinkActivity;

public interface DeepLinkInjector {
    void injectDeepLinkActivity(DeepLinkActivity deepLinkActivity);
}
