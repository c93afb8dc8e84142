package params

import au.net.rentatia.apollo.domain.usecase.UseCase

/**
 * The text a search is run for.
 */
data class SearchParam(val query: String) : UseCase.UseCaseParams
