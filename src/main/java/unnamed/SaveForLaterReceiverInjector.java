package unnamed;

import au.net.rentatia.apollo.push.firebase.SaveForLaterReceiver;

/**
 * Injects the save-for-later receiver's fields; the application component implements it.
 */
public interface SaveForLaterReceiverInjector {
    void injectSaveForLaterReceiver(SaveForLaterReceiver receiver);
}
