package au.net.rentatia.terminus.domain

import android.content.Context
import android.net.Uri
import au.net.rentatia.recommendations.AbcRecommendations
import au.net.rentatia.terminus.api.interfaces.TerminusAPI
import app.api.model.Item
import app.api.model.ItemsEnvelope
import app.api.model.MediaContent
import dto.MoreContent
import dto.MoreContentItem
import app.api.model.Results
import app.api.model.Topic
import app.api.model.TopicsEnvelope
import errors.ApiError
import m10.a_2
import app.content4.AbcMediaTeaser
import app.content4.AbcMore
import model.ContentResult
import model.ContentSingle
import app.content4.ContentUri
import app.content4.Edition
import app.content4.ParameterStore
import app.content4.Teaser
import app.content4.TopicItem
import model.createMetadataSubject
import n10.b_2
import o00.o_2
import recommendation.CardListSectionTitles
import java.util.Locale
import kotlin.math.min

class TerminusRepository(private val terminusApi: TerminusAPI, private val terminusConfig: TerminusConfig) {
    /**
     * Sent as the app version argument on every Terminus request.
     */
    private val appVersion = terminusConfig.appInfo.versionName

    companion object MetadataSubjects {
        private fun copyRecommendationFields(
            abcTopic: TopicItem,
            recommendations: CardListSectionTitles,
        ) {
            // This mutates the caller's TopicItem, so the topic carries the recommendation label
            // and ids after the fetch.
            abcTopic.label = recommendations.label
            abcTopic.moduleId = recommendations.moduleId
            abcTopic.variantId = recommendations.variantId
        }

        private fun addMetadata(
            subjectAbcMetadata: b_2<ParameterStore>?,
            key: String?,
            value: String?,
        ) {
            // Nothing is published unless both key and value are present. When they are, the
            // subject must be non-null or the !! throws.
            if (key == null || value == null) return
            val result = ParameterStore()
            result.putString(key, value)
            subjectAbcMetadata!!.onNext(result)
            subjectAbcMetadata.a()
        }

        fun createTerminusApi(appContext: Context, terminusConfig: TerminusConfig): TerminusAPI {
            // The recommendations client is initialised here because this class later calls
            // AbcRecommendations.getInstance().
            AbcRecommendations.init(terminusConfig.recommendationsBaseUrl, terminusConfig.recommendationsApiKey)

            // The application context is passed so the service holds no reference to a
            // shorter-lived context.
            return TerminusServiceProvider.getService(
                appContext.applicationContext, terminusConfig
            )
        }

        private fun buildRecommendationMap(
            recommendations: CardListSectionTitles,
            teasableContentObservable: o_2<MediaContent>,
        ): o_2<Teaser> {
            val recommendationMap: MutableMap<String, String> = HashMap()

            // make a lookup map so teasers still have meta data
            for (cardList in recommendations.items) {
                val uri: String = cardList.rid
                // convert to AUID
                val auid = uri.substring(uri.indexOf('/') + 1)
                val label = cardList.recipeId
                // A later card with the same AUID overwrites the earlier label.
                recommendationMap[auid] = label
            }
            // Content whose id is not in the map gets a null label.
            return teasableContentObservable.L { mediaContent: MediaContent ->
                Teaser.apiToDomain(mediaContent, recommendationMap[mediaContent.id])
            }
        }

        private fun mapTeaserList(
            teasableContentListObservable: o_2<MediaContent>,
        ): o_2<Teaser> {
            return teasableContentListObservable
                .O(o_2.u())
                .L { mediaContent ->
                    Teaser.apiToDomain(
                        mediaContent, null)
                }
        }

        private fun recommendationsToAbcUris(
            recommendations: CardListSectionTitles,
            limit: Int,
        ): MutableList<ContentUri> {
            // A limit of 0 means no cap. With 5 items, limit 3 gives 3 and limit 0 gives 5. A
            // negative limit gives a negative count, so the loop never runs.
            val i1 = if (limit != 0) {
                min(recommendations.items.size, limit)
            } else {
                recommendations.items.size
            }
            val uris: MutableList<ContentUri> = mutableListOf()
            for (i in 0 until i1) {
                val uri = Uri.parse(recommendations.items[i].rid)
                // Every '/' is removed, not only the leading one, so "/a/b" becomes "ab". The !!
                // calls throw if the rid has no path, host or scheme.
                val recommendation = uri.path!!.replace("/", "")
                val recommendationHost = uri.host!!
                val scheme = uri.scheme!!
                // The host is passed as the docType and the scheme as the source, the same mapping
                // as uriToContentUri.
                uris.add(ContentUri.of(recommendation, recommendationHost, scheme))
            }
            return uris
        }
    }

    fun fetchTopicsContent(abcTopic: TopicItem,
                           region: String,
                           limit: Int): o_2<ItemsEnvelope> {
        // Edition is checked first, so an Edition never takes the region branch. A null contentUrl
        // counts as "no region".
        return if (abcTopic is Edition) {
            terminusApi.localTopicsContent(terminusConfig.topicsSource,
                abcTopic.id,
                abcTopic.editionId,
                appVersion,
                limit)
        } else if ((abcTopic.contentUrl?.contains("region")) == true) {
            terminusApi.topicsContent(terminusConfig.topicsSource,
                abcTopic.id,
                region,
                appVersion,
                limit)
        } else {
            terminusApi.topicsContent(terminusConfig.topicsSource,
                abcTopic.id,
                appVersion,
                limit)
        }
    }

    fun teasableWithMetadata(teasableContentObservable: o_2<Results>): ContentResult<Teaser> {
        val subjectAbcMetadata = createMetadataSubject()
        val teasableItemsObservable = teasableContentObservable
            .s { teasableContent: Results ->
                val updatedParamStore = ParameterStore()
                // "next" is stored only when the envelope has a next link. count falls back to 0
                // when absent.
                val nextLinkArgs = teasableContent.links?.next?.href
                if (nextLinkArgs != null) {
                    updatedParamStore.putString("next", nextLinkArgs)
                }
                updatedParamStore.putInt("count", teasableContent.count ?: 0)
                subjectAbcMetadata.onNext(updatedParamStore)
                subjectAbcMetadata.a()
            }
            .F { iterable: Results -> iterable.results.items }

        val observable: o_2<Teaser> = teasableItemsObservable
            .n({ teasableContent: MediaContent -> when {
                    // docType is lowercased with Locale.US so the device locale cannot change the
                    // path segment. Articles go through content(); every other type goes through
                    // teasableContent().
                    teasableContent.docType.lowercase(Locale.US) == "article" -> {
                        terminusApi.content(teasableContent.contentSource, teasableContent.docType.lowercase(Locale.US),
                        teasableContent.id, appVersion)
                            .X(a_2.c())
                            .L { teaser: MediaContent -> Teaser.apiToDomain(teaser, null) }
                    }
                    else -> { terminusApi.teasableContent(teasableContent.contentSource, teasableContent.docType.lowercase(Locale.US),
                        teasableContent.id, appVersion)
                        .X(a_2.c())
                        .L { teaser: MediaContent -> Teaser.apiToDomain(teaser, null) }
                    }
                } }, true)

        return ContentResult(observable, subjectAbcMetadata)
    }

    fun fetchAbcContent(abcUri: ContentUri): ContentSingle<Teaser> {
        val observable = terminusApi.content(abcUri.sourceName,
            abcUri.type.lowercase(Locale.US),
            abcUri.documentId,
            appVersion)
        val single = observable
            .L { t -> Teaser.apiToDomain(t, null) }
            .S()
            .t(a_2.c())
        return ContentSingle(single)
    }

    fun fetchCollection(uri: ContentUri, limit: Int?): ContentResult<Teaser> {
        // The check is case-sensitive and runs on the raw type, so "Collection" is rejected even
        // though the request itself lowercases the type.
        if (uri.type != "collection" && uri.type != "dynamiccollection")
            return ContentResult(o_2.v(ApiError("Unsupported docType: ${uri.type}", 123004)))
        val _teasableContentObservable = terminusApi.collectionContent(
                uri.sourceName,
                uri.type.lowercase(Locale.US),
                uri.documentId,
                appVersion,
                limit
            )
            .X(a_2.c())
        return teasableWithMetadata(_teasableContentObservable)
    }

    fun fetchJustinTopic(limit: Int): ContentResult<Teaser> {
        val subjectAbcMetadata = createMetadataSubject()
        val observable = terminusApi.justinTopicContent(terminusConfig.topicsSource, appVersion, limit)
            .s { topicsContent: ItemsEnvelope ->
                val updatedParamStore = ParameterStore()
                // Unlike teasableWithMetadata, this reads the next link with no null check, so the
                // envelope must carry one.
                val nextLinkArgs = topicsContent.links.next.href
                updatedParamStore.putString("next", nextLinkArgs)
                updatedParamStore.putInt("count", topicsContent.count.toInt())
                subjectAbcMetadata.onNext(updatedParamStore)
                subjectAbcMetadata.a()
            }
            .F { topicsContent: ItemsEnvelope -> topicsContent.results.items }
            .k { topicsItem: Item -> teasableForItem(topicsItem) }
            .L { t -> Teaser.apiToDomain(t, null) }
            .X(a_2.c()).O(o_2.u())
        return ContentResult(observable, subjectAbcMetadata)
    }

    fun fetchLiveTopic(): ContentResult<AbcMediaTeaser> {
        val observable = terminusApi.liveTopicContent(terminusConfig.topicsSource, appVersion)
            .F { topicsContent: ItemsEnvelope -> topicsContent.results.items }
            .k { topicsItem: Item -> teasableForItem(topicsItem) }
            .L { mediaContent: MediaContent -> AbcMediaTeaser.fromApi(mediaContent) }
            .X(a_2.c())
        return ContentResult(observable)
    }

    fun fetchMoreAbc(): ContentResult<AbcMore> {
        val more = terminusApi.moreAbcContent(terminusConfig.topicsSource, appVersion)
            .F { moreContent: MoreContent -> moreContent.results.items }
                .L { item: MoreContentItem -> AbcMore.fromApi(item) }
                .X(a_2.c())
        return ContentResult(more)
    }

    fun fetchRecommendationsOrTopics(
        abcTopic: TopicItem, region: String, limit: Int,
    ): ContentResult<ContentUri> {
        // A topic with a reference is served from recommendations. Otherwise the Terminus topics
        // endpoint is used.
        return if (abcTopic.reference != null) {
            val uriObservable = AbcRecommendations.getInstance()
                .getRecommendations(abcTopic.reference)
                .v()
                .s { recommendations: CardListSectionTitles ->
                    copyRecommendationFields(abcTopic, recommendations)
                }
                .F { abcUri: CardListSectionTitles -> abcUri.items }
                .L { recommendation -> Uri.parse(recommendation.rid) }
                .L { uri: Uri -> uriToContentUri(uri) }
            ContentResult(uriObservable.X(a_2.c()))
        } else {
            val filteredUriObservable = fetchTopicsContent(abcTopic, region, limit)
                .x { schedule: ItemsEnvelope -> schedule.count != 0 }
                .F { results: ItemsEnvelope -> results.results.items }
                .L { topicsItem: Item ->
                    ContentUri.of(topicsItem.id, topicsItem.docType, topicsItem.source)
                }
            ContentResult(filteredUriObservable.X(a_2.c()))
        }
    }

    fun fetchAbcNewsTeasers(abcTopic: TopicItem, region: String, limit: Int): ContentResult<Teaser> {
        val subjectAbcMetadata = createMetadataSubject()
        val observable = getAbcNewsTeasers(subjectAbcMetadata, abcTopic, region, limit)
            .X(a_2.c())
            .O(o_2.u())
        return ContentResult(observable, subjectAbcMetadata)
    }

    fun fetchTeasersByUris(uris: List<ContentUri>): ContentResult<Teaser> {
        val _teasableContentObservable = o_2.I(uris)
            .k { (source, docType, id) ->
                terminusApi.teasableContent(source, docType.lowercase(Locale.US),
                    id, appVersion)
                .X(a_2.c())
            }
        val observable = mapTeaserList(_teasableContentObservable).X(a_2.c()).O(o_2.u())
        return ContentResult(observable)
    }

    fun fetchTopics(): ContentResult<TopicItem> {
        val observable = terminusApi.topics(terminusConfig.topicsSource,
            appVersion)
            .L { topics: TopicsEnvelope -> topics.results.items }
            .F { items -> items }
            .L { topicsItem: Topic -> TopicItem.fromApi(topicsItem) }
            .X(a_2.c())
        return ContentResult(observable)
    }

    fun fetchTopicsFromUrl(teasersUrl: String): ContentResult<Teaser> {
        val subjectAbcMetadata = createMetadataSubject()
        val observable: o_2<Teaser> = terminusApi.topicsContent(teasersUrl)
            .s { topicsContent: ItemsEnvelope ->
                val updatedParamStore = ParameterStore()
                val nextLinkArgs = topicsContent.links.next.href
                updatedParamStore.putString("next", nextLinkArgs)
                updatedParamStore.putInt("count", topicsContent.count.toInt())
                subjectAbcMetadata.onNext(updatedParamStore)
                subjectAbcMetadata.a()
            }
            .F { topicsContent: ItemsEnvelope -> topicsContent.results.items }
            .k { topicsItem: Item -> teasableForItem(topicsItem) }
            .L { t -> Teaser.apiToDomain(t, null) }
            .X(a_2.c()).O(o_2.u())
        return ContentResult(observable, subjectAbcMetadata)
    }

    fun getAbcNewsTeasers(
        subjectAbcMetadata: b_2<ParameterStore>?,
        abcTopic: TopicItem,
        region: String,
        limit: Int): o_2<Teaser> {
        return if (abcTopic.reference != null) {
            AbcRecommendations.getInstance()
                .getRecommendations(abcTopic.reference)
                .v()
                .s { recommendations: CardListSectionTitles ->
                    copyRecommendationFields(abcTopic, recommendations)
                }
                .z { recommendations: CardListSectionTitles ->
                    val _teasableContentListObservable = o_2.I(recommendationsToAbcUris(recommendations, limit))
                        .k { (source, docType, id) ->
                            terminusApi.teasableContent(source, docType.lowercase(Locale.US),
                                id, appVersion)
                                .X(a_2.c())
                        }
                    buildRecommendationMap(recommendations, _teasableContentListObservable)
                }
        } else {
            mapTeaserList(
                fetchTopicsContent(abcTopic, region, limit)
                    .x { schedule -> schedule!!.count != 0 }
                    .s { topicsContent ->
                        addMetadata(subjectAbcMetadata, "next", topicsContent!!.links.next?.href)
                    }
                    .F { topicsContent -> topicsContent!!.results.items }
                    .k { topicsItem: Item -> teasableForItem(topicsItem) }
            )
        }
    }

    fun getTerminusApi(): TerminusAPI {
        return terminusApi
    }

    /**
     * docType is lowercased with Locale.US, matching the other request paths in this class.
     */
    private fun teasableForItem(item: Item)= terminusApi.teasableContent(item.source,
        item.docType.lowercase(Locale.US),
        item.id,
        appVersion)
        .X(a_2.c())

    private fun uriToContentUri(uri: Uri): ContentUri {
        // The host becomes the docType and the scheme the source. Every '/' in the path is removed
        // to form the id.
        val id = uri.path!!.replace("/", "")
        val docType = uri.host!!
        val source = uri.scheme!!
        return ContentUri.of(id, docType, source)
    }
}
