/*
 * Reads contributor JSON through the generated Apollo adapter and maps it with toImages, whose
 * result has a failure (left) side and a value side. The first test expects persons kept in order
 * with other typenames dropped; the second expects a picture of an unknown content type to fail
 * the whole result.
 */
package app.content3

import app.article.mapping.toImages
import app.content.Contributor
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.apollographql.apollo3.api.obj
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The contributors fragment is read from a response and its persons become the article's contributors. */
class ContributorDataTest {

    /**
     * Parses a JSON string with no custom scalar adapters.
     */
    private fun read(json: String) =
        ContributorDataAdapter.obj().fromJson(BufferedSourceJsonReader(Buffer().writeUtf8(json)), CustomScalarAdapters.Empty)

    @Test
    fun personsAreReadWithTheirImagesAndOtherTypesSkipped() {
        val data = read(
            """{"contributorItems":[
              {"__typename":"CoremediaPerson","firstName":"Ann","lastName":"Lee","pictures":[
                {"contentType":"image","cropInfo":[{"value":[{"url":"https://img/ann.jpg"}]}],"picture":null}]},
              {"__typename":"CoremediaTaxonomy"},
              {"__typename":"CoremediaPerson","firstName":"Bo","lastName":null,"pictures":[
                {"contentType":"imageproxy","cropInfo":[],"picture":{"cropInfo":[{"value":[{"url":"https://img/bo.jpg"}]}]}}]}
            ]}"""
        )

        // An image picture takes its url from its own cropInfo, while an imageproxy picture takes
        // it from the nested picture's cropInfo; a null lastName stays null.
        assertEquals(
            listOf(Contributor("Ann", "Lee", "https://img/ann.jpg"), Contributor("Bo", null, "https://img/bo.jpg")),
            listOf(data).toImages().getOrNull(),
        )
    }

    @Test
    fun aPictureOfAnUnknownTypeFailsTheContributors() {
        val data = read(
            """{"contributorItems":[{"__typename":"CoremediaPerson","firstName":"Ann","lastName":"Lee",
              "pictures":[{"contentType":"video","cropInfo":[],"picture":null}]}]}"""
        )

        // A video picture turns the whole result into a left value instead of skipping that one
        // contributor.
        assertTrue(listOf(data).toImages().isLeft())
    }
}
