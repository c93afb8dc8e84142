/*
 * Describes the contributorItems list of a contributors container. Each CoremediaPerson item
 * yields first and last name plus pictures, and each picture yields square thumbnail crop URLs
 * both directly and through its nested picture image. The private lists are built bottom-up, from
 * url through value and cropInfo to person and item, and fields exposes the outermost list for
 * ArticleFields to nest under its CoremediaContributors fragment.
 */
package app.content.queries

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import app.content.schema.CoremediaCropInfoDefinition
import app.content.schema.CoremediaDefinition
import app.content.schema.CoremediaImageDefinition
import app.content.schema.CoremediaRatioInfoDefinition
import app.content.schema.StringScalarType

object ContributorItemsQuery {
    /**
     * Leaf of the direct crop path: a ratio entry gives only its nullable url.
     */
    private val urlFields = listOf<CompiledSelection>(
        CompiledField.Builder("url", StringScalarType.stringScalarType).build(),
    )

    /**
     * value is typed as a non-null list whose items may be null, and each item is read with
     * urlFields.
     */
    private val valueFields = listOf<CompiledSelection>(
        CompiledField.Builder(
            "value",
            CoremediaRatioInfoDefinition.definition.list().notNull(),
        )
            .selections(urlFields)
            .build(),
    )

    /**
     * Leaf for the crop values under a picture's nested picture; it holds the same single url
     * field as urlFields.
     */
    private val urlOnlyFields = listOf<CompiledSelection>(
        CompiledField.Builder("url", StringScalarType.stringScalarType).build(),
    )

    /**
     * Value level of the nested picture's crops, built on urlOnlyFields.
     */
    private val valueOnlyFields = listOf<CompiledSelection>(
        CompiledField.Builder(
            "value",
            CoremediaRatioInfoDefinition.definition.list().notNull(),
        )
            .selections(urlOnlyFields)
            .build(),
    )

    /**
     * Requests the nested picture's crops with key "thumbnail" and ratio "1x1". These constant
     * arguments form part of the cropInfo field's identity, so entries requested with other key or
     * ratio values are distinct fields.
     */
    private val cropInfoFields = listOf<CompiledSelection>(
        CompiledField.Builder(
            "cropInfo",
            CoremediaCropInfoDefinition.definition.list().notNull(),
        )
            .arguments(
                listOf(
                    CompiledArgument.Builder("key", "thumbnail").build(),
                    CompiledArgument.Builder("ratio", "1x1").build(),
                ),
            )
            .selections(valueOnlyFields)
            .build(),
    )

    /**
     * Per-picture selection: the non-null contentType, the picture's own thumbnail 1x1 crops, and
     * a nullable nested picture that repeats the same crop request one level down.
     */
    private val pictureFields = listOf<CompiledSelection>(
        CompiledField.Builder("contentType", StringScalarType.stringScalarType.notNull()).build(),
        CompiledField.Builder(
            "cropInfo",
            CoremediaCropInfoDefinition.definition.list().notNull(),
        )
            .arguments(
                listOf(
                    CompiledArgument.Builder("key", "thumbnail").build(),
                    CompiledArgument.Builder("ratio", "1x1").build(),
                ),
            )
            .selections(valueFields)
            .build(),
        CompiledField.Builder("picture", CoremediaImageDefinition.definition)
            .selections(cropInfoFields)
            .build(),
    )

    /**
     * Names are nullable strings. pictures is typed as a non-null list, so readers get a list,
     * possibly empty, rather than null.
     */
    private val personFields = listOf<CompiledSelection>(
        CompiledField.Builder("firstName", StringScalarType.stringScalarType).build(),
        CompiledField.Builder("lastName", StringScalarType.stringScalarType).build(),
        CompiledField.Builder(
            "pictures",
            CoremediaImageDefinition.definition.list().notNull(),
        )
            .selections(pictureFields)
            .build(),
    )

    /**
     * Items whose __typename is not CoremediaPerson carry only __typename, so consumers must check
     * the type before reading names or pictures.
     */
    private val contributorsFragment = listOf<CompiledSelection>(
        CompiledField.Builder("__typename", StringScalarType.stringScalarType.notNull()).build(),
        CompiledFragment.Builder("CoremediaPerson", listOf("CoremediaPerson"))
            .selections(personFields)
            .build(),
    )

    /**
     * contributorItems entries are typed with the generic Coremedia definition, which is why the
     * person fragment is needed to reach person fields.
     */
    private val contributorItemsFields = listOf<CompiledSelection>(
        CompiledField.Builder(
            "contributorItems",
            CoremediaDefinition.definition.list().notNull(),
        )
            .selections(contributorsFragment)
            .build(),
    )

    /**
     * Public name for the outermost list; no extra fields are added at this level.
     */
    val fields: List<CompiledSelection> = contributorItemsFields
}
