/*
 * Selects the contributorItems of a contributors container in the same shape as
 * ContributorItemsQuery. Each CoremediaPerson item gives names and pictures, and every picture
 * gives thumbnail 1x1 crop URLs both on itself and on its nested picture. The private lists are
 * assembled from the leaves upward: url, value, cropInfo, picture, person, item. fields then
 * returns the top-level list unchanged.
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

object ContributorItemsSized {
    /**
     * Leaf for a picture's own crop entries: only the nullable url of each ratio entry.
     */
    private val urlFields = listOf<CompiledSelection>(
        CompiledField.Builder("url", StringScalarType.stringScalarType).build(),
    )

    /**
     * Wraps urlFields in the value list, typed as a non-null list of nullable ratio entries.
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
     * Leaf for the crop entries one picture level deeper; it selects the same url field as
     * urlFields.
     */
    private val urlOnlyFields = listOf<CompiledSelection>(
        CompiledField.Builder("url", StringScalarType.stringScalarType).build(),
    )

    /**
     * Value level used by the nested picture's crops.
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
     * Crop request for the nested picture. The key "thumbnail" and ratio "1x1" are fixed, and as
     * arguments they become part of the field's identity, so a request with other values addresses
     * a different cropInfo field.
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
     * For each picture: its non-null contentType, its own square thumbnail crops, and a nullable
     * nested picture carrying the same crop request. When picture is null, only the outer crops
     * remain.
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
     * firstName and lastName may each be null. pictures is typed as a non-null list, so absence
     * shows up as an empty list, not null.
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
     * The person fields apply only to items whose __typename is CoremediaPerson; any other item
     * type returns __typename alone.
     */
    private val contributorsFragment = listOf<CompiledSelection>(
        CompiledField.Builder("__typename", StringScalarType.stringScalarType.notNull()).build(),
        CompiledFragment.Builder("CoremediaPerson", listOf("CoremediaPerson"))
            .selections(personFields)
            .build(),
    )

    /**
     * Items are typed with the generic Coremedia definition, so the fragment above is the only
     * route to person data.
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
     * Exposes the outermost list as is.
     */
    val fields: List<CompiledSelection> = contributorItemsFields
}
