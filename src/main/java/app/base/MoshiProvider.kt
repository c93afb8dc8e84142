/*
 * Builds one shared Moshi instance on first use and hands that same instance to every caller.
 */
package app.base

import app.moshi.UriAdapter
import au.net.rentatia.dls2.articlelist.CardListSectionSource
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter

object MoshiProvider {
    /**
     * Unknown CarouselStyle names decode to null instead of throwing, and URIs are read through
     * UriAdapter's factory.
     */
    private val MOSHI: Moshi = Moshi.Builder()
        .add(UriAdapter.factory)
        .add(
            CardListSectionSource.CarouselStyle::class.java,
            EnumJsonAdapter.create(CardListSectionSource.CarouselStyle::class.java).withUnknownFallback(null)
        )
        .build()

    fun getMoshi() = MOSHI
}
