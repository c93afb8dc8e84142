/*
 * Maps between short country codes and full names in both directions, returning OTHER when the
 * input is null or matches no entry.
 */
package au.net.rentatia.profile.model

import androidx.annotation.Keep

@Keep
@Suppress("unused")
enum class AbcUserCountry(private val short: String, private val long: String) {
  AU("AU", "Australia"),
  OTHER("-", "")
  ;

  fun getLong(): String {
    return long
  }

  fun getShort(): String {
    return short
  }

  companion object {

    @JvmStatic
    fun fromLongString(name: String?): AbcUserCountry {
      if (name == null) {
        return OTHER
      }
      // Scans case-insensitively in declaration order, so "australia" returns AU and "Japan" falls
      // through to OTHER.
      AbcUserCountry.values().forEach {
        if (it.long.equals(name, true)) {
          return it
        }
      }

      return OTHER
    }

    @JvmStatic
    fun fromShortString(id: String?): AbcUserCountry {
      if (id == null) {
        return OTHER
      }
      // The same scan runs on the short code, so "au" gives AU.
      AbcUserCountry.values().forEach {
        if (it.short.equals(id, true)) {
          return it
        }
      }

      return OTHER
    }
  }
}
