/*
 * Injects a broadcast receiver from the application's component the first time it receives a
 * broadcast. A volatile flag is checked outside and again inside a lock, so concurrent first calls
 * inject only once. The application must itself expose a generated component; otherwise onReceive
 * fails with an IllegalArgumentException naming the application's class.
 */
package au.net.rentatia.apollo.push.firebase;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.Contexts;
import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.SaveForLaterReceiverInjector;

public abstract class Hilt_SaveForLaterReceiver extends BroadcastReceiver {

  public volatile boolean injected = false;
  public final Object componentLock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    if (!injected) {
      synchronized (componentLock) {
        if (!injected) {
          Application application = Contexts.getApplication(context.getApplicationContext());
          boolean condition = application instanceof GeneratedComponentManager;
          Object[] formatArgs = {application.getClass()};
          String format = "Hilt BroadcastReceiver must be attached to an @AndroidEntryPoint Application. Found: %s";
          if (!condition) {
            throw new IllegalArgumentException(String.format(format, formatArgs));
          }
          ((SaveForLaterReceiverInjector) ((GeneratedComponentManager) application).generatedComponent()).injectSaveForLaterReceiver((SaveForLaterReceiver) this);
          // Set only after injection succeeds, so a throw leaves the flag false and the next
          // broadcast tries again.
          injected = true;
        }
      }
    }
  }
}
