package app.push;

import au.net.rentatia.apollo.push.firebase.Hilt_SaveForLaterReceiver;

/**
 * Base of SaveForLaterReceiver: the Hilt receiver base, which injects the receiver from the
 * application's component on the first broadcast.
 */
public abstract class WebViewClientState extends Hilt_SaveForLaterReceiver {
}
