package au.net.rentatia.seesawsdk.model.saved

import au.net.rentatia.seesawsdk.model.ItemDetails
import java.io.Serializable

/**
 * The saved items of one slug and entity.
 */
data class ResponseSavedItems(
    val items: List<ItemDetails>
) : Serializable
