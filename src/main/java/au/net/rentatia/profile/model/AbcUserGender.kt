/*
 * Parses gender strings case-insensitively into enum values, with null or unknown text yielding
 * NOT_STATED.
 */
package au.net.rentatia.profile.model

import androidx.annotation.Keep

@Keep
enum class AbcUserGender(val value: String) {
MALE("male"),
FEMALE("female"),
NON_BINARY("non-binary"),
NOT_STATED("not stated")
;

  companion object {

    @JvmStatic
    fun fromValue(value: String?): AbcUserGender {
      if (value == null) {
        return NOT_STATED
      }
      // "Female" matches FEMALE, while "nonbinary" without the hyphen falls through to NOT_STATED.
      values().forEach {
        if (it.value.equals(value, true)) {
          return it
        }
      }

      return NOT_STATED
    }
  }

}
