package app.base;

import android.content.Context;

public final class ResourceStringFactory implements wy.d_2 {
  /**
   * Returns the device type string that DeviceTypeModule computes for the context.
   */
  public static String create(DeviceTypeModule module, Context context) {
    return wy.c_2.d(module.getDeviceType(context));
  }
}
