/*
 * Converts an optional API ProgramEpisode into the AbcProgram domain model, returning null when no
 * episode is given. Nested presenters, media and properties are each converted by the matching
 * apiToDomain function of AbcPresenter, AbcMedia and AbcProperty.
 */
package au.net.rentatia.terminus.domain.model

import unnamed.ProgramEpisode

data class AbcProgram(
    val id: String,
    val episodeId: String,
    val startDate: String?,
    val endDate: String?,
    val title: String?,
    val episodeTitle: String,
    val episodeSynopsis: String?,
    val presenters: List<AbcPresenter>?,
    val media: AbcMedia,
    val properties: List<AbcProperty>
) {
    companion object {
        @JvmStatic
        fun apiToDomain(programEpisode: ProgramEpisode?): AbcProgram? {
            return programEpisode?.let {
                // A missing properties list becomes an empty list, but a missing presenters list
                // stays null.
                AbcProgram(
                    id = programEpisode.program.id,
                    episodeId = programEpisode.id,
                    startDate = programEpisode.schedule?.start,
                    endDate = programEpisode.schedule?.end,
                    title = programEpisode.program?.title,
                    episodeTitle = programEpisode.title,
                    episodeSynopsis = programEpisode.synopsis,
                    presenters = programEpisode.presenters?.let {
                        // Presenters whose conversion yields null are dropped instead of being
                        // kept as null entries.
                        it.mapNotNull { presenterApi -> AbcPresenter.apiToDomain(presenterApi) }
                    },
                    media = AbcMedia.apiToDomain(programEpisode.media),
                    properties = programEpisode.properties?.map { AbcProperty.apiToDomain(it) }
                        ?: emptyList()
                )
            }
        }
    }
}
