/*
 * Serializable wrapper around a single href string, used inside Links.
 */
package au.net.rentatia.seesawsdk.model

import java.io.Serializable

data class Link(
    val href: String
) : Serializable
