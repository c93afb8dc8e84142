/*
 * Stable sort on the seen badge: null badges first, then items without it, then items with it.
 */
package topstories

import au.net.rentatia.recommendations3.models.RecommendationsItem

fun Set<RecommendationsItem>.seenFirst(): Set<RecommendationsItem> {
    return sortedWith { o1, o2 -> compareValues(o1.badges?.contains(ItemBadge.SEEN.value), o2.badges?.contains(ItemBadge.SEEN.value)) }
        .toSet()
}
