package androidx.transition

import au.net.rentatia.dls.dlscomponents.cards.data.ItemProperties
import au.net.rentatia.dls2.articlelist.CardListSectionItem
import java.util.Locale
import unnamed.kf2

object CanvasUtils {



    @JvmField
    var e: kf2? = null


    /**
     * converts a [ItemProperties] into a [CardListSectionItem.TeaserType] value.
     */
    @JvmStatic
    fun ItemProperties.q0(): CardListSectionItem.TeaserType {
        return when {
            // The prefixes are tested in order, without regard to case. A null teaser matches none
            // of them and gives NONE. Lowercasing with Locale.US keeps the device locale from
            // changing letters before the comparison.
            titleTeaser?.lowercase(Locale.US)?.startsWith("live:") == true -> {
                CardListSectionItem.TeaserType.LIVE
            }

            titleTeaser?.lowercase(Locale.US)?.startsWith("opinion:") == true -> {
                CardListSectionItem.TeaserType.OPINION
            }

            titleTeaser?.lowercase(Locale.US)?.startsWith("analysis:") == true -> {
                CardListSectionItem.TeaserType.ANALYSIS
            }

            else -> CardListSectionItem.TeaserType.NONE
        }
    }

}
