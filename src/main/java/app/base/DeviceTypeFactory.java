/*
 * Returns the device type string the module derives from the context, failing fast on null.
 */
package app.base;

import dagger.internal.Preconditions;
import android.content.Context;

public final class DeviceTypeFactory {
  public static String create(DeviceTypeModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.getDeviceType(context));
  }
}
