package au.net.rentatia.recommendations

/**
 * The recommendations API's Retrofit service, as CanvasUtils keeps it; the app calls no endpoint of it.
 */
interface RecommendationsAPIInterface
