/*
 * Pairs a section request with the identifiers already seen, for checking whether newer content
 * exists.
 */
package au.net.rentatia.apollo.domain.models.params

import androidx.annotation.Keep
import au.net.rentatia.apollo.domain.usecase.UseCase
import app.analytics.params.SectionRequest

@Keep
data class CheckForNewContentParams(val useCaseParams: SectionRequest, val oldIds: List<String>) : UseCase.UseCaseParams
