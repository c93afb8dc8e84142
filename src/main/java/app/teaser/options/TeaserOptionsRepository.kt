/*
 * Declares suspending calls to load options for given params and refresh them.
 */
package app.teaser.options

interface TeaserOptionsRepository {
    suspend fun loadTeaserOptions(teaserParams: TeaserParams)

    suspend fun refreshOptions()
}
