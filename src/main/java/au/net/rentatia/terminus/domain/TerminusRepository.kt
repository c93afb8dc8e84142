/*
 * Turns Terminus API responses and recommendation lookups into RxJava streams of domain objects
 * wrapped in ContentResult or SingleResult. Envelope responses are flattened into their items, and
 * each item is usually fetched again by source, lowercased docType and id, then mapped through
 * Teaser.apiToDomain. Paging data ("next" link, "count") goes into a metadata BehaviorSubject that
 * is completed right after the first envelope, so later pages never update it. Topics with a
 * reference are resolved through AbcRecommendations, and other topics through fetchTopicsContent.
 * Network work is subscribed on Schedulers.io, and several public streams swallow errors by
 * completing early.
 */
package au.net.rentatia.terminus.domain

import android.content.Context
import android.net.Uri
import au.net.rentatia.recommendations.AbcRecommendations
import au.net.rentatia.terminus.api.interfaces.TerminusAPI
import app.api.model.Item
import app.api.model.ItemsEnvelope
import app.api.model.MediaContent
import app.api.model.PromotionsEnvelope
import app.api.model.Promotion
import app.api.model.Results
import app.api.model.Topic
import app.api.model.TopicsEnvelope
import errors.ApiError
import io.reactivex.schedulers.Schedulers
import app.content4.AbcMediaTeaser
import app.content4.AbcMore
import content.ContentResult
import content.SingleResult
import app.content4.ContentUri
import app.content4.Edition
import app.content4.ParameterStore
import app.content4.Teaser
import app.content4.TopicItem
import model.createMetadataSubject
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable
import recommendation.CardListSectionTitles
import java.util.Locale
import kotlin.math.min

/**
 * Wraps one TerminusAPI and its config. Every request also sends the app version taken from that
 * config.
 */
class TerminusRepository(private val terminusApi: TerminusAPI, private val terminusConfig: TerminusConfig) {
    /**
     * Read once at construction and passed as the version argument of every API call below.
     */
    private val appVersion = terminusConfig.appInfo.versionName

    /**
     * Stateless helpers shared by the instance methods. createTerminusApi is the only public one,
     * and it is also the only place here that initialises AbcRecommendations, which the
     * reference-based paths later reach through getInstance.
     */
    companion object MetadataSubjects {
        /**
         * Mutates the TopicItem passed in. Callers run it in doOnNext, so the topic is changed as
         * each recommendations result passes through, not when the stream is built.
         */
        private fun copyRecommendationFields(
            abcTopic: TopicItem,
            recommendations: CardListSectionTitles,
        ) {
            abcTopic.label = recommendations.label
            abcTopic.moduleId = recommendations.moduleId
            abcTopic.variantId = recommendations.variantId
        }

        /**
         * Emits one single-entry store and then completes the subject. If key or value is null it
         * returns before touching the subject, so the subject gets neither a value nor completion.
         * The subject must not be null whenever both key and value are set, or the !! throws.
         */
        private fun addMetadata(
            subjectAbcMetadata: BehaviorSubject<ParameterStore>?,
            key: String?,
            value: String?,
        ) {
            if (key == null || value == null) return
            val result = ParameterStore()
            result.putString(key, value)
            subjectAbcMetadata!!.onNext(result)
            // After completion, further onNext calls on the subject are ignored, so only the first
            // envelope's "next" link ever reaches subscribers.
            subjectAbcMetadata.onComplete()
        }

        fun createTerminusApi(appContext: Context, terminusConfig: TerminusConfig): TerminusAPI {
            // Recommendations must be initialised here because getRecommendations is later called
            // on AbcRecommendations.getInstance().
            AbcRecommendations.init(terminusConfig.recommendationsBaseUrl, terminusConfig.recommendationsApiKey)

            // Passes the application context, not the caller's context, to the service provider.
            return TerminusServiceProvider.getService(
                appContext.applicationContext, terminusConfig
            )
        }

        /**
         * Builds an id-to-recipeId lookup from the recommendation list, then attaches the matching
         * recipeId to each fetched teaser. Teasers whose id has no entry get a null label.
         */
        private fun buildRecommendationMap(
            recommendations: CardListSectionTitles,
            teasableContentObservable: Observable<MediaContent>,
        ): Observable<Teaser> {
            val recommendationMap: MutableMap<String, String> = HashMap()

            // make a lookup map so teasers still have meta data
            for (cardList in recommendations.items) {
                val uri: String = cardList.rid
                // convert to AUID
                val auid = Uri.parse(uri).path?.replace("/", "") ?: uri
                val label = cardList.recipeId
                recommendationMap[auid] = label
            }
            return teasableContentObservable.map { mediaContent: MediaContent ->
                Teaser.apiToDomain(mediaContent, recommendationMap[mediaContent.id])!!
            }
        }

        /**
         * An upstream error is turned into normal completion, so teasers emitted before the
         * failure are kept and the rest are dropped silently.
         */
        private fun mapTeaserList(
            teasableContentListObservable: Observable<MediaContent>,
        ): Observable<Teaser> {
            return teasableContentListObservable
                .onErrorResumeNext(Observable.empty())
                .map { mediaContent ->
                    Teaser.apiToDomain(
                        mediaContent, null)!!
                }
        }

        /**
         * A limit of 0 means no cap: with 10 items, limit 4 gives 4 URIs and limit 0 gives all 10.
         * A negative limit makes min negative, so the range is empty and the list is empty.
         */
        private fun recommendationsToAbcUris(
            recommendations: CardListSectionTitles,
            limit: Int,
        ): MutableList<ContentUri> {
            val itemCount = if (limit != 0) {
                min(recommendations.items.size, limit)
            } else {
                recommendations.items.size
            }
            val uris: MutableList<ContentUri> = mutableListOf()
            for (i in 0 until itemCount) {
                // Each rid must have a path, host and scheme, or the !! throws. Every slash is
                // stripped from the path, and the pieces are passed as id, host as docType and
                // scheme as source.
                val uri = Uri.parse(recommendations.items[i].rid)
                val recommendation = uri.path!!.replace("/", "")
                val recommendationHost = uri.host!!
                val scheme = uri.scheme!!
                uris.add(ContentUri.of(recommendation, recommendationHost, scheme))
            }
            return uris
        }
    }

    /**
     * Chooses the endpoint variant. Editions use the local endpoint with their editionId. A topic
     * whose contentUrl contains "region" sends the region. Every other topic, including one with a
     * null contentUrl, uses the overload without a region.
     */
    fun fetchTopicsContent(abcTopic: TopicItem,
                           region: String,
                           limit: Int): Observable<ItemsEnvelope> {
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

    /**
     * Each Results page writes its next href (only when present) and its count (0 when null) to
     * the metadata subject before its content items are flattened out.
     */
    fun teasableWithMetadata(teasableContentObservable: Observable<Results>): ContentResult<Teaser> {
        val subjectAbcMetadata = createMetadataSubject()
        val teasableItemsObservable = teasableContentObservable
            .doOnNext { teasableContent: Results ->
                val updatedParamStore = ParameterStore()
                val nextLinkArgs = teasableContent.links?.next?.href
                if (nextLinkArgs != null) {
                    updatedParamStore.putString("next", nextLinkArgs)
                }
                updatedParamStore.putInt("count", teasableContent.count ?: 0)
                subjectAbcMetadata.onNext(updatedParamStore)
                subjectAbcMetadata.onComplete()
            }
            .flatMapIterable { iterable: Results -> iterable.embedded.content }

        val observable: Observable<Teaser> = teasableItemsObservable
            .concatMapEagerDelayError({ teasableContent: MediaContent -> when {
                    // Locale.US keeps the lowercasing independent of the device locale. Only
                    // "article" uses the full content endpoint; every other docType uses
                    // teasableContent.
                    teasableContent.docType.lowercase(Locale.US) == "article" -> {
                        terminusApi.content(teasableContent.contentSource, teasableContent.docType.lowercase(Locale.US),
                        teasableContent.id, appVersion)
                            .subscribeOn(Schedulers.io())
                            .map { teaser: MediaContent -> Teaser.apiToDomain(teaser, null)!! }
                    }
                    else -> { terminusApi.teasableContent(teasableContent.contentSource, teasableContent.docType.lowercase(Locale.US),
                        teasableContent.id, appVersion)
                        .subscribeOn(Schedulers.io())
                        .map { teaser: MediaContent -> Teaser.apiToDomain(teaser, null)!! }
                    }
                } }, true)

        return ContentResult(observable, subjectAbcMetadata)
    }

    /**
     * singleOrError fails if the content call emits no item or more than one item.
     */
    fun fetchAbcContent(abcUri: ContentUri): SingleResult<Teaser> {
        val observable = terminusApi.content(abcUri.sourceName,
            abcUri.type.lowercase(Locale.US),
            abcUri.documentId,
            appVersion)
        val single = observable
            .map { t -> Teaser.apiToDomain(t, null)!! }
            .singleOrError()
            .subscribeOn(Schedulers.io())
        return SingleResult(single)
    }

    fun fetchCollection(uri: ContentUri, limit: Int?): ContentResult<Teaser> {
        // The comparison is case-sensitive, so a type such as "Collection" is rejected here even
        // though the value is lowercased further down. The error result is built without a
        // metadata subject.
        if (uri.type != "collection" && uri.type != "dynamiccollection")
            return ContentResult(Observable.error(ApiError("Unsupported docType: ${uri.type}", 123004)))
        val teasableContentObservable = terminusApi.collectionContent(
                uri.sourceName,
                uri.type.lowercase(Locale.US),
                uri.documentId,
                appVersion,
                limit
            )
            .subscribeOn(Schedulers.io())
        return teasableWithMetadata(teasableContentObservable)
    }

    /**
     * Unlike teasableWithMetadata, this reads links.next.href and count without null fallbacks.
     * Items are fetched one at a time in order, and any error ends the stream as plain completion.
     */
    fun fetchJustinTopic(limit: Int): ContentResult<Teaser> {
        val subjectAbcMetadata = createMetadataSubject()
        val observable = terminusApi.justinTopicContent(terminusConfig.topicsSource, appVersion, limit)
            .doOnNext { topicsContent: ItemsEnvelope ->
                val updatedParamStore = ParameterStore()
                val nextLinkArgs = topicsContent.links.next.href
                updatedParamStore.putString("next", nextLinkArgs)
                updatedParamStore.putInt("count", topicsContent.count.toInt())
                subjectAbcMetadata.onNext(updatedParamStore)
                subjectAbcMetadata.onComplete()
            }
            .flatMapIterable { topicsContent: ItemsEnvelope -> topicsContent.embedded.items }
            .concatMap { topicsItem: Item -> teasableForItem(topicsItem) }
            .map { t -> Teaser.apiToDomain(t, null)!! }
            .subscribeOn(Schedulers.io()).onErrorResumeNext(Observable.empty())
        return ContentResult(observable, subjectAbcMetadata)
    }

    /**
     * No metadata and no error handling: a failed request or a null from fromBroadcastContent
     * reaches the subscriber as an error.
     */
    fun fetchLiveTopic(): ContentResult<AbcMediaTeaser> {
        val observable = terminusApi.liveTopicContent(terminusConfig.topicsSource, appVersion)
            .flatMapIterable { topicsContent: ItemsEnvelope -> topicsContent.embedded.items }
            .concatMap { topicsItem: Item -> teasableForItem(topicsItem) }
            .map { mediaContent: MediaContent -> AbcMediaTeaser.fromBroadcastContent(mediaContent)!! }
            .subscribeOn(Schedulers.io())
        return ContentResult(observable)
    }

    /**
     * Each promotion in the envelope maps to one AbcMore. Errors are passed through unchanged.
     */
    fun fetchMoreAbc(): ContentResult<AbcMore> {
        val more = terminusApi.moreAbcContent(terminusConfig.topicsSource, appVersion)
            .flatMapIterable { moreContent: PromotionsEnvelope -> moreContent.embedded.more }
                .map { item: Promotion -> AbcMore.fromMoreContent(item)!! }
                .subscribeOn(Schedulers.io())
        return ContentResult(more)
    }

    fun fetchRecommendationsOrTopics(
        abcTopic: TopicItem, region: String, limit: Int,
    ): ContentResult<ContentUri> {
        // The reference path ignores region and limit and emits a URI for every recommended item,
        // after copying the label and ids onto the topic.
        return if (abcTopic.reference != null) {
            val uriObservable = AbcRecommendations.getInstance()
                .getRecommendations(abcTopic.reference)
                .toObservable()
                .doOnNext { recommendations: CardListSectionTitles ->
                    copyRecommendationFields(abcTopic, recommendations)
                }
                .flatMapIterable { abcUri: CardListSectionTitles -> abcUri.items }
                .map { recommendation -> Uri.parse(recommendation.rid) }
                .map { uri: Uri -> uriToContentUri(uri) }
            ContentResult(uriObservable.subscribeOn(Schedulers.io()))
        } else {
            // Envelopes reporting count 0 are dropped. Items in the remaining envelopes become
            // URIs without any further request.
            val filteredUriObservable = fetchTopicsContent(abcTopic, region, limit)
                .filter { schedule: ItemsEnvelope -> schedule.count != 0 }
                .flatMapIterable { results: ItemsEnvelope -> results.embedded.items }
                .map { topicsItem: Item ->
                    ContentUri.of(topicsItem.id, topicsItem.docType, topicsItem.source)
                }
            ContentResult(filteredUriObservable.subscribeOn(Schedulers.io()))
        }
    }

    /**
     * The subject only receives data on the non-reference path, through addMetadata. Errors from
     * either path end the stream as empty completion.
     */
    fun fetchAbcNewsTeasers(abcTopic: TopicItem, region: String, limit: Int): ContentResult<Teaser> {
        val subjectAbcMetadata = createMetadataSubject()
        val observable = getAbcNewsTeasers(subjectAbcMetadata, abcTopic, region, limit)
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(Observable.empty())
        return ContentResult(observable, subjectAbcMetadata)
    }

    /**
     * URIs are fetched strictly in list order. mapTeaserList turns the first failure into
     * completion, so the teasers fetched before it are still delivered.
     */
    fun fetchTeasersByUris(uris: List<ContentUri>): ContentResult<Teaser> {
        val teasableContentObservable = Observable.fromIterable(uris)
            .concatMap { (source, docType, id) ->
                terminusApi.teasableContent(source, docType.lowercase(Locale.US),
                    id, appVersion)
                .subscribeOn(Schedulers.io())
            }
        val observable = mapTeaserList(teasableContentObservable).subscribeOn(Schedulers.io()).onErrorResumeNext(Observable.empty())
        return ContentResult(observable)
    }

    /**
     * Each Topic in the single topics envelope becomes one TopicItem, and a null conversion throws
     * inside the stream.
     */
    fun fetchTopics(): ContentResult<TopicItem> {
        val observable = terminusApi.topics(terminusConfig.topicsSource,
            appVersion)
            .map { topics: TopicsEnvelope -> topics.embedded.topics }
            .flatMapIterable { items -> items }
            .map { topicsItem: Topic -> TopicItem.fromTopic(topicsItem)!! }
            .subscribeOn(Schedulers.io())
        return ContentResult(observable)
    }

    /**
     * Same pipeline as fetchJustinTopic, but the request goes to the full URL given instead of a
     * source and version.
     */
    fun fetchTopicsFromUrl(teasersUrl: String): ContentResult<Teaser> {
        val subjectAbcMetadata = createMetadataSubject()
        val observable: Observable<Teaser> = terminusApi.topicsContent(teasersUrl)
            .doOnNext { topicsContent: ItemsEnvelope ->
                val updatedParamStore = ParameterStore()
                val nextLinkArgs = topicsContent.links.next.href
                updatedParamStore.putString("next", nextLinkArgs)
                updatedParamStore.putInt("count", topicsContent.count.toInt())
                subjectAbcMetadata.onNext(updatedParamStore)
                subjectAbcMetadata.onComplete()
            }
            .flatMapIterable { topicsContent: ItemsEnvelope -> topicsContent.embedded.items }
            .concatMap { topicsItem: Item -> teasableForItem(topicsItem) }
            .map { t -> Teaser.apiToDomain(t, null)!! }
            .subscribeOn(Schedulers.io()).onErrorResumeNext(Observable.empty())
        return ContentResult(observable, subjectAbcMetadata)
    }

    /**
     * With a reference, the limit caps the recommended URIs and each teaser carries its recipeId
     * label. This path does not handle errors and never writes metadata. Without a reference, only
     * the "next" link is recorded (no count) and item fetch errors are swallowed by mapTeaserList.
     */
    fun getAbcNewsTeasers(
        subjectAbcMetadata: BehaviorSubject<ParameterStore>?,
        abcTopic: TopicItem,
        region: String,
        limit: Int): Observable<Teaser> {
        return if (abcTopic.reference != null) {
            AbcRecommendations.getInstance()
                .getRecommendations(abcTopic.reference)
                .toObservable()
                .doOnNext { recommendations: CardListSectionTitles ->
                    copyRecommendationFields(abcTopic, recommendations)
                }
                .flatMap { recommendations: CardListSectionTitles ->
                    val teasableContentListObservable = Observable.fromIterable(recommendationsToAbcUris(recommendations, limit))
                        .concatMap { (source, docType, id) ->
                            terminusApi.teasableContent(source, docType.lowercase(Locale.US),
                                id, appVersion)
                                .subscribeOn(Schedulers.io())
                        }
                    buildRecommendationMap(recommendations, teasableContentListObservable)
                }
        } else {
            mapTeaserList(
                fetchTopicsContent(abcTopic, region, limit)
                    .filter { topicsContent -> topicsContent.count != 0 }
                    .doOnNext { topicsContent ->
                        addMetadata(subjectAbcMetadata, "next", topicsContent.links.next?.href)
                    }
                    .flatMapIterable { topicsContent -> topicsContent.embedded.items }
                    .concatMap { topicsItem: Item -> teasableForItem(topicsItem) }
            )
        }
    }

    /**
     * Returns the same API instance the repository uses, so callers can make requests outside
     * these pipelines.
     */
    fun getTerminusApi(): TerminusAPI {
        return terminusApi
    }

    /**
     * Shared per-item fetch used by the topic pipelines, subscribed on the io scheduler so each
     * concatMap step runs off the caller's thread.
     */
    private fun teasableForItem(item: Item)= terminusApi.teasableContent(item.source,
        item.docType.lowercase(Locale.US),
        item.id,
        appVersion)
        .subscribeOn(Schedulers.io())

    private fun uriToContentUri(uri: Uri): ContentUri {
        val id = uri.path!!.replace("/", "")
        val docType = uri.host!!
        val source = uri.scheme!!
        return ContentUri.of(id, docType, source)
    }
}
