/*
 * Lets the navigation library carry a NordaDexTeaserViewData argument. In a Bundle the value is
 * stored and read as a Parcelable. String route values are decoded as JSON using the class's
 * generated serializer.
 */
package app.navigation3

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavType
import kotlinx.serialization.json.Json

object NordaDexTeaserViewDataType : NavType<NordaDexTeaserViewData>(
    isNullableAllowed = false
) {

    /**
     * Returns null when the key is missing or holds an object of another class.
     */
    override fun get(
        bundle: Bundle,
        key: String
    ): NordaDexTeaserViewData? = BundleCompat.getParcelable(
        bundle,
        key,
        NordaDexTeaserViewData::class.java
    )

    override fun parseValue(value: String): NordaDexTeaserViewData =
        Json.decodeFromString(NordaDexTeaserViewData.serializer(), value)

    override fun put(
        bundle: Bundle,
        key: String,
        value: NordaDexTeaserViewData
    ) = bundle.putParcelable(key, value)

    override val name: String
        get() = TYPE_NAME

    const val TYPE_NAME = "NordaDexTeaserViewDataType"
}
