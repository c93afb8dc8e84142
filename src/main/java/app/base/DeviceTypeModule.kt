package app.base

import android.content.Context
import app.resources.BoolIds

/** The device type that stream requests name: a tablet or a phone, by the screen's size class. */
class DeviceTypeModule {
    fun getDeviceType(context: Context): String = if (context.resources.getBoolean(BoolIds.is_tablet)) "tablet" else "phone"
}
