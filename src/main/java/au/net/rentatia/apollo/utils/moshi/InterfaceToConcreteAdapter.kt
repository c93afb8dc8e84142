/*
 * Moshi JsonAdapter typed on an interface, with a second type parameter bound so that TConcrete
 * must be a subtype of TInterface.
 */
package au.net.rentatia.apollo.utils.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * Adapter for mapping interface types to concrete objects.
 */
class InterfaceToConcreteAdapter<TInterface, TConcrete : TInterface> : JsonAdapter<TInterface>() {
    override fun fromJson(reader: JsonReader): TInterface? {
        throw NullPointerException()
    }

    override fun toJson(writer: JsonWriter, value: TInterface?) {
        throw NullPointerException()
    }
}
