/*
 * Immutable fragment data for a subject taxonomy entry: a required id and an optional name.
 * Equality, hashing and toString cover both fields.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment

class SubjectTaxonomy(
  val id: kotlin.String,
  val name: kotlin.String?,
) : Fragment.Data {
  override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (this === other) return true

    if (other !is SubjectTaxonomy) return false

    if (id != other.id) return false
    if (name != other.name) return false

    return true
  }

  /**
   * A null name contributes 0. For example, with name null the result equals 31 times the id hash.
   */
  override fun hashCode(): kotlin.Int {
    var _hc: kotlin.Int = 0
    _hc = 31 * _hc + id.hashCode()
    _hc = 31 * _hc + (name?.hashCode() ?: 0)
    return _hc
  }

  override fun toString(): kotlin.String = "SubjectTaxonomy(id=$id, name=$name)"
}
