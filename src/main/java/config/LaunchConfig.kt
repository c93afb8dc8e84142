package config

import android.os.Bundle
import model.DynamicData
import util.Keys

/**
 * Options of a handle launch: values for the story's placeholders, and extra query text that is
 * appended as given to the player's address.
 */
class LaunchConfig(
    private val dynamicData: List<DynamicData>? = null,
    private val extraParams: String? = null
) {
    /** The extras that HandlerActivity reads. */
    fun toExtras() = Bundle().apply {
        dynamicData?.let { putParcelableArrayList(Keys.dynamicDataKey(), ArrayList(it)) }
        extraParams?.let { putString(Keys.extraParamsKey(), it) }
    }
}
