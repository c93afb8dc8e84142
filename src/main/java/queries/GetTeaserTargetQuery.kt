package queries

import app.content.schema.QueryDefinition
import app.content3.OnTeaser
import app.graphql.adapter.TeaserDataAdapter
import app.graphql.adapter.TeaserInputAdapter
import graphql.Adapters
import graphql.CustomScalarAdapters
import graphql.FieldSelection
import graphql.JsonAdapter
import graphql.Query
import java.io.IOException
import com.apollographql.apollo3.api.json.JsonWriter
import query.TeaserIdSelections

/** GraphQL query that loads a teaser and its target by teaser id. */
data class GetTeaserTargetQuery(val teaserId: String) : Query<GetTeaserTargetQuery.Data> {
    override fun id(): String {
        return "ddbd81e89198aa6fbdfe5c56b348bde15be5eecd7593aeffd8bc691acde99528"
    }

    override fun document(): String {
        return getQueryDocument()
    }

    override fun name(): String {
        // Matches the operation name declared in the document string.
        return "GetTeaserTarget"
    }

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        TeaserInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): JsonAdapter<Data> {
        return Adapters.nullable(TeaserDataAdapter)
    }

    override fun rootField(): FieldSelection {
        return FieldSelection.FieldSelectionBuilder("data", QueryDefinition.definition).selections(TeaserIdSelections.selections)
                .build()
    }

    /**
     * The teaser is nullable, so callers must handle a response without one.
     */
    data class Data(val CoremediaTeaser: CoremediaTeaser?) : Query.Data

    data class CoremediaTeaser(val __typename: String, val onTeaser: OnTeaser)

    companion object {
        fun getQueryDocument(): String {
            // Every fragment spread here must have its definition in this same string, or the
            // document is invalid. `${'$'}` writes a literal dollar sign, so Kotlin does not treat
            // `$teaserId` as a template. The target's subject comes through one fragment per type,
            // so it is fetched whether the target is a teaser, article, audio or video.
            return "query GetTeaserTarget(${'$'}teaserId: ID!) { CoremediaTeaser(id: ${'$'}teaserId) { __typename ...OnTeaser } }  fragment OnTeasable on CoremediaTeasable { canonicalURI canonicalURL shortTeaserTitle teaserTitle teaserText { plainText } }  fragment Subject on CoremediaTaxonomy { id name }  fragment TeaserSubjects on CoremediaTeaser { subject { __typename ...Subject } }  fragment ArticleSubjects on CoremediaArticle { subject { __typename ...Subject } }  fragment AudioSubjects on CoremediaAudio { subject { __typename ...Subject } }  fragment VideoSubjects on CoremediaVideo { subject { __typename ...Subject } }  fragment TeaserDates on CoremediaTeaser { firstUpdated lastUpdated }  fragment OnTeaser on CoremediaTeaser { __typename id contentSource contentType ...OnTeasable subject { __typename ...Subject } target { __typename id contentSource contentType ...OnTeasable ...TeaserSubjects ...ArticleSubjects ...AudioSubjects ...VideoSubjects } ...TeaserDates }"
        }
    }
}
