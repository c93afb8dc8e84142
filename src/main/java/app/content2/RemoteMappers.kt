/*
 * Maps remote recipe, video and article records onto the single domain type Content.Article. Each
 * mapper reads its own contents, titles and dates groups and rejects a record whose teaserTitle is
 * null. Each builds both image crops from thumbnailLink and turns any failure into an
 * IllegalArgumentException prefixed 'Error parsing: '.
 */
package app.content2

import app.content3.OnArticle
import app.content3.OnRecipe
import app.content3.OnVideo

/*

  map remote to domain
 */

fun OnRecipe.toArticle(): Content.Article {

    return try {

        // requireNotNull throws IllegalArgumentException with its default message, which the catch
        // below keeps after the prefix. Its return value is discarded.
        requireNotNull(recipeTitles.teaserTitle)

        // contentGenre is always null for recipes, so a later toTeaserViewData call passes
        // resolveLabel a null genre for them.
        Content.Article(

            id  = id,

            contentType = recipeContents.contentType,

            contentSource = recipeContents.contentSource,

            contentGenre = null,

            canonicalURL = recipeContents.canonicalURL,

            canonicalURI = recipeContents.canonicalURI,

            importance = recipeContents.importance,

            infoSource = recipeContents.infoSource,

            lang = recipeContents.lang,

            featureCrop = thumbnailLink?.images?.toImageUrl(),

            thumbnailCrop = thumbnailLink?.images?.toLargeImageUrl(),

            shortTeaserTitle = recipeTitles.shortTeaserTitle,

            sortTitle = recipeTitles.sortTitle,

            teaserTitle = recipeTitles.teaserTitle,

            title = recipeTitles.title,

            // dates
            firstUpdated = recipeDates.firstUpdated,

            lastUpdated = recipeDates.lastUpdated,

            publicationDate = recipeDates.publicationDate

        )

    } catch (e: Throwable) {

        throw IllegalArgumentException("Error parsing: ${e.message}")
    }

}



/**
 * This reads the same source as toVideo but yields a plain Article with no duration or renditions.
 * The id comes from the video's id.
 */
fun OnVideo.toArticle(): Content.Article {

    return try {

        // A null teaser title fails the video as "Error parsing: " plus the requireNotNull
        // message.
        requireNotNull(videoTitles.teaserTitle)

        // Both crops are null when thumbnailLink or its images are null. toImageUrl supplies the
        // feature crop and toLargeImageUrl the thumbnail crop.
        Content.Article(

            id  = id,

            contentType = videoContents.contentType,

            contentSource = videoContents.contentSource,

            contentGenre = videoContents.contentGenre,

            canonicalURL = videoContents.canonicalURL,

            canonicalURI = videoContents.canonicalURI,

            importance = videoContents.importance,

            infoSource = videoContents.infoSource,

            lang = videoContents.lang,

            featureCrop = thumbnailLink?.images?.toImageUrl(),

            thumbnailCrop = thumbnailLink?.images?.toLargeImageUrl(),

            shortTeaserTitle = videoTitles.shortTeaserTitle,

            sortTitle = videoTitles.sortTitle,

            teaserTitle = videoTitles.teaserTitle,

            title = videoTitles.title,

            // dates
            firstUpdated = videoDates.firstUpdated,

            lastUpdated = videoDates.lastUpdated,

            publicationDate = videoDates.publicationDate

        )

    } catch (e: Throwable) {

        throw IllegalArgumentException("Error parsing: ${e.message}")
    }

}



/**
 * Same steps as the recipe mapper, except that the genre is passed through from articleContents.
 */
fun OnArticle.toArticle(): Content.Article {

    return try {

        requireNotNull(articleTitles.teaserTitle)

        // The arguments are named, so listing the titles before the crops here has no effect on
        // the result.
        Content.Article(

            // base

            id  = id,

            contentType = articleContents.contentType,

            contentSource = articleContents.contentSource,

            contentGenre = articleContents.contentGenre,

            canonicalURL = articleContents.canonicalURL,

            canonicalURI = articleContents.canonicalURI,

            importance = articleContents.importance,

            infoSource = articleContents.infoSource,

            lang = articleContents.lang,

            shortTeaserTitle = articleTitles.shortTeaserTitle,

            sortTitle = articleTitles.sortTitle,

            teaserTitle = articleTitles.teaserTitle,

            title = articleTitles.title,

            featureCrop = thumbnailLink?.images?.toImageUrl(),

            thumbnailCrop = thumbnailLink?.images?.toLargeImageUrl(),

            // dates
            firstUpdated = articleDates.firstUpdated,

            lastUpdated = articleDates.lastUpdated,

            publicationDate = articleDates.publicationDate

        )

    } catch (e: Throwable) {

        // Because Throwable is caught, errors thrown while building the article, not only the null
        // check, surface as IllegalArgumentException.
        throw IllegalArgumentException("Error parsing: ${e.message}")
    }

}
