package app.recommendations

import au.net.rentatia.recommendations3.RecommendationsService
import au.net.rentatia.recommendations3.api.models.ContentFilters
import au.net.rentatia.recommendations3.api.models.RecommendationsRequestBody
import au.net.rentatia.recommendations3.api.models.mappers.toApiLocation
import au.net.rentatia.recommendations3.api.models.mappers.toDomainRecommendations
import au.net.rentatia.recommendations3.models.Location
import au.net.rentatia.recommendations3.models.Recommendations

/**
 * Accepts any RecommendationsService implementation; the secondary constructor builds a
 * Retrofit-backed one from config.
 */
public class RecommendationsClient(
    private val config: RecommendationsConfig,
    private val service: RecommendationsService,
) {
    /**
     * Retrieves content recommendations from the API using a legacy module ID.
     *
     * @param legacyModuleId Unique identifier for the recommendation module
     * @param limit Maximum number of recommendations to return (default 8)
     * @param userId Unique identifier for the user interaction
     * @param userType Category of user interaction source
     * @param metadata Whether to include detailed metadata in the response
     * @param ignorePersonalData Whether to bypass personalization and return generic results
     * @param locations Optional list of location preferences for geographic filtering
     * @param postcodes Optional list of postcodes for geographic filtering
     * @param contentIds Optional array of specific content identifiers to include
     * @param showIds Optional array of show identifiers for filtering
     * @param programIds Optional array of program identifiers for filtering
     * @param variantId Optional variant identifier
     * @param includeCollections Array of collection IDs to include in recommendations
     * @param excludeCollections Array of collection IDs to exclude from recommendations
     * @param contentFilters Array of content filters to refine recommendations
     * @return [Recommendations] Final recommendations result
     */
    public suspend fun getRecommendationsLegacy(
        legacyModuleId: String,
        limit: Int = 8,
        userId: String,
        userType: String,
        metadata: Boolean? = null,
        ignorePersonalData: Boolean? = null,
        locations: List<Location>? = null,
        postcodes: List<String>? = null,
        contentIds: List<String>? = null,
        showIds: List<String>? = null,
        programIds: List<String>? = null,
        variantId: String? = null,
        includeCollections: List<String>? = null,
        excludeCollections: List<String>? = null,
        contentFilters: List<Map<String, List<String>>>? = null,
    ): Recommendations {
        // Null optional arguments stay null rather than becoming empty lists. Each map in
        // contentFilters becomes one ContentFilter, so two maps give two filters.
        val requestBody =
            RecommendationsRequestBody(
                limit = limit,
                userId = userId,
                userType = userType,
                metadata = metadata,
                ignorePersonalData = ignorePersonalData,
                locations = locations?.map { it.toApiLocation() },
                postcodes = postcodes,
                contentIds = contentIds,
                showIds = showIds,
                programIds = programIds,
                variantId = variantId,
                includeCollections = includeCollections,
                excludeCollections = excludeCollections,
                contentFilters = contentFilters?.let { ContentFilters.buildContentFilters(it) },
            )

        // The config API key goes with every call through apiKeyHeader. The API response is mapped
        // to the domain model before returning.
        return service
            .getRecommendationsByModuleLegacy(
                legacyModuleId = legacyModuleId,
                apiKey = config.apiKey,
                data = requestBody,
            ).toDomainRecommendations()
    }

    /**
     * Retrieves the recommendations of a module for a user, identified by [identifierKey]
     * (account or user id), within the given collections and postcodes.
     */
    public suspend fun getRecommendations(
        moduleId: String,
        itemCount: Int,
        userId: String,
        identifierKey: String,
        postCode: List<String>? = null,
        includeCollections: List<String>? = null,
        excludeCollections: List<String>? = null,
    ): Recommendations =
        service.getRecommendationsByModule(
            moduleId = moduleId,
            apiKey = config.apiKey,
            data = RecommendationsRequestBody(
                limit = itemCount,
                userId = userId,
                userType = identifierKey,
                postcodes = postCode,
                includeCollections = includeCollections,
                excludeCollections = excludeCollections,
            ),
        ).toDomainRecommendations()

    /**
     * Builds a new Retrofit instance for each client constructed this way.
     */
    public constructor(config: RecommendationsConfig) : this(
        config,
        retrofitInstance(config).create(RecommendationsService::class.java),
    )

    /**
     * Empty companion so extensions can be declared on RecommendationsClient.Companion.
     */
    public companion object
}
