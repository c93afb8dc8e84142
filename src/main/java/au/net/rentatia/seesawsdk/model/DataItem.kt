package au.net.rentatia.seesawsdk.model

import fx.c_2

/**
 * DataItem is not Serializable, so it cannot be ApiResult.Success data directly.
 */
data class DataItem(
    @c_2("count") val count: Int?,
    @c_2("message") val message: String
)
