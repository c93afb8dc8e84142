/*
 * Records where a content link was opened from: the content, its item position, the module holding
 * it, and an optional recipe, variant, list position and path. It is Serializable and defines
 * value equality by hand over all ten constructor properties. The JvmOverloads constructor lets
 * Java callers omit the trailing optional arguments.
 */
package app.analytics

import app.apollo.analytics.ContentSource
import java.io.Serializable

class LinkReferrer @JvmOverloads constructor(
    val contentId: String,
    val contentSource: ContentSource,
    val itemPosition: Int,
    val moduleLabel: String,
    val moduleId: String,
    val moduleContext: String,
    val recipeId: String? = null,
    val variantId: String? = null,
    val listPosition: Int? = null,
    var modulePath: String? = null,
) : Serializable {
    /**
     * Fixed for every instance and left out of equals, hashCode and toString.
     */
    val referrerType: String = "collection"

    /**
     * Compares every constructor property, including modulePath, which is a var. Two referrers
     * that differ only in modulePath are therefore unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinkReferrer) return false

        if (contentId != other.contentId) return false
        if (contentSource != other.contentSource) return false
        if (itemPosition != other.itemPosition) return false
        if (moduleLabel != other.moduleLabel) return false
        if (moduleId != other.moduleId) return false
        if (moduleContext != other.moduleContext) return false
        if (recipeId != other.recipeId) return false
        if (variantId != other.variantId) return false
        if (listPosition != other.listPosition) return false
        if (modulePath != other.modulePath) return false

        return true
    }

    /**
     * Combines the same properties as equals with the multiply-by-31 scheme and counts each null
     * as 0, so equal referrers hash equally. Changing modulePath changes only the final step's
     * term.
     */
    override fun hashCode(): Int {
        var result = contentId.hashCode()
        result = 31 * result + contentSource.hashCode()
        result = 31 * result + itemPosition
        result = 31 * result + moduleLabel.hashCode()
        result = 31 * result + moduleId.hashCode()
        result = 31 * result + moduleContext.hashCode()
        result = 31 * result + (recipeId?.hashCode() ?: 0)
        result = 31 * result + (variantId?.hashCode() ?: 0)
        result = 31 * result + (listPosition?.hashCode() ?: 0)
        result = 31 * result + (modulePath?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists the ten constructor properties in declaration order and omits referrerType.
     */
    override fun toString(): String =
        "LinkReferrer(" +
                "contentId=$contentId, " +
                "contentSource=$contentSource, " +
                "itemPosition=$itemPosition, " +
                "moduleLabel=$moduleLabel, " +
                "moduleId=$moduleId, " +
                "moduleContext=$moduleContext, " +
                "recipeId=$recipeId, " +
                "variantId=$variantId, " +
                "listPosition=$listPosition, " +
                "modulePath=$modulePath" +
                ")"

    companion object
}
