/*
 * Holds an Apollo ObjectType descriptor whose GraphQL type name is ABCRegion.
 */
package app.location.model

import com.apollographql.apollo3.api.ObjectType

class RegionConstants {
  companion object {
    val region = ObjectType.Builder("ABCRegion").build()
  }
}
