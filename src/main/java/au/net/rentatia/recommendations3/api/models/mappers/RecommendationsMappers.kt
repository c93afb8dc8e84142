/*
 * Converts recommendation models between the API and the domain: a domain Location becomes an API
 * Location, and a response becomes domain Recommendations. toSet drops items that are equal in all
 * three fields and keeps the first-seen order.
 */
package au.net.rentatia.recommendations3.api.models.mappers

import au.net.rentatia.recommendations3.api.models.Location as ApiLocation
import au.net.rentatia.recommendations3.api.models.RecommendationsResponse
import au.net.rentatia.recommendations3.models.Location
import au.net.rentatia.recommendations3.models.Recommendations
import au.net.rentatia.recommendations3.models.RecommendationsItem

fun Location.toApiLocation(): ApiLocation = ApiLocation(latitude, longitude)

fun RecommendationsResponse.toDomainRecommendations(): Recommendations =
    Recommendations(
        moduleId = moduleId,
        label = label,
        variantId = variantId,
        items = items.map { RecommendationsItem(it.id, it.recipeId, it.badges) }.toSet(),
    )
