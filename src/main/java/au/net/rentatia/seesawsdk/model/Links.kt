/*
 * Pairs a deeplink and a self Link, both required non-null properties.
 */
package au.net.rentatia.seesawsdk.model

import java.io.Serializable

data class Links(
    val deeplink: Link,
    val self: Link
) : Serializable
