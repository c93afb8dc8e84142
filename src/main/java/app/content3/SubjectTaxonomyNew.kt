package app.content3

import com.apollographql.apollo3.api.Fragment

/**
 * id is required, while name may be null.
 */
data class SubjectTaxonomyNew(
  val id: String,
  val name: String?
) : Fragment.Data
