/*
 * Parses and writes the service object of the playback query. fromJson collects seven fields by
 * name, delegating the web page, images and outlets to their own adapters. It then asserts that
 * every field except title and primaryWebpage is present. toJson writes all seven keys in the same
 * order, including explicit nulls.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import queries.PapiServicePlaybackQuery

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "FunctionName", "REDUNDANT_PROJECTION", "RemoveExplicitTypeArguments", "LocalVariableName", "ReplaceArrayOfWithLiteral", "UNUSED_ANONYMOUS_PARAMETER")
internal object PapiServiceAdapter : Adapter<PapiServicePlaybackQuery.PapiService> {
    /**
     * selectName returns the index of a name in this list, so branch 0 is title and branch 6 is
     * __typename; reordering the list breaks the mapping.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "title",
        "uri",
        "primaryWebpage",
        "images",
        "outlets",
        "id",
        "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PapiServicePlaybackQuery.PapiService {
        var title: String? = null
        var uri: String? = null
        var primaryWebpage: PapiServicePlaybackQuery.PrimaryWebpage? = null
        var images: List<PapiServicePlaybackQuery.Image?>? = null
        var outlets: List<PapiServicePlaybackQuery.Outlet?>? = null
        var id: String? = null
        var typename: String? = null

        // Fields may arrive in any order; the loop ends on the first index outside 0..6.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // title is the only scalar read with a nullable adapter, so a JSON null title is
                // accepted.
                0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> uri = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> primaryWebpage = PrimaryWebpageAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // images and outlets are non-null lists with nullable elements, so [null, {...}]
                // is valid but a null list fails at the assertion below.
                3 -> images = ImageAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
                4 -> outlets = OutletAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
                5 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                6 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Any of uri, images, outlets, id or typename missing from the response throws
        // NullPointerException here.
        return PapiServicePlaybackQuery.PapiService(
            title = title,
            uri = uri!!,
            primaryWebpage = primaryWebpage,
            images = images!!,
            outlets = outlets!!,
            id = id!!,
            typename = typename!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PapiServicePlaybackQuery.PapiService
    ) {
        writer.name("title")
        // A null title is written as an explicit JSON null rather than being left out.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("uri")
        StringAdapter.toJson(writer, customScalarAdapters, value.uri)
        writer.name("primaryWebpage")
        PrimaryWebpageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.primaryWebpage)
        writer.name("images")
        ImageAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.images)
        writer.name("outlets")
        OutletAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.outlets)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    }
}
