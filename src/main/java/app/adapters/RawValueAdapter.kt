package app.adapters

import app.location.model.LocationPageSize
import jn.b_2
import jn.z_2
import nn.f_2
import nn.g_2
import java.io.IOException

/**
 * Maps the scalar to LocationPageSize and back through its rawValue.
 */
object RawValueAdapter : b_2<LocationPageSize> {

    /**
     * A null string fails here with a NullPointerException before safeValueOf runs.
     */
    @Throws(IOException::class)
    override fun b(
        reader: f_2,
        customScalarAdapters: z_2,
    ): LocationPageSize = LocationPageSize.safeValueOf(reader.nextString()!!)

    @Throws(IOException::class)
    override fun a(
        writer: g_2,
        customScalarAdapters: z_2,
        value: LocationPageSize,
    ) {
        writer.value(value.rawValue)
    }
}
