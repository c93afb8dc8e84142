/*
 * Pairs an item to open with its optional link referrer, for publishing as a show-content event.
 */
package au.net.rentatia.apollo.homescreen.topicaggregation

import androidx.annotation.Keep

import au.net.rentatia.dls.dlscomponents.cards.data.ItemProperties

import app.analytics.LinkReferrer

@Keep
data class ShowContentViewData(val itemProperties: ItemProperties, val linkReferrer: LinkReferrer?)
