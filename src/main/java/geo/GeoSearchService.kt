package geo

import geo.model.GeoFeatureCollection

/** The geo search service: places by name or postcode, and the places nearest a point. */
interface GeoSearchService {
    fun search(searchTerm: String, resultCount: Int, callback: GeoCallback<GeoFeatureCollection>)

    fun nearest(latitude: Float, longitude: Float, callback: GeoCallback<GeoFeatureCollection>)
}
